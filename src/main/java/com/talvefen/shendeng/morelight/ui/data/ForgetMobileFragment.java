/*
 * Resets a password by mobile number: the user picks a country, asks for a verification code, then
 * submits that code with a new password. sendValidateCode checks the number, starts a countdown on
 * the validate button and requests a code. The response to that request stores a ticket, which
 * submitReset requires before it sends the reset with the password, ticket and code. The fragment
 * registers with userAgent once views are ready and unregisters in onDestroyView, so results and
 * failures arrive through OnFetchDataSuccess and OnFetchDataFailed.
 */
package com.talvefen.shendeng.morelight.ui.data;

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

@EFragment(R.layout.fragment_forget_mobile)
public class ForgetMobileFragment extends BluetoothFragment implements ApiListener {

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

    @ViewById
    TextView areaCodeView;

    @ViewById
    TextView countryNameView;

    /**
     * Set from the verify-code response; submitReset refuses to proceed while it is null, and a
     * later code request replaces it.
     */
    private String ticket;

    /**
     * Runs once the views are bound. It fills the area code and its country name from preferences,
     * then registers for API results, which must happen before any request so the callbacks reach
     * this fragment.
     */
    @AfterViews
    void initViews() {
        areaCodeView.setText(PrefsUtil.getAreaCode(getActivity()));
        countryNameView.setText(AppInfo.getCountryName(getActivity(),
                PrefsUtil.getAreaCode(getActivity())));

        userAgent.registerAPIListener(this);
    }

    @Click({R.id.btn_submit, R.id.chose_country, R.id.btn_validate, R.id.btn_register})
    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.chose_country:
                Intent intent = new Intent();
                intent.setClass(getActivity(), CountryActivity.class);
                startActivityForResult(intent, 12);
                break;

            case R.id.btn_validate:
                sendValidateCode();
                break;

            case R.id.btn_submit:
                submitReset();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        areaCodeView.setText(PrefsUtil.getAreaCode(getActivity()));
        countryNameView.setText(AppInfo.getCountryName(getActivity(),
                PrefsUtil.getAreaCode(getActivity())));
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: required fields,
     * mobile format, received ticket, password length, then the confirm field.
     */
    private void submitReset() {
        String password1 = passwordEdit.getText().toString();
        String password2 = confirmPasswordEdit.getText().toString();
        String code = validateCodeEdit.getText().toString();

        String mobile = mobileEdit.getText().toString();

        // Both the number and the code must be non-empty; an empty code gets the same enter-mobile
        // toast as an empty number.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            showToast(R.string.enter_mobile_number_first);
            return;
        }

        // Only surrounding whitespace is removed here, whereas sendValidateCode drops the first
        // character before validating.
        String areaCode = areaCodeView.getText().toString().trim();

        if (!ContactValidator.isValidMobile(areaCode, mobile)) {
            showToast(R.string.mobile_number_not_correct);
            return;
        }

        // A ticket exists only after a successful code request, so without one the reset cannot be
        // sent.
        if (ticket == null) {
            showToast(R.string.validate_code_is_error);
            return;
        }

        // The accepted password length is 6 to 16 characters inclusive, and the confirm field
        // must match.
        if (password1.length() < 6) {
            showToast(R.string.password_too_short);
            return;
        }
        if (password1.length() > 16) {
            showToast(R.string.password_too_long);
            return;
        }
        if (!password1.equals(password2)) {
            showToast(R.string.password_not_same);
            return;
        }

        AppLog.debug("btn_validate-----111111");
        // The progress indicator is shown after the request is issued and is hidden in either API
        // callback.
        userAgent.resetPwdByMobile(password1, ticket, code);
        showProgress(getString(R.string.app_loading));
    }

    @CheckedChange(R.id.pwCheckbox)
    void onPasswordToggle(CompoundButton button, boolean checked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (checked) {
            passwordEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            passwordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }

        // Moves the cursor to the end of the text after the transformation change, so typing
        // continues after the last character.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    private void sendValidateCode() {
        String temp = areaCodeView.getText().toString();
        // Drops the first character of the shown area code; for a text of "+44" the code sent is
        // "44".
        String areaCode = temp.substring(1);
        String mobile = mobileEdit.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.mobile_number_not_null);
        } else if (!ContactValidator.isValidMobile(areaCode, mobile)) {
            showToast(R.string.mobile_number_not_correct);
        } else {
            // The countdown starts as soon as the input passes, before any response to the request
            // arrives.
            startCountdown();
            userAgent.sendMobileVerifyCode(mobile, areaCode, "2");
        }
    }

    private void startCountdown() {
        // A new timer is built on each send and is given the validate button and its label string.
        CountdownTimer timer = new CountdownTimer(validateButton,
                getString(R.string.get_validate), 60,
                1);
        timer.setListener(new CountdownFinishListener(this));
        timer.start();

        AppLog.debug("btn_validate-----2222");
    }

    public static interface ResultListener {
        public void onResult(String uid, String token);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int volleyCode,
            String responseBody) {
        // Progress is hidden for every response, including request codes not handled below.
        hideProgress();

        switch (requestCode) {
            // verify code sent to the mobile number
            case 2701:
                try {
                    JSONObject object = new JSONObject(responseBody);
                    // A missing "ticket" key makes getString throw, so the catch shows the
                    // server's error text instead.
                    ticket = object.getString("ticket");
                    AppLog.debug("validTicket---------" + ticket);
                    if (ticket != null) {
                        showToast(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ErrorUtil.getErrorMessage(responseBody));
                }
                break;

            // password reset by mobile
            case 2112:
                showToast(R.string.find_password_success);
                // Success closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable e,
            String responseBody) {
        AppLog.debug("responseBody<---------------" + responseBody + "-----" + ErrorUtil.getErrorMessage(responseBody));
        hideProgress();

        // Failures of any request code are handled alike: a fixed server message for an unknown
        // user maps to its own toast, and any other message shows the validation-code error toast.
        String message = ErrorUtil.getErrorMessage(responseBody);
        if (message.equals("用户不存在")) {
            showToast(R.string.user_does_not_exist);
        } else {
            showToast(R.string.validate_code_is_error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in initViews, so no API callbacks reach this fragment after
        // its views are torn down.
        userAgent.unRegisterAPIListener(this);
    }
}
