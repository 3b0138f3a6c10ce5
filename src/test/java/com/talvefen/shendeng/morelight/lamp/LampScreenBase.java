package com.talvefen.shendeng.morelight.lamp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches a lamp's HomeActivity as the device grid does (the lamp connected through the SDK's
 * client, then HomeActivity_ opened with it) and works its vision-test tab as a user would.
 */
abstract class LampScreenBase extends AppTestBase {
    /** The arrow a user presses for each symbol the lamp shows (0 bottom, 1 top, 2 left, 3 right). */
    private static final int[] ARROWS = {R.id.iv_bottom, R.id.iv_top, R.id.iv_left, R.id.iv_right};

    LampStandIn lamp;
    BluetoothDevice device;
    String uid;

    HomeActivity_ openHome(String address) {
        uid = signIn("kid" + address.substring(12, 14) + "@example.com", "secret1");
        lamp = LampStandIn.add(address, "MOR-" + address.substring(12).replace(":", ""));
        nameLamps();
        BluetoothClient client = BluetoothClientBuilder.create(app, BleConstants.gattProfiles).build();
        device = client.getRemoteDevice(address);
        client.connect(address, 10000);
        idle(100);
        HomeActivity_ home = open(HomeActivity_.class, HomeActivity_.createBuilder(app).bluetoothDevice(device).get());
        idle(100);
        return home;
    }

    /** The vision-test sub-commands the lamp got, in order. */
    List<Integer> visionCommands() {
        List<Integer> commands = new ArrayList<>();
        for (byte[] frame : lamp.frames) {
            if (frame[0] == 5) {
                commands.add((int) frame[1]);
            }
        }
        return commands;
    }

    /** Opens the vision tab and starts a test. */
    void beginTest(Activity home) {
        home.findViewById(R.id.csl_button).performClick();
        idle(100);
        home.findViewById(R.id.begin_test).performClick();
    }

    /**
     * Lets the home tab's next status poll (a time frame about every second) pass: its write holds
     * the radio, and a symbol written meanwhile would not reach the lamp.
     */
    private void waitForPoll() {
        int seen = lamp.frames.size();
        for (int i = 0; i < 120 && (lamp.frames.size() == seen || lamp.frames.get(lamp.frames.size() - 1)[0] != 6); i++) {
            idle(10);
        }
        idle(BluetoothClient.LATENCY_MS);
    }

    /** Answers ten symbols, the first `correct` of them with the arrow the lamp shows, between two polls. */
    void answer(Activity home, int correct) {
        waitForPoll();
        for (int i = 0; i < 10; i++) {
            int symbol = i < correct ? lamp.symbol : (lamp.symbol + 1) % 4;
            View arrow = home.findViewById(ARROWS[symbol]);
            arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            idle(50);
        }
    }

    /** A whole test: countdown, the left eye, the alert, the right eye, the verdict and reset. */
    void runTest(Activity home, int leftCorrect, int rightCorrect) {
        beginTest(home);
        idle(5000);
        answer(home, leftCorrect);
        idle(600);
        press(DialogInterface.BUTTON_POSITIVE);
        answer(home, rightCorrect);
        idle(2100);
    }

    /** Reads the alert dialog on top, then presses one of its buttons. */
    static void press(int button) {
        idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        idle(50);
    }
}
