/*
 * Edits a locally stored profile made of school, age and two checkboxes, keyed by the current
 * user's id. initViews loads the newest stored record for that id into the fields and then creates
 * the report API. saveUserMessage checks the input, builds a fresh record, saves it, reports it
 * and closes the screen. Both methods call observable.getUser().getId(), so a signed-in user is
 * required.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.api.ReportApi;
import com.talvefen.shendeng.morelight.bean.UserMessage;
import com.talvefen.shendeng.morelight.database.UserMessageDao;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_usermanager)
public class UserMessageActivity extends BaseActivity {

    @ViewById
    EditText userMessageSchoolEditText, userMessageAgeEditText;

    @ViewById
    CheckBox userMessageMumjinshi, userMessageDadjinshi;


    UserMessage userMessage;

    UserMessageDao userMessageDao;

    ReportApi userMessageCache;

    @AfterViews
    void initViews() {
        showTitle(R.string.user_manager);

        // The DAO is obtained once and reused after that.
        if (userMessageDao == null) {
            userMessageDao = UserMessageDao.getInstance(this);
        }

        List<UserMessage> userMessages = userMessageDao.getByUid(observable.getUser().getId());
        if (userMessages != null && userMessages.size() > 0) {
            // When several records exist, the last in the list is used; with three records that is
            // index 2.
            userMessage = userMessages.get(userMessages.size() - 1);
        }

        if (userMessage != null) {
            // Any exception here is only printed: fields set before it keep their new values and
            // the rest keep their defaults.
            try {
                userMessageSchoolEditText.setText(userMessage.getSchool());
                userMessageSchoolEditText.setSelection(userMessage.getSchool().length());
                userMessageAgeEditText.setText(String.valueOf(userMessage.getAge()));

                userMessageDadjinshi.setChecked(userMessage.isDad());
                userMessageMumjinshi.setChecked(userMessage.isMum());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // saveUserMessage uses this, so it relies on initViews having run first.
        userMessageCache = new ReportApi(this);
    }

    @Click(R.id.userMessageOK)
    void saveUserMessage() {
        String strSchool, strAge;

        strSchool = userMessageSchoolEditText.getText().toString().trim();
        strAge = userMessageAgeEditText.getText().toString().trim();

        // The checks run in a fixed order: empty school, then empty age, then non-digit age, each
        // stopping at its own toast.
        if (TextUtils.isEmpty(strSchool)) {
            showToast(R.string.user_manager_school_empty);
            return;
        }

        if (TextUtils.isEmpty(strAge)) {
            showToast(R.string.user_manager_age_empty);
            return;
        }

        // Rejects inputs such as "-3" or "12a", because a minus sign or a letter is not a digit.
        if (!TextUtils.isDigitsOnly(strAge)) {
            showToast(R.string.user_manager_age_error);
            return;
        }

        // Each save builds a new object rather than editing the record that was loaded.
        userMessage = new UserMessage();
        userMessage.setAge(Integer.valueOf(strAge));
        userMessage.setSchool(strSchool);
        userMessage.setUid(observable.getUser().getId());
        userMessage.setDad(userMessageDadjinshi.isChecked());
        userMessage.setMum(userMessageMumjinshi.isChecked());
        userMessage.setDirty(true);
        userMessage.setTimestamp(LocaleUtil.getTimestamp());

        // Stored locally first, then the same object is passed to reportUserProfile.
        userMessageDao.save(userMessage);
        userMessageCache.reportUserProfile(userMessage);

        showToast(R.string.user_manager_commit_ok);
        finish();
    }

}
