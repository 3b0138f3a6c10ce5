/*
 * Lets the user change their password. A checkbox shows or hides both fields, and submit checks
 * the input locally before sending the old and new passwords to the cloud through the user agent.
 * The API callbacks hide the loading dialog and then either save the new password into the stored
 * account and close the screen, or show the server's error. The activity is registered as the API
 * listener once its views are ready and is unregistered on destroy.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Changes the signed-in user's password: the old one and a new one of 6 to 16 characters go to
 * the cloud, and once it accepts them the saved account gets the new one and the screen closes.
 */
@EActivity(R.layout.activity_change_password)
public class ChangePWActivity extends BaseActivity implements ApiListener {

    @ViewById
    EditText oldPasswordEdit;
    @ViewById
    EditText newPasswordEdit;

    @AfterViews
    void initViews() {
        showTitle(R.string.label_change_password);
        // Replies arrive through OnFetchDataSuccess and OnFetchDataFailed below until onDestroy
        // unregisters this listener.
        userAgent.registerAPIListener(this);
    }

    @CheckedChange(R.id.pwCheckbox)
    void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checked shows the typed characters in both fields; unchecked masks them.
        TransformationMethod method = isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance();
        oldPasswordEdit.setTransformationMethod(method);
        newPasswordEdit.setTransformationMethod(method);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        // The checks run in order and stop at the first failure, so a 5-character new password
        // shows too-short, a 17-character one shows too-long, and one of 6 to 16 characters goes
        // to the cloud. The old password's length is not checked.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToast(R.string.password_null);
        } else if (newPassword.length() < 6) {
            showToast(R.string.password_too_short);
        } else if (newPassword.length() > 16) {
            showToast(R.string.password_too_long);
        } else {
            showLoading(getString(R.string.app_loading));
            userAgent.changePasswd(oldPassword, newPassword);
        }
    }

    @Override
    protected void onDestroy() {
        userAgent.unRegisterAPIListener(this);
        super.onDestroy();
    }

    @Override
    public void OnFetchDataSuccess(int apiId, int code, String json) {
        hideLoading();
        // password changed
        if (apiId == 2108) {
            // Login fills its form from the saved account: it keeps the password in use.
            Account account = PrefsUtil.getAccount(this);
            // Rebuilds the account with every field kept except the password, which is read again
            // from the field when the reply arrives.
            PrefsUtil.saveAccount(this, new Account(account.getUserName(), newPasswordEdit.getText().toString(),
                    account.getToken(), account.getId(), account.getSecret(), account.getLoggedIn()));
            showToast(R.string.user_manager_commit_ok);
            finish();
        }
    }

    @Override
    public void OnFetchDataFailed(int apiId, Throwable error, String json) {
        // The message comes from the error reply's JSON, whatever the API id.
        hideLoading();
        showToast(ErrorUtil.getErrorMessage(json));
    }
}
