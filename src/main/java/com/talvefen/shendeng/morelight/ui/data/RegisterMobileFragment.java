/*
 * Mobile-number registration screen: the user picks a country, requests a verification code, and
 * submits a password with that code. Clicks branch by view id into the country picker,
 * sendValidateCode or submitRegistration. Results arrive through the ApiListener callbacks: action
 * 2701 stores the ticket that submitRegistration requires, and action 2103 saves the user name,
 * returns the credentials to the hosting activity and finishes it. The fragment registers as API
 * listener once its views are ready and unregisters when its view is destroyed.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.AppInfo;
import com.talvefen.shendeng.morelight.settings.ContactValidator;
import com.talvefen.shendeng.morelight.settings.CountdownTimer;

import mdb.chosecountry.country.CountryActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_register_mobile)
public class RegisterMobileFragment
  extends BluetoothFragment
  implements ApiListener
{

    /**
     * Filled by view binding before initData runs and null until then.
     */
    @ViewById
    TextView areaCodeText;

    @ViewById
    TextView countryNameText;

    @ViewById
    EditText mobileEdit;

    @ViewById
    EditText validateCodeEdit;

    @ViewById
    EditText passwordEdit;

    @ViewById
    EditText confirmPasswordEdit;

    @ViewById
    Button validateButton;
  /**
   * Null until a successful action-2701 response stores a ticket; submitRegistration refuses to
   * submit while it is null.
   */
  private String validateTicket;

  @AfterViews
  void initData()
  {
    // Shows the stored area code and the country name looked up from it; onResume repeats this.
    this.areaCodeText.setText(PrefsUtil.getAreaCode(getActivity()));
    this.countryNameText.setText(AppInfo.getCountryName(getActivity(), PrefsUtil.getAreaCode(getActivity())));
    // Paired with the unregister call in onDestroyView, so results reach this fragment only while
    // its view exists.
    this.userAgent.registerAPIListener(this);
  }

  @Click({2131558766, 2131558777, 2131558761})
  void onViewClicked(View view)
  {
      // Every bound clickable view is routed here; an id outside these three cases does nothing.
      switch (view.getId()) {
          case R.id.chose_country:
              Intent intent = new Intent();
              intent.setClass(getActivity(), CountryActivity.class);
              // Request code 12 marks this launch in the activity result.
              startActivityForResult(intent, 12);
              break;

          case R.id.btn_validate:
              sendValidateCode();
              break;

          case R.id.btn_register:
              submitRegistration();
              break;
      }
  }

  @Override
  public void OnFetchDataFailed(int action, Throwable error, String json)
  {
      // Runs for any failed action: it hides the progress indicator and shows the message
      // ErrorUtil extracts from the response.
      hideProgress();
      showToast(ErrorUtil.getErrorMessage(json));
  }

  @Override
  public void OnFetchDataSuccess(int action, int code, String json)
  {
      switch(action){
          case 2701:
              try {
                  JSONObject jsonObject = new JSONObject(json);
                  // getString throws when the key is missing, which lands in the catch below and
                  // shows a toast for the error code read from the same response.
                  this.validateTicket = jsonObject.getString("ticket");
                  // Log only whether a ticket arrived, not the ticket itself
                  AppLog.debug("validTicket---------" + (this.validateTicket != null));
                  if(this.validateTicket!=null){
                      showToast(R.string.validate_has_been_sent);
                  }else {
                      String string = getString(R.string.get_validate_code_is_error);
                      showToast(string);
                  }
              } catch (Exception e) {
                  e.printStackTrace();
                  int errorCode = ErrorUtil.getErrorCode(json);
                  showToast(errorCode);
              }
              break;
          case 2103:
              hideProgress();
              showToast(R.string.register_success);
              // Saves the mobile number as the remembered login name, then returns it and the
              // password to the hosting activity with RESULT_OK before finishing it.
              String username = mobileEdit.getText().toString();
              PrefsUtil.putString(getActivity(), "login_user_name", username);
              String password = passwordEdit.getText().toString();
              getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("login_user_name", username).putExtra("login_password", password));
              showToast(R.string.register_has_been_successed);
              getActivity().finish();
              break;
      }
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.userAgent.unRegisterAPIListener(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Refreshing on every resume lets a changed stored area code, for example after returning from
    // the country picker, show without recreating the view.
    this.areaCodeText.setText(PrefsUtil.getAreaCode(getActivity()));
    this.countryNameText.setText(AppInfo.getCountryName(getActivity(), PrefsUtil.getAreaCode(getActivity())));
  }

  @CheckedChange(2131558500)
  void onPasswordVisibilityChanged(CompoundButton checkBox, boolean isChecked)
  {
      // Checked shows the password as plain text; unchecked masks it again.
      if(isChecked){
          HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
          passwordEdit.setTransformationMethod(method);
      } else {
          PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
          passwordEdit.setTransformationMethod(method);
      }

      // Puts the cursor at the end, so an 8-character password gets selection 8 and typing
      // continues after the last character.
      int currentTextLength = passwordEdit.getText().toString().length();
      passwordEdit.setSelection(currentTextLength);

  }

  private void sendValidateCode()
  {
      // substring(1) drops the first character of the label, so "+49" becomes "49"; the label must
      // hold at least one character.
      String areaCode = this.areaCodeText.getText().toString().substring(1);
      String mobile = this.mobileEdit.getText().toString();
      // An empty number is reported first, then a number that fails ContactValidator for this area
      // code; only a valid number starts the countdown and sends the request.
      if (mobile != null && !"".equals(mobile)) {
          if (ContactValidator.isValidMobile(areaCode, mobile)) {
              // The countdown starts before the request is sent.
              startCountdown();
              this.userAgent.sendMobileVerifyCode(mobile, areaCode, "1");
          } else {
              showToast(R.string.mobile_number_not_correct);
          }
      } else {
          showToast(R.string.mobile_number_not_null);
      }
  }

  private void submitRegistration()
  {
      String password = this.passwordEdit.getText().toString();
      String passwordConfirm = this.confirmPasswordEdit.getText().toString();
      String validCode = this.validateCodeEdit.getText().toString();
      String mobile = this.mobileEdit.getText().toString();
      // The checks run in this order and stop at the first failure, each with its own toast.
      if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(validCode)) {
          showToast(R.string.enter_mobile_number_first);
      } else {
          // Here the whole trimmed area-code label goes to the validator.
          String treeCode = this.areaCodeText.getText().toString().trim();
          if(!ContactValidator.isValidMobile(treeCode, mobile)){
              showToast(R.string.mobile_number_not_correct);
          } else  if (this.validateTicket == null) {
              showToast(R.string.validate_code_is_error);
          } else if (password.length() < 6) {
              showToast(R.string.password_too_short);
          } else if (password.length() > 16) {
              showToast(R.string.password_too_long);
          } else if (!password.equals(passwordConfirm)) {
              showToast(R.string.password_not_same);
          } else {
              // The progress shown next is hidden in OnFetchDataFailed or in the success branch
              // for action 2103.
              this.userAgent.registerMobile(password, this.validateTicket, validCode);
              String loading = getString(R.string.app_loading);
              showProgress(loading);
          }
      }
  }

  private void startCountdown(){
      String name = this.getString(R.string.get_validate);
      // Each call creates a new timer bound to validateButton, using the get_validate string as
      // its label.
      CountdownTimer countdownButton = new CountdownTimer(this.validateButton, name, 60, 1);
      ValidateCountdownListener listener = new ValidateCountdownListener(this);
      countdownButton.setListener(listener);
      countdownButton.start();
      AppLog.debug("btn_validate-----2222");
  }

  public static abstract interface RegisterMobileCallback
  {
    public abstract void onResult(String countryNumber, String countryName);
  }
}
