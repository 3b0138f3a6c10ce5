/*
 * Covers the device list fragment's pager, the socket history list and the demo screen's SDK
 * buttons, using CloudStandIn for accounts, devices, history and pushes. socket builds a
 * SocketDevice holding only an id from JSON. The pager test hosts DeviceListFragmentImpl in a bare
 * FragmentActivity and moves the pager with broadcasts and buttons. The history test pages with
 * WifiConfigTest's drag gesture. The demo tests bind an in-process PushService, run AsyncTasks
 * inline and go through login, upload, profile, device list, pushes, a password change and
 * navigation.
 */
package com.talvefen.shendeng.morelight.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.service.IPushService;
import com.talvefen.sdk.service.PushListener;
import com.talvefen.sdk.service.PushService;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.SocketDevice;
import com.talvefen.shendeng.morelight.bean.SocketHistory;
import com.talvefen.shendeng.morelight.ui.activity.ConfigDeviceActivity_;
import com.talvefen.shendeng.morelight.ui.activity.DemoActivity_;
import com.talvefen.shendeng.morelight.ui.activity.RegisterChooseActivity_;
import com.talvefen.shendeng.morelight.ui.activity.ScanWifiAPListActiivty_;
import com.talvefen.shendeng.morelight.ui.activity.SocketHistoryActivity_;
import com.talvefen.shendeng.morelight.ui.constants.AppConstants;
import com.talvefen.shendeng.morelight.ui.data.DeviceListFragmentImpl;
import com.talvefen.shendeng.morelight.ui.widget.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DeviceScreensTest extends AppTestBase {

    private static SocketDevice socket(String id) {
        // Feature.SupportNonPublicField lets fastjson fill non-public fields, so the id is set
        // straight from the JSON.
        return JSON.parseObject("{\"id\":\"" + id + "\"}", SocketDevice.class, Feature.SupportNonPublicField);
    }

    @Test
    public void devicePagerListsTheDevicesAndSwitchesPagesOnBroadcasts() {
        signIn("pager@example.com", "secret1");
        CloudStandIn.addDevice("pager@example.com", "s1", "Desk socket");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the idle.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceListFragmentImpl.newBuilder().build()).commitNow();
        idle(100);
        NoScrollViewPager pager = host.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(visibleTexts(host).contains("Desk socket"));

        // JUMP_ACTION moves the pager to page 1, and the left button brings it back to 0.
        host.sendBroadcast(new Intent(AppConstants.JUMP_ACTION));
        idle(10);
        assertEquals(1, pager.getCurrentItem());
        host.findViewById(R.id.left).performClick();
        assertEquals(0, pager.getCurrentItem());
        host.sendBroadcast(new Intent(AppConstants.JUMP_ACTION));
        // A JUMP and a CLOSE sent back to back leave the pager on page 0 after idling.
        host.sendBroadcast(new Intent(AppConstants.CLOSE_ACTION));
        idle(10);
        assertEquals(0, pager.getCurrentItem());

        host.findViewById(R.id.right).performClick();
        // The right button starts ConfigDeviceActivity_ with configDeviceType 2.
        Intent config = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfigDeviceActivity_.class.getName(), config.getComponent().getClassName());
        assertEquals(2, config.getIntExtra("configDeviceType", 0));
    }

    @Test
    public void socketHistoryPagesThroughTheCloudAndToastsErrors() {
        signIn("socket@example.com", "secret1");
        CloudStandIn.addDevice("socket@example.com", "s2", "Socket");
        // Twelve entries one minute apart; the newest, "on 11", appears on the first page of 10.
        for (int i = 0; i < 12; i++) {
            CloudStandIn.addHistory("s2", 1500000000000L + i * 60000L, "on " + i);
        }
        Activity history = open(SocketHistoryActivity_.class,
                SocketHistoryActivity_.intent(app).withSocketDevice(socket("s2")).get());
        idle(100);
        ListView rows = history.findViewById(R.id.historyListView);
        assertEquals(10, rows.getCount());
        assertTrue(visibleTexts(history).contains("on 11"));

        // Selecting the last row puts the list at its end, so the upward drag loads page two,
        // which adds 2 rows.
        rows.setSelection(9);
        idle(10);
        WifiConfigTest.drag(history.findViewById(R.id.historyListPullView), -400);
        idle(100);
        assertEquals(12, rows.getCount());

        // A later entry is added; refreshing from the top reloads page one with 10 rows and "off"
        // first, so the rows run newest first.
        CloudStandIn.addHistory("s2", 1600000000000L, "off");
        rows.setSelection(0);
        idle(10);
        WifiConfigTest.drag(history.findViewById(R.id.historyListPullView), 400);
        idle(100);
        assertEquals(10, rows.getCount());
        assertEquals("off", ((SocketHistory) rows.getItemAtPosition(0)).getContent());

        // A device id that the cloud does not hold produces the toast.
        open(SocketHistoryActivity_.class, SocketHistoryActivity_.intent(app).withSocketDevice(socket("nope")).get());
        idle(100);
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demoPushButtonsWaitForThePushService() {
        Activity demo = open(DemoActivity_.class, null);
        // With no push service bound, tapping both push buttons must leave the screen open.
        demo.findViewById(R.id.pushStart).performClick();
        demo.findViewById(R.id.pushStop).performClick();
        assertFalse(demo.isFinishing());
    }

    @Test
    public void demoRunsItsSdkCallsFromItsButtons() throws Exception {
        // Runs each AsyncTask on the calling thread, so a button's work has finished by the next
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        CloudStandIn.addAccount("demo@example.com", null, "secret1", true);
        CloudStandIn.addDevice("demo@example.com", "s3", "Hall socket");
        // Creates PushService in-process and registers its binder for bindService, so the demo
        // screen connects to this same instance.
        IPushService push = IPushService.Stub.asInterface(
                Robolectric.buildService(PushService.class).create().get().onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class), push.asBinder());
        final List<String> pushed = new ArrayList<String>();
        push.registerListener("test", new PushListener() {
            @Override
            public void onMessageReceived(String message) {
                pushed.add(message);
            }
        });
        // Writes a 5x3 PNG named dd.png to external storage; after upload and getUserInfo, the
        // avatar shown is 5 pixels wide.
        Bitmap image = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "dd.png"));
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Activity demo = open(DemoActivity_.class, null);
        ((EditText) demo.findViewById(R.id.userId)).setText("demo@example.com");
        ((EditText) demo.findViewById(R.id.passwd)).setText("secret1");
        demo.findViewById(R.id.login).performClick();
        idle(100);
        assertEquals("======================登录成功", ShadowToast.getTextOfLatestToast());

        demo.findViewById(R.id.upload).performClick();
        idle(100);
        assertEquals("======================上传成功", ShadowToast.getTextOfLatestToast());
        demo.findViewById(R.id.getUserInfo).performClick();
        idle(100);
        Bitmap avatar = ((BitmapDrawable) ((ImageView) demo.findViewById(R.id.userAvatar)).getDrawable()).getBitmap();
        assertEquals(5, avatar.getWidth());

        demo.findViewById(R.id.listDevice).performClick();
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("MoreLight").toString().contains("device id=s3 name=Hall socket"));

        // Only the push sent between start and stop reaches the listener: "hello" arrives, "bye"
        // does not.
        demo.findViewById(R.id.pushStart).performClick();
        CloudStandIn.push("hello");
        idle(100);
        demo.findViewById(R.id.pushStop).performClick();
        CloudStandIn.push("bye");
        idle(100);
        assertEquals("[hello]", pushed.toString());

        demo.findViewById(R.id.changpwd).performClick();
        idle(100);
        // The toast is reset so the earlier login toast cannot satisfy the check made after the
        // password change.
        ShadowToast.reset();
        ((EditText) demo.findViewById(R.id.passwd)).setText("123456");
        demo.findViewById(R.id.login).performClick();
        idle(100);
        assertEquals("======================登录成功", ShadowToast.getTextOfLatestToast());

        // The register and add-device buttons only start activities; each check reads the class of
        // the intent that was started.
        demo.findViewById(R.id.register).performClick();
        assertEquals(RegisterChooseActivity_.class.getName(),
                shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        demo.findViewById(R.id.deviceControlAdd).performClick();
        assertEquals(ScanWifiAPListActiivty_.class.getName(),
                shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }
}
