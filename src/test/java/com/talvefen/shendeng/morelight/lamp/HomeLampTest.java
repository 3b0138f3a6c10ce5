/*
 * Drives the Home tab of HomeActivity_ for a lamp that openHome connects, with each test using its
 * own address. A test sets fields on the lamp object directly, and the screen picks them up from
 * the status it polls about once a second. Tapping a control sends a command to the lamp, and the
 * toggles show the state the lamp reports back. Brightness and sensitivity use a seek-bar dialog
 * that drag moves the way a user touch does.
 */
package com.talvefen.shendeng.morelight.lamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;
import com.talvefen.shendeng.morelight.ui.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The Home tab of a connected lamp: live status, power, smart mode, brightness, sensitivity. */
public class HomeLampTest extends LampScreenBase {

    private static boolean checked(Activity home, int toggle) {
        return ((CheckedTextView) home.findViewById(toggle)).isChecked();
    }

    private static int picture(Activity home) {
        // The drawable resource the posture picture was made from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) home.findViewById(R.id.iv_sit)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(Activity home, int control) {
        home.findViewById(control).performClick();
        idle(100);
    }

    /** The bar of the brightness / sensitivity dialog on top. */
    private static SeekBar bar() {
        return (SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sb_bar);
    }

    /** Drags the dialog's bar to a position and lets go. */
    private static void drag(SeekBar bar, int to) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
        idle(100);
    }

    private int timeCommands() {
        int n = 0;
        for (byte[] frame : lamp.frames) {
            n += frame[0] == 6 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void statusFramesDriveTheHomeTab() {
        HomeActivity_ home = openHome("C0:FF:EE:00:01:01");
        assertEquals("the time command comes first", 6, lamp.frames.get(0)[0]);
        // The time command set the lamp's clock, and element 3 holds the current year modulo 100.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) % 100, lamp.clock[3]);

        lamp.power = true;
        lamp.smart = true;
        lamp.personPresent = true;
        lamp.postureRight = false;
        lamp.brightness = 70;
        lamp.sensitivity = 4;
        // Waiting 1100 gives time for at least one status poll.
        idle(1100);
        assertTrue(checked(home, R.id.iv_power));
        assertTrue(checked(home, R.id.iv_dev_light));
        assertEquals(R.drawable.sit_light_on_posture_error, picture(home));
        tap(home, R.id.iv_brightness);
        assertEquals(70, bar().getProgress());
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.iv_dev_sensitivity);
        assertEquals(75, bar().getProgress());

        int polls = timeCommands();
        idle(5000);
        int more = timeCommands() - polls;
        // Over 5000 of idle time the screen polls four or five times, depending on where the first
        // interval falls.
        assertTrue("a poll about every second: " + more, more >= 4 && more <= 5);
    }

    @Test
    public void powerAndSmartModeReachTheLampAndTheTogglesFollowIt() {
        HomeActivity_ home = openHome("C0:FF:EE:00:02:02");
        home.findViewById(R.id.iv_power).performClick();
        // Right after the click the toggle still shows off. It turns on only after the lamp
        // reports power on.
        assertFalse("the toggle waits for the lamp", checked(home, R.id.iv_power));
        idle(100);
        assertTrue(lamp.power);
        assertTrue(checked(home, R.id.iv_power));

        tap(home, R.id.iv_dev_light);
        assertTrue(lamp.smart);
        assertTrue(checked(home, R.id.iv_dev_light));

        tap(home, R.id.iv_power);
        assertFalse(lamp.power);
        assertFalse(checked(home, R.id.iv_power));
    }

    @Test
    public void brightnessNeedsTheLampOnThenFollowsTheBar() {
        HomeActivity_ home = openHome("C0:FF:EE:00:03:03");
        tap(home, R.id.iv_brightness);
        // With the lamp off, brightness gives a toast and opens no dialog.
        assertEquals(app.getString(R.string.toast_open_light), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        tap(home, R.id.iv_power);
        tap(home, R.id.iv_brightness);
        // Once the lamp is on, the bar opens at 50.
        assertEquals(50, bar().getProgress());
        drag(bar(), 80);
        assertEquals(80, lamp.brightness);
        drag(bar(), 0);
        // A drag to 0 sends nothing, so the lamp keeps 80.
        assertEquals("0 is not sent", 80, lamp.brightness);
    }

    @Test
    public void sensitivityBarSendsLevelsAndSnaps() {
        HomeActivity_ home = openHome("C0:FF:EE:00:04:04");
        tap(home, R.id.iv_dev_sensitivity);
        assertEquals(50, bar().getProgress());
        drag(bar(), 20);
        assertEquals(2, lamp.sensitivity);
        // A drag to 20 sends level 2, and the bar snaps to that level's value of 25.
        assertEquals(25, bar().getProgress());
    }

    @Test
    public void sensitivityLevelBoundaries() {
        HomeActivity_ home = openHome("C0:FF:EE:00:05:05");
        tap(home, R.id.iv_dev_sensitivity);
        // Each row is a drag position, the level sent and the value snapped to. So 87-99 maps to
        // 5/99, 62-86 to 4/75, 37-61 to 3/50, 12-36 to 2/25 and 0-11 to 1/1, and level 5 snaps to
        // 99, not 100.
        int[][] cases = {{99, 5, 99}, {87, 5, 99}, {86, 4, 75}, {62, 4, 75}, {61, 3, 50}, {37, 3, 50},
                {36, 2, 25}, {12, 2, 25}, {11, 1, 1}, {0, 1, 1}};
        for (int[] c : cases) {
            drag(bar(), c[0]);
            assertEquals("level for " + c[0], c[1], lamp.sensitivity);
            assertEquals("snap for " + c[0], c[2], bar().getProgress());
        }
    }

    @Test
    public void statusBitsPickTogglesAndPosturePicture() {
        HomeActivity_ home = openHome("C0:FF:EE:00:06:06");
        // person, smart, power, posture right -> picture
        Object[][] cases = {
                {true, true, true, true, R.drawable.sit_light_on},
                {true, true, true, false, R.drawable.sit_light_on_posture_error},
                {true, true, false, true, R.drawable.sit_normal},
                {true, true, false, false, R.drawable.sit_posture_error},
                {false, true, true, false, R.drawable.sit_noman_lighton},
                {true, false, false, false, R.drawable.sit_noman_nolight}};
        // With nobody present the picture is one of the no-person ones, chosen by power. The last
        // row shows the no-person picture is also used when a person is there but smart mode is
        // off.
        for (Object[] c : cases) {
            lamp.personPresent = (Boolean) c[0];
            lamp.smart = (Boolean) c[1];
            lamp.power = (Boolean) c[2];
            lamp.postureRight = (Boolean) c[3];
            idle(1100);
            assertEquals(c[1], checked(home, R.id.iv_dev_light));
            assertEquals(c[2], checked(home, R.id.iv_power));
            assertEquals(c[4], picture(home));
        }
    }

    @Test
    public void connectingShowsLoadingAndADisconnectClosesTheScreen() {
        HomeActivity_ home = openHome("C0:FF:EE:00:07:07");
        // A second connect to the same address, made through a new client, shows the Home screen's
        // loading dialog until the connection completes.
        BluetoothClientBuilder.create(app, BleConstants.gattProfiles).build().connect(lamp.address, 10000);
        idle(5);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals(app.getString(R.string.connecting_device),
                ((TextView) loading.findViewById(R.id.loadingTv)).getText().toString());
        idle(100);
        assertFalse(loading.isShowing());

        // Losing the lamp shows the disconnect toast and closes the Home screen.
        LampStandIn.remove(lamp.address);
        idle(100);
        assertEquals(app.getString(R.string.toast_bluetooth_disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }
}
