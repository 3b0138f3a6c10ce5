/*
 * Covers the hidden console TestMainActivity_, which opens after eleven taps on the grid's title
 * within a time window. console() opens the console, scans through DeviceAddActivity_, hands the
 * pick back as an activity result, and leaves the lamp connected, or failing to connect when
 * lampGoneAfterScan is true. send chooses a command by spinner index, fills the two parameter
 * fields and presses send. log reads the console's list with each line's time-stamp prefix
 * removed. The assertions compare the frames the console shows and logs with the state LampStandIn
 * records.
 */
package com.talvefen.shendeng.morelight.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.ui.activity.DeviceAddActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.TestMainActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TestConsoleTest extends AppTestBase {

    /**
     * Each click on header_title is counted by the screen; the count decides whether the console
     * opens.
     */
    private static void tapTitle(Activity screen, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(R.id.header_title).performClick();
        }
    }

    /** The console reached from the device grid, connected to the lamp picked in its scan. */
    private TestMainActivity_ connectedConsole(String email) {
        return console(email, false);
    }

    /** The console reached from the device grid, after it picked the lamp in its scan and began connecting. */
    private TestMainActivity_ console(String email, boolean lampGoneAfterScan) {
        signIn(email, "secret1");
        MainActivity2_ grid = open(MainActivity2_.class, new Intent(app, MainActivity2_.class));
        // Eleven quick taps open the console, and follow returns it.
        tapTitle(grid, 11);
        TestMainActivity_ console = follow(grid);
        assertEquals("Connect", text(console, R.id.btn_select));
        console.findViewById(R.id.btn_select).performClick();
        Activity add = follow(console);
        idle(100);
        // Picks the first scanned lamp. When lampGoneAfterScan is true the lamp is removed after
        // the pick but before the console gets the result, so the connection fails.
        shadowOf((ListView) add.findViewById(R.id.device_add_list)).performItemClick(0);
        if (lampGoneAfterScan) {
            LampStandIn.remove(LampStandIn.DEFAULT_ADDRESS);
        }
        // Hands the scan result to the console, which starts connecting to the lamp that was
        // picked.
        shadowOf(console).receiveResult(new Intent(console, DeviceAddActivity_.class), shadowOf(add).getResultCode(),
                shadowOf(add).getResultIntent());
        idle(100);
        return console;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks a command in the spinner, types its parameters and presses send. */
    private static void send(Activity console, int command, String param1, String param2) {
        ((Spinner) console.findViewById(R.id.order)).setSelection(command);
        idle(10);
        ((EditText) console.findViewById(R.id.params1)).setText(param1);
        ((EditText) console.findViewById(R.id.params2)).setText(param2);
        console.findViewById(R.id.sendButton).performClick();
        idle(100);
    }

    /** The console's log lines without their time stamps. */
    private static List<String> log(Activity console) {
        ListAdapter lines = ((ListView) console.findViewById(R.id.listMessage)).getAdapter();
        List<String> log = new ArrayList<>();
        for (int i = 0; i < lines.getCount(); i++) {
            String line = (String) lines.getItem(i);
            // Keeps the text after the first ": ", which is the part after the time stamp.
            log.add(line.substring(line.indexOf(": ") + 2));
        }
        return log;
    }

    @Test
    public void consoleConnectsALampSendsEachCommandAndShowsTheLampsAnswers() {
        LampStandIn lamp = LampStandIn.get(LampStandIn.DEFAULT_ADDRESS);
        lamp.addRecord(24, 5, 6, 90, 2);
        TestMainActivity_ console = connectedConsole("console@example.com");
        assertEquals("Disconnect", text(console, R.id.btn_select));
        assertEquals(LampStandIn.DEFAULT_ADDRESS, text(console, R.id.deviceName));
        // The signal strength of the connected lamp shows as -60.
        assertEquals("-60", text(console, R.id.rssival));

        send(console, 0, "01", "");
        send(console, 1, "01", "");
        send(console, 2, "40", "");
        assertEquals("00000133280000000000035F", text(console, R.id.textView2));
        send(console, 3, "", "");
        send(console, 4, "4", "");
        send(console, 5, "", "");
        assertEquals("the lamp holds one record", "000005010000000000000006", text(console, R.id.textView2));
        send(console, 6, "3", "2");
        List<String> log = log(console);
        // Two connection lines come first. Commands 0 to 5 then each add a sent line and an answer
        // line, and command 6 adds only a sent line: 2 + 12 + 1 = 15 lines. That places command
        // 2's frame at index 6 and command 6's frame at index 14.
        assertEquals("[开始连接]" + LampStandIn.DEFAULT_ADDRESS, log.get(0));
        assertEquals("[连接成功]" + LampStandIn.DEFAULT_ADDRESS, log.get(1));
        assertEquals("[发送---->]01010000000000000002", log.get(2));
        assertEquals("[接收<---]000001313200000000000367", log.get(3));
        assertEquals("[发送---->]0328000000000000002B", log.get(6));
        assertTrue(log.get(8).startsWith("[发送---->]06"));
        assertEquals("[发送---->]0804000000000000000C", log.get(10));
        assertEquals("[接收<---]000005010000000000000006", log.get(13));
        assertEquals("[发送---->]0503020000000000000A", log.get(14));
        assertEquals("the vision command has no answer", 15, log.size());
        assertTrue(lamp.power && lamp.smart);
        assertEquals(40, lamp.brightness);
        assertEquals(4, lamp.sensitivity);
        assertEquals(2, lamp.symbol);

        console.findViewById(R.id.btn_select).performClick();
        idle(10);
        // Disconnecting resets the button, name and signal labels and clears the log.
        assertEquals("Connect", text(console, R.id.btn_select));
        assertEquals("未连接", text(console, R.id.deviceName));
        assertEquals("=", text(console, R.id.rssival));
        assertTrue(log(console).isEmpty());
        send(console, 3, "", "");
        // The lamp holds exactly the seven frames sent while connected. The send after the
        // disconnect added none.
        assertEquals("the lamp is let go", 7, lamp.frames.size());
    }

    @Test
    public void consoleNeedsAConnectionAndEachParameterAndShowsFramesItCannotParse() {
        signIn("checker@example.com", "secret1");
        TestMainActivity_ console = open(TestMainActivity_.class, new Intent(app, TestMainActivity_.class));
        send(console, 3, "", "");
        // Sending without a connection gives only the not-connected toast.
        assertEquals("设备未连接请连接蓝牙设备", ShadowToast.getTextOfLatestToast());

        console = connectedConsole("checker2@example.com");
        // The prompts are indexed by command number. Commands 3 and 5 take no parameter, so their
        // entries are null and the loop skips them. Each send leaves the first field empty, so the
        // first field's prompt shows.
        String[] asks = {"请输入参数00或01", "请输入参数00或01", "请输入参数00到99", null, "请输入参数1到5", null, "请输入参数0到7"};
        for (int command : new int[] {0, 1, 2, 4, 6}) {
            ShadowToast.reset();
            send(console, command, "", "9");
            assertEquals(asks[command], ShadowToast.getTextOfLatestToast());
        }
        // Command 6 needs a second parameter too. With only the first one filled in, its prompt
        // shows a range of 0 to 4.
        send(console, 6, "3", "");
        assertEquals("请输入参数0到4", ShadowToast.getTextOfLatestToast());
        send(console, 4, "x", "");
        assertEquals("a number field takes digits only", "请输入参数1到5", ShadowToast.getTextOfLatestToast());
        // An eleven-digit value is rejected with the normal range prompt rather than causing an
        // error.
        send(console, 2, "99999999999", "");
        assertEquals("请输入参数00到99", ShadowToast.getTextOfLatestToast());
        // None of the rejected sends produced a frame.
        assertTrue("nothing reaches the lamp", LampStandIn.get(LampStandIn.DEFAULT_ADDRESS).frames.isEmpty());

        console.onCharacteristicChanged(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LampStandIn.DEFAULT_ADDRESS),
                3, null, "bad".getBytes());
        idle(10);
        assertEquals("错误数据：bad", text(console, R.id.textView2));
        assertEquals("[错误！！！！！]bad", log(console).get(2));

        // Losing the lamp resets the device label to not connected.
        LampStandIn.remove(LampStandIn.DEFAULT_ADDRESS);
        idle(10);
        assertEquals("a lost lamp resets the labels", "未连接", text(console, R.id.deviceName));
    }

    @Test
    public void aFailedConnectionEndsTheLoading() {
        TestMainActivity_ console = console("failer@example.com", true);
        // The loading dialog stays up while the console tries to reach the removed lamp.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 11000 of idle time the attempt has ended, the dialog is closed and the button
        // still reads Connect.
        idle(11000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Connect", text(console, R.id.btn_select));
    }

    @Test
    public void onlyElevenTitleTapsWithinFiveSecondsOpenTheConsole() throws Exception {
        signIn("tapper@example.com", "secret1");
        MainActivity2_ grid = open(MainActivity2_.class, new Intent(app, MainActivity2_.class));
        // One tap, then a wait of more than five seconds, so the count starts again at the next
        // tap.
        tapTitle(grid, 1);
        Thread.sleep(5100);
        tapTitle(grid, 6);
        // Six taps in the new window leave 11 - 6 = 5 to go.
        assertEquals("再按5次进入测试模式", ShadowToast.getTextOfLatestToast());
        tapTitle(grid, 4);
        // Four more taps make 10, so one is left.
        assertEquals("再按1次进入测试模式", ShadowToast.getTextOfLatestToast());
        assertNull("a late first tap starts the count again", shadowOf(grid).getNextStartedActivity());
        tapTitle(grid, 1);
        Activity console = follow(grid);
        assertTrue(console instanceof TestMainActivity_);

        // Eleven taps on the console's own title only say that test mode is already open; no
        // screen starts and the console stays open.
        tapTitle(console, 11);
        assertEquals("您已经在测试模式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(console).getNextStartedActivity());
        assertFalse(console.isFinishing());
    }
}
