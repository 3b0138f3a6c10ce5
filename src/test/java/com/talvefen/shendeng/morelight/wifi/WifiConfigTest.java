/*
 * Robolectric tests that drive the app's device Wi-Fi setup screens through their shadows: the
 * choice screen, the scanned network list and the form that sends a network name and password to a
 * device. The before-each method points WifiConfigTask's bursts at loopback and fetches the
 * shadowed WifiManager. Each test then sets the phone's connection with connect(), scan results
 * and clicks, and reads the outcome from started intents, toasts, views and result codes. The
 * smart-config tests wait in two ways: idle() from AppTestBase for timed steps, and loops that
 * sleep in real time while draining the main looper, where a real exchange over the network
 * decides the outcome.
 */
package com.talvefen.shendeng.morelight.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvefen.sdk.wifi.WifiDeviceStandIn;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.ConfigDeviceActivity_;
import com.talvefen.shendeng.morelight.ui.activity.ConfigDeviceChoiceActivity_;
import com.talvefen.shendeng.morelight.ui.activity.ScanWifiAPListActiivty_;
import com.talvefen.shendeng.morelight.ui.widget.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WifiConfigTest extends AppTestBase {
    private WifiManager wifi;

    @Before
    public void pointBurstsHere() {
        WifiConfigTask.BROADCAST_ADDRESS = "127.0.0.1";
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** The phone's Wi-Fi connection: its network name and id, and its address (null: none). */
    private void connect(String ssid, String address) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports a UTF-8 network name wrapped in double quotes, so the name is stored
        // that way, as a real connection would report it.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        // The network id 7 is what the network list passes on as currentNetworkId.
        shadowOf(info).setNetworkId(7);
        // With no address, the form's send fails with network_error, as the second part of the
        // last test shows.
        if (address != null) {
            shadowOf(info).setInetAddress(InetAddress.getByName(address));
        }
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Drags the view by dy pixels (down when positive), as a finger would. */
    static void drag(View view, float dy) {
        // All three events share one time stamp, and the finger moves in two halves: for dy = 400
        // it goes down at y 200, moves to 400 and lifts at 600.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    @Test
    public void choiceOpensSmartOrCommonConfigAndPassesAResultUp() {
        // The choice screen reads the company id from the sdk_config preferences and forwards it
        // as the companyId extra.
        app.getSharedPreferences("sdk_config", Context.MODE_PRIVATE).edit().putString("company_id", "77").commit();
        Activity choice = open(ConfigDeviceChoiceActivity_.class, null);
        choice.findViewById(R.id.smartConfig).performClick();
        // Each click's intent is taken off the queue straight away, so the next call sees only the
        // intent from the following click.
        Intent smart = shadowOf(choice).getNextStartedActivity();
        assertEquals(ConfigDeviceActivity_.class.getName(), smart.getComponent().getClassName());
        assertEquals(2, smart.getIntExtra("configDeviceType", 0));
        assertEquals("77", smart.getStringExtra("companyId"));

        choice.findViewById(R.id.commonConfig).performClick();
        Intent common = shadowOf(choice).getNextStartedActivity();
        assertEquals(ScanWifiAPListActiivty_.class.getName(), common.getComponent().getClassName());
        // A cancelled result leaves the choice screen open; only RESULT_OK finishes it and passes
        // RESULT_OK up.
        shadowOf(choice).receiveResult(common, Activity.RESULT_CANCELED, null);
        assertFalse(choice.isFinishing());
        shadowOf(choice).receiveResult(common, Activity.RESULT_OK, null);
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
    }

    @Test
    public void networkListShowsTheScanAndOpensSmartConfigForThePickedNetwork() throws Exception {
        connect("Office", null);
        Activity list = open(ScanWifiAPListActiivty_.class, null);
        // While the scan is still empty, the list shows its no-networks label.
        idle(15000);
        assertTrue(visibleTexts(list).contains(app.getString(R.string.label_no_wifi_ap)));

        // Home has the stronger signal (-40 against -70), and the list shows it first although it
        // comes second here.
        List<ScanResult> found = Arrays.asList(ShadowScanResult.newInstance("Cafe", "b2", "", -70, 2412),
                ShadowScanResult.newInstance("Home", "b1", "", -40, 2412));
        shadowOf(wifi).setScanResults(found);
        // Dragging the pull view down by 400 px starts a new scan, which picks up the results set
        // just above.
        drag(list.findViewById(R.id.apListPullView), 400);
        idle(100);
        assertEquals(Arrays.asList(app.getString(R.string.device_add), "Home", "Cafe"), visibleTexts(list));

        ListView networks = list.findViewById(R.id.apListView);
        // Position 0 opens Home, so the add-device text shown before it is not item 0 of this
        // ListView.
        shadowOf(networks).performItemClick(0);
        Intent config = shadowOf(list).getNextStartedActivity();
        assertEquals("Home", config.getStringExtra("deviceSSID"));
        // allSSID holds the connected network first and then the scanned names without the picked
        // one: Office, then Cafe, with Home left out.
        assertArrayEquals(new String[]{"Office", "Cafe"}, config.getStringArrayExtra("allSSID"));
        assertEquals(7, config.getIntExtra("currentNetworkId", 0));
        // The form's first scan finds nothing, so the name passed in stays in the field.
        shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
        Activity form = open(ConfigDeviceActivity_.class, config);
        EditText name = form.findViewById(R.id.ssidEdit);
        idle(100);
        assertEquals("the picked network stays in the name field", "Home", name.getText().toString());
        // Only Cafe is scanned now; after the rescan the spinner lists the field's Home first,
        // then Cafe, and the field keeps Home.
        shadowOf(wifi).setScanResults(found.subList(0, 1));
        idle(15000);
        Spinner scanned = form.findViewById(R.id.ssidSpinner);
        assertEquals("the form's scan lists the name in the field, then what it found", 2, scanned.getCount());
        assertEquals(Arrays.asList("Home", "Cafe"),
                Arrays.asList(scanned.getItemAtPosition(0), scanned.getItemAtPosition(1)));
        assertEquals("Home", name.getText().toString());
        // An OK result from the form finishes the list screen as well.
        shadowOf(list).receiveResult(config, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void networkListEndsItsLoadingWhenWifiIsOff() {
        // With Wi-Fi off the scan cannot start, so the list must still close its scanning dialog
        // and show the empty label, not stay busy.
        wifi.setWifiEnabled(false);
        Activity list = open(ScanWifiAPListActiivty_.class, null);
        idle(100);
        assertEquals("Scan fail", ShadowToast.getTextOfLatestToast());
        assertFalse("the scanning dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(list).contains(app.getString(R.string.label_no_wifi_ap)));
    }

    /** Also the task's coding: the device reads back the very name and password typed. */
    @Test
    public void smartConfigSendsNetworkAndPasswordToTheDeviceAndClosesOnItsReport() throws Exception {
        connect("Home", "127.0.0.1");
        WifiDeviceStandIn device = new WifiDeviceStandIn("A1B2C3", "2");
        device.start();
        try {
            Activity config = open(ConfigDeviceActivity_.class, ConfigDeviceActivity_.intentBuilder(app)
                    .setDeviceSsid("Home").setAllSsid(new String[]{"Home", "Cafe 5G"}).get());
            ((Spinner) config.findViewById(R.id.ssidSpinner)).setSelection(1);
            // Picking spinner item 1 copies Cafe 5G into the name field, replacing the Home passed
            // in.
            idle(100);
            assertEquals("Cafe 5G", ((EditText) config.findViewById(R.id.ssidEdit)).getText().toString());
            EditText password = config.findViewById(R.id.pwEdit);
            // The space and the symbols in the password check that the coding keeps every
            // character.
            password.setText("p@ss word!");
            config.findViewById(R.id.pwCheckbox).performClick();
            // Ticking the checkbox shows the password as plain text.
            assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

            // Starting hides the form while the device is being set up.
            config.findViewById(R.id.connectStart).performClick();
            assertEquals(View.GONE, config.findViewById(R.id.connectConfig).getVisibility());
            idle(2000);
            // The countdown is read by reflection; it starts at 60 and drops by one per second, so
            // after 2 s it is 60 - 2 = 58.
            Field seconds = CircleProgressBar.class.getDeclaredField("progress");
            seconds.setAccessible(true);
            assertEquals(58, seconds.getInt(config.findViewById(R.id.connectProgress)));
            // The exchange with the device runs in real time, so the loop sleeps and runs whatever
            // the main looper has queued until the screen finishes or 40 s pass.
            long end = System.currentTimeMillis() + 40000;
            while (!config.isFinishing() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Cafe 5G", device.ssid());
            assertEquals("p@ss word!", device.password());
            assertEquals("ok", device.answer());
            assertTrue(config.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        } finally {
            // The device is stopped even when an assertion fails.
            device.stop();
        }
    }

    @Test
    public void smartConfigWithoutWifiOrWithoutAnAnswerShowsTheFormAgain() throws Exception {
        // With no name passed in and none typed, Start only shows the hint toast.
        Activity config = open(ConfigDeviceActivity_.class, ConfigDeviceActivity_.intentBuilder(app).get());
        config.findViewById(R.id.connectStart).performClick();
        assertEquals(app.getString(R.string.label_hint_wifi_ssid), ShadowToast.getTextOfLatestToast());

        connect("Home", null);
        ((EditText) config.findViewById(R.id.ssidEdit)).setText("Home");
        // A connection without an address makes this attempt fail: the result comes back in real
        // time, so the loop waits up to 20 s for a second toast after the hint.
        config.findViewById(R.id.connectStart).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, config.findViewById(R.id.connectConfig).getVisibility());

        // Now the send can go out, but no device answers, so the form waits for the whole 60 s
        // countdown.
        connect("Home", "127.0.0.1");
        config.findViewById(R.id.connectStart).performClick();
        // At 59 s the waiting view still shows; one more second reaches the timeout.
        idle(59000);
        assertEquals(View.VISIBLE, config.findViewById(R.id.connectWaiting).getVisibility());
        idle(1000);
        assertEquals(app.getString(R.string.device_connect_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, config.findViewById(R.id.connectConfig).getVisibility());
        assertFalse(config.isFinishing());
    }
}
