/*
 * Drives the child-profile form end to end through the helpers inherited from ProfileTestBase. The
 * first test signs in, opens the form from the Mine screen's account row, fills school, age and
 * the mum checkbox, and submits. It then checks the toast, that the form finishes, the single row
 * UserMessageDao holds for the uid, the single upload CloudStandIn received, and that the form
 * shows the same values when reopened. The second test seeds two rows and checks that the form
 * shows the later one, then checks that each of three invalid inputs gets its own toast and that
 * nothing is saved or sent.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.UserMessage;
import com.talvefen.shendeng.morelight.database.UserMessageDao;
import com.talvefen.shendeng.morelight.ui.activity.UserMessageActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class UserMessageTest extends ProfileTestBase {

    /**
     * Both tests read CloudStandIn.received with this path: the first expects one upload under it,
     * the second expects none.
     */
    private static final String UPLOAD = "/v2.0/data/upload";

    /**
     * Reads a checkbox's state by view id; the cast fails if the id names another kind of view.
     */
    private static boolean checked(Activity screen, int id) {
        return ((CheckBox) screen.findViewById(id)).isChecked();
    }

    @Test
    public void aChildProfileIsSavedUploadedAndShownAgain() {
        String uid = signIn("school@example.com", "secret1");
        Activity mine = openMine();
        Activity form = row(mine, R.id.itemAccount);
        // The school is typed with spaces around it, and both the stored row and the upload are
        // expected to hold it trimmed.
        type(form, R.id.userMessageSchoolEditText, " No. 1 School ");
        type(form, R.id.userMessageAgeEditText, "9");
        form.findViewById(R.id.userMessageMumjinshi).performClick();
        form.findViewById(R.id.userMessageOK).performClick();
        // Lets the save and the upload run before anything is checked.
        idle(100);

        assertEquals(app.getString(R.string.user_manager_commit_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        List<UserMessage> rows = UserMessageDao.getInstance(app).getByUid(uid);
        assertEquals(1, rows.size());
        assertEquals("No. 1 School", rows.get(0).getSchool());
        assertEquals(9, rows.get(0).getAge());
        // Only the mum box was clicked, so dad stays false; the row is also expected to carry the
        // dirty flag.
        assertTrue(rows.get(0).isMum() && !rows.get(0).isDad() && rows.get(0).isDirty());
        List<Map<String, String>> sent = CloudStandIn.received(UPLOAD);
        assertEquals(1, sent.size());
        assertEquals(uid, sent.get(0).get("uid"));
        // data_list holds a JSON array; the first element carries data_type "3", the school in
        // data1 and the age as the string "9" in data2.
        JSONObject data = JSON.parseArray(sent.get(0).get("data_list")).getJSONObject(0);
        assertEquals("3", data.getString("data_type"));
        assertEquals("No. 1 School", data.getString("data1"));
        assertEquals("9", data.getString("data2"));

        // Reopening the account row from the same Mine screen must load the saved row back into
        // the form.
        form = row(mine, R.id.itemAccount);
        assertEquals("No. 1 School", text(form, R.id.userMessageSchoolEditText));
        assertEquals("9", text(form, R.id.userMessageAgeEditText));
        assertTrue(checked(form, R.id.userMessageMumjinshi));
        assertFalse(checked(form, R.id.userMessageDadjinshi));
    }

    @Test
    public void theNewestRowFillsTheFormAndEachCheckStopsTheSave() {
        String uid = signIn("checks@example.com", "secret1");
        // The rows are saved in this order; the age is the school name's length, so "New School"
        // gives 10, and only the name starting with N has dad set.
        for (String school : new String[]{"Old School", "New School"}) {
            UserMessage row = new UserMessage();
            row.setUid(uid);
            row.setSchool(school);
            row.setAge(school.length());
            row.setDad(school.startsWith("N"));
            UserMessageDao.getInstance(app).save(row);
        }
        // Opening the form directly with an empty intent must fill it from the later of the two
        // rows.
        Activity form = open(UserMessageActivity_.class, new Intent());
        assertEquals("New School", text(form, R.id.userMessageSchoolEditText));
        assertEquals("10", text(form, R.id.userMessageAgeEditText));
        assertTrue(checked(form, R.id.userMessageDadjinshi));

        // Each case holds a school, an age and the expected toast: a blank school, a blank age,
        // and an age that is not a number.
        String[][] cases = {
                {" ", "8", app.getString(R.string.user_manager_school_empty)},
                {"Park School", " ", app.getString(R.string.user_manager_age_empty)},
                {"Park School", "8a", app.getString(R.string.user_manager_age_error)},
        };
        for (String[] c : cases) {
            type(form, R.id.userMessageSchoolEditText, c[0]);
            type(form, R.id.userMessageAgeEditText, c[1]);
            form.findViewById(R.id.userMessageOK).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After the three rejected clicks the form stays open, the two seeded rows are unchanged
        // and nothing reaches the upload path.
        idle(100);
        assertFalse(form.isFinishing());
        assertEquals(2, UserMessageDao.getInstance(app).getByUid(uid).size());
        assertTrue(CloudStandIn.received(UPLOAD).isEmpty());
    }
}
