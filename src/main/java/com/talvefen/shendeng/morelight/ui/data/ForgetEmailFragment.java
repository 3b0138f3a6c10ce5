/*
 * Sends a password reset by email. The submit button validates the address, asks userAgent for the
 * reset and shows a progress dialog. The ApiListener callbacks for api 2111 then hide the dialog
 * and either toast success and finish the activity, or toast the error message. The listener is
 * registered after the views are bound and removed in onDestroyView.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.ContactValidator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_forget_email)
public class ForgetEmailFragment extends BluetoothFragment implements ApiListener {

    private String pendingText;
    private String pendingLabel;
    private String email;

    @ViewById(R.id.emailEdittext)
    EditText emailEdit;

    @AfterViews
    void registerApiListener() {
        userAgent.registerAPIListener(this);
    }

    @Click(R.id.btn_submit)
    void onSubmitClicked(View view) {
        // Empty text is rejected before the format check, so a blank field gets the not-null
        // message rather than the format message.
        email = emailEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.email_not_null);
            return;
        } else {
            if (!ContactValidator.isValidEmail(email)) {
                showToast(R.string.email_format_does_not);
                return;
            }
        }
        // The request is sent before the dialog is shown; both outcomes hide the dialog in the
        // callbacks below.
        userAgent.resetPwdByEmail(email);
        showProgress(getString(R.string.content_submit_forget));
    }

    @Override
    public void OnFetchDataSuccess(int api, int id, String msg) {
        // Responses for any other api value are ignored and leave the dialog as it is.
        switch (api) {
            case 2111:
                hideProgress();
                showToast(R.string.email_has_been_sent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int api, Throwable cause, String msg) {
        switch (api) {
            case 2111:
                hideProgress();
                showToast(ErrorUtil.getErrorMessage(msg));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }
}
