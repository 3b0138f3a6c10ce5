/*
 * Checks the email form on the device before sending anything. The fragment is subscribed to
 * userAgent from setupViews until onDestroyView. A valid form calls registerEmail and shows a
 * progress dialog, and the answer then comes back through OnFetchDataSuccess or OnFetchDataFailed,
 * which close the screen or show the error.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.ContactValidator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Registers an account by email address and password; on success the screen returns both to its
 * caller as login_user_name and login_password.
 */
@EFragment(R.layout.fragment_register_email)
public class RegisterEmailFragment
  extends BluetoothFragment
  implements ApiListener
{

    @ViewById
    EditText emailEdit;

    @ViewById
    EditText emailPasswordEdit;

    @ViewById
    EditText emailConfirmPasswordEdit;

  @AfterViews
  void setupViews()
  {
    this.userAgent.registerAPIListener(this);
  }

  @Click(R.id.btn_register)
  void onButtonClicked(View view)
  {
      // The email is trimmed but the password is taken as typed, so spaces count toward its length
      // and must match the confirmation exactly.
      String email = this.emailEdit.getText().toString().trim();
      String password = this.emailPasswordEdit.getText().toString();
      // The checks run in order and only the first failure is shown. For example, a valid email
      // with a 5-character password shows password_too_short and the confirmation is never
      // compared.
      if (TextUtils.isEmpty(email)) {
          showToast(R.string.email_not_null);
      } else if (!ContactValidator.isValidEmail(email)) {
          showToast(R.string.email_format_does_not);
      } else if (password.length() < 6) {
          showToast(R.string.password_too_short);
      } else if (password.length() > 16) {
          showToast(R.string.password_too_long);
      } else if (!password.equals(this.emailConfirmPasswordEdit.getText().toString())) {
          showToast(R.string.password_not_same);
      } else {
          this.userAgent.registerEmail(email, password);
          showProgress(getString(R.string.app_loading));
      }
  }

  @CheckedChange(R.id.pwCheckbox)
  void onPasswordCheckedChanged(CompoundButton checkBox, boolean isChecked)
  {
      // A checked box shows the text in clear and an unchecked box masks it. Only
      // emailPasswordEdit is switched.
      if (isChecked) {
          emailPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
          emailPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      // Places the cursor after the last character, so typing goes on at the end after the switch.
      emailPasswordEdit.setSelection(emailPasswordEdit.getText().length());
  }

  @Override
  public void OnFetchDataSuccess(int action, int code, String json)
  {
      // Only action 2104 is handled here, and any other success action does nothing.
      switch (action) {
          // registered
          case 2104:
              hideProgress();
              showToast(R.string.register_success);
              // The fields are read again when the answer arrives, with the same trimming as at
              // submit. The result therefore carries what the fields hold at that moment.
              String username = emailEdit.getText().toString().trim();
              String password = emailPasswordEdit.getText().toString();
              getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("login_user_name", username).putExtra("login_password", password));
              getActivity().finish();
              break;
      }
  }

  @Override
  public void OnFetchDataFailed(int action, Throwable error, String json)
  {
      // The progress is hidden for every failure, whatever the action was.
      hideProgress();
      showToast(ErrorUtil.getErrorMessage(json));
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Unsubscribing stops later answers from reaching this fragment once its view is gone.
    this.userAgent.unRegisterAPIListener(this);
  }
}
