/*
 * Drives the device-grid screen MainActivity2_ under Robolectric, covering listing, adding,
 * opening, renaming, deleting and the back button. openGrid signs a user in, seeds DeviceList rows
 * through the DAO, opens the grid, and stores the user's uid in the field that savedNames later
 * reads, so openGrid must run first. The tap and longPress helpers act on the GridView of tiles.
 * Started intents and delivered activity results are read and fed back by hand through Robolectric
 * shadows. Lamps come from LampStandIn and the app-update reply comes from CloudStandIn.
 */
package com.talvefen.shendeng.morelight.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.bluetooth.LampStandIn;
import com.talvefen.shendeng.morelight.AppTestBase;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.DeviceList;
import com.talvefen.shendeng.morelight.database.DeviceListDao;
import com.talvefen.shendeng.morelight.ui.activity.DeviceAddActivity_;
import com.talvefen.shendeng.morelight.ui.activity.HomeActivity_;
import com.talvefen.shendeng.morelight.ui.activity.MainActivity2_;
import com.talvefen.shendeng.morelight.ui.activity.MineActivity_;
import com.talvefen.shendeng.morelight.ui.activity.WebTestActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceGridTest extends AppTestBase {
    /**
     * A second lamp address; it answers only in tests that add it to LampStandIn.
     */
    private static final String SECOND = "C0:FF:EE:00:4A:02";
    /**
     * No shown test adds a lamp at this address, so connecting to the "Away" tile has to time out.
     */
    private static final String AWAY = "C0:FF:EE:00:99:99";

    /**
     * Set by openGrid; savedNames uses it to list only this user's rows.
     */
    private String uid;

    private MainActivity2_ openGrid(String email, String... names) {
        uid = signIn(email, "secret1");
        for (String name : names) {
            DeviceList device = new DeviceList();
            device.setUid(uid);
            // Only the name "Away" gets its own address. Every other name shares the default lamp
            // address, so "Desk" and any other tile connect to the same lamp.
            device.setAddress(name.equals("Away") ? AWAY : LampStandIn.DEFAULT_ADDRESS);
            device.setName(name);
            device.setType("1");
            DeviceListDao.getInstance(app).save(device);
        }
        // The rows are saved before the screen opens, so the grid finds them when it first loads.
        MainActivity2_ grid = open(MainActivity2_.class, new Intent(app, MainActivity2_.class));
        idle(100);
        return grid;
    }

    private static GridView tiles(Activity grid) {
        return (GridView) grid.findViewById(R.id.device_listview);
    }

    private static void tap(Activity grid, int tile) {
        shadowOf(tiles(grid)).performItemClick(tile);
    }

    private static AlertDialog longPress(Activity grid, int tile, int menuItem) {
        GridView gv = tiles(grid);
        // Calls the long-click listener directly and passes the tile position as its id too. The
        // listener then opens a menu dialog.
        gv.getOnItemLongClickListener().onItemLongClick(gv, gv.getChildAt(tile), tile, tile);
        // Picks a menu row; the tests use row 0 to rename and row 1 to delete. The dialog returned
        // is the one that row opened, which is now the latest.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the grid started last, with the lamp it was given. */
    private static String homeOpenedFor(Activity grid) {
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        return ((BluetoothDevice) next.getParcelableExtra("mBluetoothDevice")).getAddress();
    }

    /** The request to switch Bluetooth on that the screen made last. */
    private static Intent askedToSwitchOn(Activity screen) {
        // Empties the plain-start queue before the for-result request is read. That request must
        // carry the enable-Bluetooth action.
        shadowOf(screen).getNextStartedActivity();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        return ask;
    }

    private List<String> savedNames() {
        List<String> names = new ArrayList<>();
        for (DeviceList device : DeviceListDao.getInstance(app).getByUid(uid)) {
            names.add(device.getName());
        }
        return names;
    }

    @Test
    public void gridListsTheUsersLampsThenTheTestTilePlaysTheBannerAndChecksForUpdates() throws Exception {
        String other = signIn("other@example.com", "secret1");
        DeviceList foreign = new DeviceList();
        foreign.setUid(other);
        foreign.setAddress(SECOND);
        foreign.setName("Not mine");
        DeviceListDao.getInstance(app).save(foreign);
        // A newer version on the server must produce the "app update available: 9.9" log line that
        // the loop below looks for.
        CloudStandIn.setLatestApp(999, "9.9");

        MainActivity2_ grid = openGrid("lister@example.com", "Desk", "Away");
        // The header texts come first, then the user's lamps in the order they were saved, and the
        // test tile comes last.
        assertEquals(Arrays.asList("我的", "设备列表", "添加设备", "Desk", "Away", "测试"), visibleTexts(grid));
        boolean updateSeen = false;
        for (LogItem item : ShadowLog.getLogs()) {
            updateSeen |= item.msg.equals("app update available: 9.9");
        }
        assertTrue(updateSeen);

        ViewPager banner = (ViewPager) grid.findViewById(R.id.viewPager);
        // The adapter has five pages and the banner starts at page 1, not 0.
        assertEquals(3 + 2, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        idle(1000);
        // The banner moves on a wall-clock timer, so the test really sleeps. It then polls for up
        // to 500 rounds of 20 ms plus idle until the page leaves 1.
        Thread.sleep(5000);
        for (int i = 0; i < 500 && banner.getCurrentItem() == 1; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals("the banner moves on by itself", 2, banner.getCurrentItem());
    }

    @Test
    public void addingALampScansListsMorLampsOnceAndSavesEachPickedOneUnderItsDefaultName() {
        LampStandIn.add(SECOND, "MOR-4A02");
        LampStandIn.add("C0:FF:EE:00:00:07", "Speaker");
        nameLamps();
        MainActivity2_ grid = openGrid("adder@example.com");
        for (int pick = 0; pick < 2; pick++) {
            grid.findViewById(R.id.right).performClick();
            Activity add = follow(grid);
            assertTrue(add instanceof DeviceAddActivity_);
            idle(3000);
            // After 3000 of idle time each shown lamp appears once, as its name followed by its
            // address, in the order of the scan list.
            assertEquals(Arrays.asList("正在搜索设备…", "MOR-2B17", LampStandIn.DEFAULT_ADDRESS, "MOR-4A02", SECOND),
                    visibleTexts(add));
            idle(2000);
            TextView title = (TextView) add.findViewById(R.id.device_add_title);
            assertEquals("搜索设备", title.getText().toString());
            title.performClick();
            idle(100);
            assertEquals("正在搜索设备…", title.getText().toString());

            shadowOf((ListView) add.findViewById(R.id.device_add_list)).performItemClick(pick);
            assertTrue(add.isFinishing());
            // Hands the add screen's result code and intent to the grid, as the system would when
            // the add screen finishes.
            shadowOf(grid).receiveResult(new Intent(grid, DeviceAddActivity_.class), shadowOf(add).getResultCode(),
                    shadowOf(add).getResultIntent());
            String address = pick == 0 ? LampStandIn.DEFAULT_ADDRESS : SECOND;
            TextView loading = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingTv);
            // The loading dialog names the address that is being connected.
            assertEquals("正在连接设备 " + address + "…", loading.getText().toString());
            idle(100);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(address, homeOpenedFor(grid));
        }
        // Both picked lamps show on the grid and are stored under their default names, in the
        // order they were picked.
        assertEquals(Arrays.asList("我的", "设备列表", "添加设备", "智能台灯2B17", "智能台灯4A02", "测试"), visibleTexts(grid));
        assertEquals(Arrays.asList("智能台灯2B17", "智能台灯4A02"), savedNames());
    }

    @Test
    public void tappingATileConnectsItFirstThenOpensItsControlScreen() {
        MainActivity2_ grid = openGrid("opener@example.com", "Desk");
        tap(grid, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the lamp connects only the loading dialog is up. The control screen waits until
        // the connection is made.
        assertNull("nothing opens before the lamp is ready", shadowOf(grid).getNextStartedActivity());
        idle(100);
        assertEquals(LampStandIn.DEFAULT_ADDRESS, homeOpenedFor(grid));

        tap(grid, 0);
        // The second tap finds the lamp already connected and starts HomeActivity_ with no idle in
        // between.
        assertEquals("a connected lamp opens at once", LampStandIn.DEFAULT_ADDRESS, homeOpenedFor(grid));
        idle(100);
        // Tapping a lamp that is already stored does not store it again.
        assertEquals("a known lamp is not saved twice", Arrays.asList("Desk"), savedNames());
    }

    @Test
    public void renameKeepsOkDisabledWhileTheNameIsEmptyThenSavesAndShowsTheName() {
        MainActivity2_ grid = openGrid("renamer@example.com", "Desk");
        AlertDialog rename = longPress(grid, 0, 0);
        Button ok = rename.getButton(AlertDialog.BUTTON_POSITIVE);
        EditText name = (EditText) rename.findViewById(R.id.dialog_edittext);
        // OK starts disabled while the name field is empty, and it follows the field as text is
        // typed and cleared.
        assertFalse(ok.isEnabled());
        name.setText("Study");
        assertTrue(ok.isEnabled());
        name.setText("");
        assertFalse(ok.isEnabled());
        name.setText("  Study lamp ");
        ok.performClick();
        idle(10);
        // Spaces at either end are trimmed before the name is saved and shown.
        assertEquals(Arrays.asList("Study lamp"), savedNames());
        assertTrue(visibleTexts(grid).contains("Study lamp"));
    }

    @Test
    public void deleteAsksFirstThenRemovesDisconnectsAndRefreshesTheGrid() {
        MainActivity2_ grid = openGrid("deleter@example.com", "Desk", "Away");
        tap(grid, 0);
        idle(100);
        AlertDialog confirm = longPress(grid, 0, 1);
        // The confirm dialog is only showing; nothing is removed until OK is pressed.
        assertEquals(Arrays.asList("Desk", "Away"), savedNames());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(Arrays.asList("Away"), savedNames());
        assertEquals("the lamp is let go", "已断开连接：" + LampStandIn.DEFAULT_ADDRESS, lastToast());
        assertEquals(Arrays.asList("我的", "设备列表", "添加设备", "Away", "测试"), visibleTexts(grid));
    }

    @Test
    public void headerLeftOpensTheProfileMenuAndBackExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        MainActivity2_ grid = openGrid("leaver@example.com");
        grid.findViewById(R.id.left2).performClick();
        assertEquals(MineActivity_.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the press-again toast.
        grid.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(2100);
        ShadowToast.reset();
        grid.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(grid.isFinishing());
        // A second press within the window finishes the screen.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void bluetoothOffAsksToSwitchItOnBeforeAConnectOrAScan() {
        MainActivity2_ grid = openGrid("radio@example.com", "Desk");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With Bluetooth off, a tap asks for Bluetooth to be switched on instead of connecting.
        tap(grid, 0);
        // Refusing the request gives a toast, and no control screen opens.
        shadowOf(grid).receiveResult(askedToSwitchOn(grid), Activity.RESULT_CANCELED, null);
        assertEquals("请先打开蓝牙", lastToast());
        idle(100);
        assertNull(shadowOf(grid).getNextStartedActivity());

        // This time the request is accepted, and the lamp that was tapped then connects and opens.
        tap(grid, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(grid).receiveResult(askedToSwitchOn(grid), Activity.RESULT_OK, null);
        idle(100);
        assertEquals("the tapped lamp connects once Bluetooth is on", LampStandIn.DEFAULT_ADDRESS, homeOpenedFor(grid));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        grid.findViewById(R.id.right).performClick();
        Activity add = follow(grid);
        // The add screen makes the same request before it scans, and it lists nothing while
        // Bluetooth stays off.
        Intent ask = askedToSwitchOn(add);
        idle(3000);
        assertFalse(visibleTexts(add).contains("MOR-2B17"));
        // Refusing makes the add screen ask again; accepting then lets the scan list the lamp.
        shadowOf(add).receiveResult(ask, Activity.RESULT_CANCELED, null);
        ask = askedToSwitchOn(add);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(add).receiveResult(ask, Activity.RESULT_OK, null);
        idle(100);
        assertTrue(visibleTexts(add).contains("MOR-2B17"));
    }

    @Test
    public void aLampOutOfRangeTimesOutAndALostLampIsReported() {
        MainActivity2_ grid = openGrid("lost@example.com", "Desk", "Away");
        // Tile 1 is Away. No toast has shown by 9900 of idle time and the timeout toast shows by
        // 10000, so the timeout falls between them.
        tap(grid, 1);
        idle(9900);
        assertNull(lastToast());
        idle(100);
        assertEquals("连接超时", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(grid).getNextStartedActivity());

        tap(grid, 0);
        idle(100);
        // Removing a connected lamp leads to the disconnect toast with its address.
        LampStandIn.remove(LampStandIn.DEFAULT_ADDRESS);
        idle(10);
        assertEquals("已断开连接：" + LampStandIn.DEFAULT_ADDRESS, lastToast());
    }

    @Test
    public void theTestTileOpensTheWebTestPageExceptInVietnamese() {
        MainActivity2_ grid = openGrid("tester@example.com", "Desk");
        // With one lamp, position 1 is the test tile, and tapping it opens WebTestActivity_.
        tap(grid, 1);
        assertEquals(WebTestActivity_.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

        // Under the vi qualifier the test tile is hidden, and tapping its position starts nothing.
        RuntimeEnvironment.setQualifiers("vi");
        grid = open(MainActivity2_.class, new Intent(app, MainActivity2_.class));
        assertFalse(visibleTexts(grid).contains("测试"));
        assertTrue(visibleTexts(grid).contains("Desk"));
        tap(grid, 1);
        assertNull(shadowOf(grid).getNextStartedActivity());
        GridView tiles = tiles(grid);
        // Passing the hidden tile's cell in as the view to reuse makes the adapter show the lamp
        // name again.
        View reused = tiles.getAdapter().getView(0, tiles.getChildAt(1), tiles);
        assertEquals("the hidden test tile's cell shows a lamp again when reused", View.VISIBLE,
                reused.findViewById(R.id.tv_device_list_item_name).getVisibility());
    }
}
