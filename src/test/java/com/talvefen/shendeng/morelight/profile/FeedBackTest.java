/*
 * Checks the feedback form that is reached from Mine: submit fills both fields and presses the
 * button, and every request the form sends to the suggestion path is read back from CloudStandIn.
 * Failed checks show a toast and keep the form open, and a successful send shows a toast and
 * closes it.
 */
package com.talvefen.shendeng.morelight.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.FeedBackActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FeedBackTest extends ProfileTestBase {

    /**
     * Path the form posts feedback to; CloudStandIn.received lists the fields of each request sent
     * there.
     */
    private static final String SUGGESTION = "/v2.0/tool/suggestion/add";

    /**
     * The 100 ms idle lets the request finish and the toast appear before the caller checks them.
     */
    private static void submit(Activity form, String text, String contact) {
        type(form, R.id.feedbackEdit, text);
        type(form, R.id.contactEdit, contact);
        form.findViewById(R.id.btn_submit).performClick();
        idle(100);
    }

    @Test
    public void feedbackWithAPhoneIsSentAndTheFormCloses() {
        String uid = signIn("feedback@example.com", "secret1");
        Activity form = row(openMine(), R.id.itemHelp);
        // A contact made only of digits is sent as phone with no email, together with type 2 and
        // the signed-in uid.
        submit(form, "The lamp is too bright", "13800138000");

        assertEquals(app.getString(R.string.feedback_content_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        List<Map<String, String>> sent = CloudStandIn.received(SUGGESTION);
        assertEquals(1, sent.size());
        assertEquals("The lamp is too bright", sent.get(0).get("content"));
        assertEquals("13800138000", sent.get(0).get("phone"));
        assertNull(sent.get(0).get("email"));
        assertEquals("2", sent.get(0).get("type"));
        assertEquals(uid, sent.get(0).get("uid"));
    }

    @Test
    public void theChecksRunInOrderAndAnEmailGoesAsEmail() {
        Activity form = open(FeedBackActivity_.class, new Intent());
        char[] tooLong = new char[141];
        Arrays.fill(tooLong, 'a');
        // Each case breaks one check, which fixes their order: empty content is reported even with
        // a contact, an empty contact comes next, a malformed contact is reported before text that
        // is too long, and 141 characters are too long.
        String[][] cases = {
                {"", "x", app.getString(R.string.feedback_content_can_not_be_null)},
                {"Hi", "", app.getString(R.string.feedback_contact_can_not_be_null)},
                {new String(tooLong), "mum@", app.getString(R.string.feedback_contact_is_error)},
                {new String(tooLong), "mum@example.com", app.getString(R.string.feedback_content_too_long)},
        };
        for (String[] c : cases) {
            submit(form, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertTrue(CloudStandIn.received(SUGGESTION).isEmpty());

        // 140 characters pass, so the limit is 140; a full email contact goes as email, with no
        // phone.
        submit(form, new String(tooLong, 0, 140), "mum@example.com");
        List<Map<String, String>> sent = CloudStandIn.received(SUGGESTION);
        assertEquals(1, sent.size());
        assertEquals("mum@example.com", sent.get(0).get("email"));
        assertNull(sent.get(0).get("phone"));
        assertTrue(form.isFinishing());
    }
}
