/*
 * Feedback form where the user enters a message and a phone number or email; the screen checks
 * both before sending them through ToolAPIHelper. The activity registers as the helper's
 * ApiListener in init and unregisters in onDestroy. The reply arrives through OnFetchDataSuccess
 * or OnFetchDataFailed, and a success with code 2602 closes the screen.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.sdk.api.v2.base.ToolAPIHelper;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.settings.ContactValidator;
import com.talvefen.shendeng.morelight.util.ToastHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity implements View.OnFocusChangeListener, ApiListener {

    @ViewById
    EditText feedbackEdit;
    @ViewById
    EditText contactEdit;

    private ToolAPIHelper apiHelper;

    private boolean submitted = false;

    @AfterViews
    void init() {
        showTitle(R.string.menu_item_feedback_text);
        apiHelper = new ToolAPIHelper(this);
        apiHelper.registerAPIListener(this);
        // Only the contact field gets the focus styling below.
        contactEdit.setOnFocusChangeListener(this);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick() {
        submitFeedback();
    }

    private void submitFeedback() {
        String feedback = feedbackEdit.getText().toString();
        String contact = contactEdit.getText().toString();

        // Checks run in order and stop at the first failure: empty message, empty contact, a
        // contact that is neither phone nor email, then a message over 140 characters. A
        // 140-character message passes and a 141-character one is rejected.
        if (TextUtils.isEmpty(feedback)) {
            showToast(R.string.feedback_content_can_not_be_null);
        } else if (TextUtils.isEmpty(contact)) {
            showToast(R.string.feedback_contact_can_not_be_null);
        } else if (!(ContactValidator.isPhoneNumber(contact) || ContactValidator.isValidEmail(contact))) {
            showToast(R.string.feedback_contact_is_error);
        } else {
            if (feedback.length() > 140) {
                showToast(R.string.feedback_content_too_long);
                return;
            }

            // A phone number goes in the third argument and an email in the second, with the other
            // left null.
            if (ContactValidator.isPhoneNumber(contact)) {
                apiHelper.addSuggestion("2", null, contact, feedback);
            } else {
                apiHelper.addSuggestion("2", contact, null, feedback);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because this listener is attached only to contactEdit.
        EditText edit = (EditText) v;
        if (hasFocus) {
            edit.setHintTextColor(getResources().getColor(R.color.blue));
            edit.setBackgroundResource(R.drawable.input_bg_press);
        } else {
            edit.setHintTextColor(getResources().getColor(R.color.light_gray));
            edit.setBackgroundResource(R.drawable.app_input_bg_normal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiHelper is created in init, so this relies on the views having been set up before
        // destruction.
        apiHelper.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int apiCode, int statusCode, String content) {
        hideLoading();
        // submitted is set to true on success and failure alike.
        submitted = true;
        switch (apiCode) {
            // suggestion submitted
            case 2602:
                showToast(R.string.feedback_content_submit_success);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int apiCode, Throwable error, String responseString) {
        hideLoading();
        submitted = true;
        // The screen stays open on failure, so the user can edit and submit again.
        ToastHelper.showToast(getApplicationContext(), ErrorUtil.getErrorMessage(responseString));

    }

}
