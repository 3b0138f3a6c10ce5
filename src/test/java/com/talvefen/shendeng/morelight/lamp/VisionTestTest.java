/*
 * Drives the lamp's vision test end to end through LampScreenBase: each test opens HomeActivity_
 * for its own lamp address and user, answers symbols, then checks what the lamp received through
 * visionCommands, what the result screen shows, what was sent to the cloud and what CslHistoryDao
 * stored. A verdict shows two ways: in the last lamp command before the closing 0 (7 after a pass,
 * 6 after a fail) and in the rate's text colour, which turns red only on a fail.
 */
package com.talvefen.shendeng.morelight.lamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.CslHistory;
import com.talvefen.shendeng.morelight.database.CslHistoryDao;
import com.talvefen.shendeng.morelight.ui.activity.CslHistoryActivity_;
import com.talvefen.shendeng.morelight.ui.activity.CslResultActivity_;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The vision-test tab, its result screen and its history. */
public class VisionTestTest extends LampScreenBase {

    /**
     * Resolves a string resource through the app context, so expected texts come from the app's
     * resources and are not typed into the tests.
     */
    private String s(int id) {
        return app.getString(id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The result screen marks a failed verdict by colouring this rate text; the tests only ever
     * compare it with Color.RED.
     */
    private static int rateColour(Activity result) {
        return ((TextView) result.findViewById(R.id.tv_CorrectRate)).getCurrentTextColor();
    }

    @Test
    public void passingTestIsShownSavedAndUploaded() {
        HomeActivity_ home = openHome("C0:FF:EE:00:11:11");
        // Starting a test switches the button label to the testing text and shows the countdown
        // animation on iv_ready.
        beginTest(home);
        assertEquals(s(R.string.button_testing), text(home, R.id.begin_test));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_ready).getVisibility());
        AnimationDrawable countdown = (AnimationDrawable) ((ImageView) home.findViewById(R.id.iv_ready)).getDrawable();
        // The countdown must show its frames in the order 3, 2, 1, checked by the resource each
        // frame drawable was built from.
        int[] frames = {R.drawable.csl_ready3, R.drawable.csl_ready2, R.drawable.csl_ready1};
        for (int i = 0; i < 3; i++) {
            assertEquals(frames[i], shadowOf(countdown.getFrame(i)).getCreatedFromResId());
        }
        // At 4900 ms after the start the countdown is hidden but the lamp still has no symbol; the
        // first symbol is sent at 5 s, which the next 100 ms reaches.
        idle(4900);
        assertEquals("the countdown is over", View.GONE, home.findViewById(R.id.iv_ready).getVisibility());
        assertEquals("no symbol before 5 s", -1, lamp.symbol);
        idle(100);
        // Six of ten left-eye answers are correct; the 600 ms wait lets the screen finish the left
        // eye and raise the alert between the eyes.
        answer(home, 6);
        idle(600);
        assertEquals(s(R.string.alert_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        answer(home, 6);
        idle(2100);
        // Twenty-four commands: 1 when the test starts, then ten per eye, the left opening with 2
        // and the right with 5, each followed by nine 3s; 4 comes between the eyes, 7 marks this
        // pass and 0 resets the lamp.
        assertEquals(Arrays.asList(1, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 5, 3, 3, 3, 3, 3, 3, 3, 3, 3, 7, 0), visionCommands());
        assertEquals(s(R.string.button_begin_test), text(home, R.id.begin_test));

        // The finished test starts CslResultActivity_ from the home screen.
        Activity result = follow(home);
        assertTrue(result instanceof CslResultActivity_);
        idle(100);
        // Six correct out of ten leaves four wrong for each eye, and the rate is (6 + 6) / 20 =
        // 60%.
        String correct = s(R.string.correct) + " 6" + s(R.string.numbers);
        String wrong = s(R.string.wrong) + " 4" + s(R.string.numbers);
        assertEquals(Arrays.asList(correct, wrong, correct, wrong, s(R.string.correct_rate) + "60%"),
                Arrays.asList(text(result, R.id.tv_leftEye_correct), text(result, R.id.tv_leftEye_wrong),
                        text(result, R.id.tv_rightEye_correct), text(result, R.id.tv_rightEye_wrong),
                        text(result, R.id.tv_CorrectRate)));
        // 60% still passes because each eye got six right; in the failing test, 75% is red.
        assertNotEquals(Color.RED, rateColour(result));
        // The cloud report carries the same counts and rate, and its create_time is the timestamp
        // that the local history row keeps.
        Map<String, String> report = CloudStandIn.received("/v2.0/mmel/eys/data/add").get(0);
        assertEquals("6|4|6|4|60", report.get("left_ok_count") + "|" + report.get("left_err_count") + "|"
                + report.get("right_ok_count") + "|" + report.get("right_err_count") + "|" + report.get("ratio"));
        // The data upload names the lamp by its address with the colons removed.
        assertTrue(CloudStandIn.received("/v2.0/data/upload").get(0).get("data_list").contains("C0FFEE001111"));
        List<CslHistory> rows = CslHistoryDao.getInstance(app).getByUidAddress(uid, lamp.address);
        assertEquals(1, rows.size());
        assertEquals(report.get("create_time"), rows.get(0).getTimestamp());
        assertFalse("marked sent", rows.get(0).isDirty());

        // After a pass, OK only closes the result screen and starts nothing.
        result.findViewById(R.id.btn_cslok).performClick();
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void aResultOpenedWithoutALampIsStillShownAndSaved() {
        String uid = signIn("nolamp@example.com", "secret1");
        // Opened straight from an intent with no lamp device, the screen still works out (8 + 9) /
        // 20 = 85% and stores one history row for the signed-in user.
        Activity result = open(CslResultActivity_.class,
                CslResultActivity_.intentFor(app).withLeftCorrectNum(8).withRightCorrectNum(9).get());
        idle(100);
        assertEquals(s(R.string.correct_rate) + "85%", text(result, R.id.tv_CorrectRate));
        assertEquals(1, CslHistoryDao.getInstance(app).getByUid(uid).size());
    }

    @Test
    public void failingTestTurnsRedAndReturnsToTheDeviceScreen() {
        HomeActivity_ home = openHome("C0:FF:EE:00:12:12");
        // Five right on the left eye fails the test although the rate is (5 + 10) / 20 = 75%, so
        // the verdict follows each eye and not the total.
        runTest(home, 5, 10);
        List<Integer> commands = visionCommands();
        // A fail ends with 6 before the reset 0, where a pass ends with 7.
        assertEquals(Arrays.asList(6, 0), commands.subList(commands.size() - 2, commands.size()));
        Activity result = follow(home);
        idle(100);
        assertEquals(s(R.string.correct_rate) + "75%", text(result, R.id.tv_CorrectRate));
        assertEquals(Color.RED, rateColour(result));

        // After a fail, OK closes the result and starts HomeActivity_ again with the same
        // Bluetooth device under KEY_BLUETOOTH_DEVICE.
        result.findViewById(R.id.btn_cslok).performClick();
        assertTrue(result.isFinishing());
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(device, next.getParcelableExtra(HomeActivity_.KEY_BLUETOOTH_DEVICE));
        // The reopened home screen starts on the city_page tab, not on the vision tab.
        Activity again = open(HomeActivity_.class, next);
        idle(100);
        assertEquals(s(R.string.city_page), text(again, R.id.title_top));

        // Runs again on the first home screen with the eyes swapped, ten right on the left and
        // five on the right.
        runTest(home, 10, 5);
        commands = visionCommands();
        assertEquals("the right eye fails alone", Arrays.asList(6, 0), commands.subList(commands.size() - 2, commands.size()));
        result = follow(home);
        idle(100);
        assertEquals(Color.RED, rateColour(result));
    }

    @Test
    public void stoppingARunningTestAsksFirstAndResetsTheLamp() {
        HomeActivity_ home = openHome("C0:FF:EE:00:13:13");
        home.findViewById(R.id.home_button).performClick();
        assertNull("no test, no question", ShadowDialog.getLatestDialog());

        beginTest(home);
        // A second tap on the button while a test runs asks before stopping; declining leaves the
        // lamp on command 1 and the label on the testing text.
        home.findViewById(R.id.begin_test).performClick();
        assertEquals(s(R.string.csl_dialog_stop_test), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, lamp.visionCommand);
        assertEquals(s(R.string.button_testing), text(home, R.id.begin_test));
        home.findViewById(R.id.begin_test).performClick();
        // Confirming sends 0 and restores the label; the 5 s wait then shows that a test stopped
        // in its countdown sends no symbol and leaves the arrows disabled.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lamp.visionCommand);
        assertEquals(s(R.string.button_begin_test), text(home, R.id.begin_test));
        idle(5000);
        assertEquals("stopped in the countdown, the lamp shows no symbol later", 0, lamp.visionCommand);
        assertFalse(home.findViewById(R.id.iv_top).isEnabled());

        // Stops during the right eye: the left eye is answered, the alert accepted, then the stop
        // confirmed. The full run of ten and ten that follows only reaches 100% if the new test
        // starts again from the left eye.
        beginTest(home);
        idle(5000);
        answer(home, 10);
        idle(600);
        press(DialogInterface.BUTTON_POSITIVE);
        home.findViewById(R.id.begin_test).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        runTest(home, 10, 10);
        Activity result = follow(home);
        idle(100);
        assertEquals("stopped in the right eye, the next test begins with the left",
                s(R.string.correct_rate) + "100%", text(result, R.id.tv_CorrectRate));

        // Each way off a running test (the home tab, history in the header, the back arrow) first
        // asks, keeps the screen where it is until confirmed, then resets the lamp with 0.
        beginTest(home);
        home.findViewById(R.id.home_button).performClick();
        assertEquals(s(R.string.csl_page), text(home, R.id.title_top));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lamp.visionCommand);
        assertEquals(s(R.string.home_page), text(home, R.id.title_top));

        beginTest(home);
        home.findViewById(R.id.title_right).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lamp.visionCommand);
        // The history screen is started through the application context, so it is read from the
        // app's shadow, not the activity's.
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(CslHistoryActivity_.class.getName(), history.getComponent().getClassName());

        beginTest(home);
        // Back does not finish the home screen until the stop is confirmed.
        home.findViewById(R.id.left).performClick();
        assertFalse(home.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, lamp.visionCommand);
        assertTrue(home.isFinishing());
    }

    /**
     * Saves a history row of ten symbols per eye, with each wrong count derived as 10 minus
     * correct, so 7 correct gives 3 wrong.
     */
    private CslHistory row(String user, String address, int left, int right, String time) {
        CslHistory row = new CslHistory();
        row.setUid(user);
        row.setAddress(address);
        row.setLeftCorrect(left);
        row.setLeftWrong(10 - left);
        row.setRightCorrect(right);
        row.setRightWrong(10 - right);
        row.setTimestamp(time);
        CslHistoryDao.getInstance(app).save(row);
        return row;
    }

    @Test
    public void historyListsThisUsersResultsForThisLamp() {
        HomeActivity_ home = openHome("C0:FF:EE:00:14:14");
        // Two rows are for this user and this lamp, one for this user on another address, and one
        // for another uid on this lamp; only the first two may appear, oldest first.
        row(uid, lamp.address, 7, 8, "2024-03-01,08:00:00");
        row(uid, lamp.address, 10, 9, "2024-03-02,09:30:05");
        row(uid, "C0:FF:EE:00:14:99", 1, 1, "2024-03-03,10:00:00");
        row(uid + "9", lamp.address, 2, 2, "2024-03-04,10:00:00");
        home.findViewById(R.id.csl_button).performClick();
        idle(100);
        home.findViewById(R.id.title_right).performClick();
        Activity history = follow(home);
        idle(100);
        // Each row shows its timestamp split at the comma into a date line and a time line, then
        // the counts for each eye, then the rate: (7 + 8) / 20 = 75% and (10 + 9) / 20 = 95%.
        String left = s(R.string.left_correct) + " ", right = s(R.string.right_correct) + " ";
        String wrong = "  " + s(R.string.wrong) + " ", rate = s(R.string.correct_rate) + " ";
        assertEquals(Arrays.asList(s(R.string.csl_history),
                "2024-03-01", "08:00:00", left + 7 + wrong + 3, right + 8 + wrong + 2, rate + "75%",
                "2024-03-02", "09:30:05", left + 10 + wrong + 0, right + 9 + wrong + 1, rate + "95%"),
                visibleTexts(history));
        // The back arrow closes the history screen.
        history.findViewById(R.id.left).performClick();
        assertTrue(history.isFinishing());
    }
}
