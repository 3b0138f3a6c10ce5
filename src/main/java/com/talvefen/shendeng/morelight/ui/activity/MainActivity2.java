/*
 * Shows the signed-in user's saved lights in a grid under a rotating banner, and connects to a
 * light over Bluetooth when it is tapped. The grid's list is filled from DeviceListDao for the
 * current user id and always ends with an empty DeviceList that stands for the test entry, so
 * positions below size minus one are real devices. A tap opens HomeActivity for a connected
 * device, starts a connection if Bluetooth is on, or asks the system to enable it and reconnects
 * to selectedItem when that request returns. Connection outcomes arrive through the
 * BluetoothCallback methods on the UI thread; onDeviceReady saves a first-seen device under a
 * default name before opening its home screen.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.UpdateAgent;
import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.sdk.config.TokenProvider;
import com.talvefen.sdk.util.DialogUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.DeviceList;
import com.talvefen.shendeng.morelight.database.DeviceListDao;
import com.talvefen.shendeng.morelight.ui.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is set through the annotation, and initViews runs only after the annotated views are
 * bound.
 */
@EActivity(R.layout.activity_main2)
public class MainActivity2 extends BaseControlActivity implements BluetoothClient.BluetoothCallback {
    /**
     * The request code links the add-device screen's result to onScanResult.
     */
    private static final int REQUEST_ADD_DEVICE = 0x10;

    /**
     * Starting at zero makes the first back press always count as the first of a pair.
     */
    private long lastBackPressTime = 0L;

    @ViewById
    MarqueeView marqueeView;
    @ViewById
    GridView gridView;

    DeviceListDao deviceDao;
    /**
     * This one list object is shared with the adapter, so it is refilled in place and never
     * replaced.
     */
    List<DeviceList> deviceList;
    DeviceListAdapter adapter;
    /**
     * Kept so the connection can be retried after the user enables Bluetooth in response to the
     * request made from a tap.
     */
    DeviceList selectedItem;
    BluetoothDevice connectingDevice;
    String pendingName;

    // 广告栏图片资源 Id
    private static final int[] ADVERTISEMENT_IMAGES = {R.drawable.adv1, R.drawable.adv2, R.drawable.adv3};

    @AfterViews
    void initViews() {
        super.initAgents();
        showLeftText(getString(R.string.title_bar_text_mine), R.string.device_list_header);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.device_add);

        // 初始化广告栏数据，并开始轮播
        ArrayList<Integer> images = new ArrayList<>();
        // The image ids are boxed one by one because setImageIds takes an ArrayList of Integer.
        for (int i : ADVERTISEMENT_IMAGES) {
            images.add(i);
        }
        marqueeView.setImageIds(images);
        marqueeView.startAutoPlay();

        // 初始化本地数据
        if (deviceDao == null) {
            // The null checks keep the DAO, list and adapter from being recreated if initViews
            // runs more than once.
            deviceDao = DeviceListDao.getInstance(this);
        }
        if (deviceList == null) {
            deviceList = new ArrayList<DeviceList>();
        }
        if (adapter == null) {
            adapter = new DeviceListAdapter(this, deviceList);
            gridView.setAdapter(adapter);
        }

        // 自动检查并更新
        new UpdateAgent(this).appUpdate();

        // 刷新设备列表
        refreshDeviceList();

        // 启动学习时间后台服务
        LearnTimeService_.createBuilder(this).start();
    }

    // 刷新设备列表
    void refreshDeviceList() {
        // The current user's id selects which stored devices are shown.
        List<DeviceList> list = deviceDao.getByUid(TokenProvider.getCurrentUser().getId());

        if (list != null) {
            deviceList.clear();
            deviceList.addAll(list);
            // The empty entry appended last is the test tile; click handlers and the adapter treat
            // the final position as that tile. If the DAO returns null, the list, the test tile
            // included, stays as it was.
            deviceList.add(new DeviceList());

            // Needed because the adapter reads the same list and is not told about in-place
            // changes.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Work is torn down after super.onDestroy: the banner timer, this activity's Bluetooth
        // callback, the client itself and the learn-time service.
        marqueeView.stopTimer();

        // 注销回调并关闭蓝牙客户端
        bluetoothClient.removeCallback(this);
        bluetoothClient.close();

        LearnTimeService_.createBuilder(this).stop();
    }

    @Override
    public void onRightClick(View v) {
        // 添加设备
        DeviceAddActivity_.intent(this).startForResult(REQUEST_ADD_DEVICE);
    }

    @OnActivityResult(REQUEST_ADD_DEVICE)
    void onScanResult(int code, @OnActivityResult.Extra ScanDeviceResult result) {
        // A cancelled or empty scan result is ignored.
        if (code == RESULT_OK && result != null) {
            connectDevice(result.getDevice().getAddress());
        }
    }

    // 连接设备
    private void connectDevice(String address) {
        showLoading(getString(R.string.device_connecting, address));

        // The callback is added before connecting so that ready, failure and disconnect events
        // reach this activity.
        bluetoothClient.addCallback(this);
        // The timeout is 1000 times 10, that is 10000 ms.
        bluetoothClient.connect(address, 1000 * 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLeftClick() {
        // monkey测试时不响应点击
        if (ActivityManager.isUserAMonkey()) {
            showToast("monkey测试不能点击");
        } else {
            MineActivity_.intentBuilder(this).start();
        }
    }

    @Override
    public void onBackPressed() {
        // monkey测试时不响应点击
        if (ActivityManager.isUserAMonkey()) {
            showToast("monkey测试不能点击");
        } else {
            // Exit needs two presses within 2000 ms. With a first press at t=5000 the toast shows
            // and 5000 is stored; a second press at 6500 gives 1500, so the activity closes, while
            // one at 7500 gives 2500 and only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(R.string.twice_click_to_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 129, the Bluetooth enable request, is handled here; other codes fall
        // through to the default branch.
        switch (requestCode) {
            // 系统蓝牙开启请求回调
            case 129:
                // On success the stored selectedItem is connected; if nothing was selected,
                // nothing happens.
                if (Activity.RESULT_OK == resultCode) {
                    if (selectedItem != null) connectDevice(selectedItem.getAddress());
                } else {
                    // 用户取消打开蓝牙
                    showToast(R.string.please_open_bluetooth);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Taps on the last position open the web test screen unless the locale's language ends with
     * "vi"; there the tile is hidden and the tap does nothing.
     */
    @ItemClick(R.id.gv_main)
    void onDeviceItemClick(int pos) {
        //判断用户点击的是否为“测试”标签。
        if (pos == deviceList.size() - 1) {
            if (!getResources().getConfiguration().locale.getLanguage().endsWith("vi")) {
                WebTestActivity_.intentBuilder(this).start();
            }

        } else {
            DeviceList item = deviceList.get(pos);
            // Stored before any Bluetooth check so that the enable-request result can reconnect
            // this device.
            selectedItem = item;

            // The saved address is turned into a device object so the client can report whether it
            // is already connected.
            BluetoothDevice device = bluetoothClient.getRemoteDevice(item.getAddress());

            if (bluetoothClient.isConnected(device)) {
                // 设备已连接
                HomeActivity_.createBuilder(this).bluetoothDevice(device).start();
            } else {
                // 设备未连接
                if (bluetoothClient.isBluetoothEnabled()) {
                    // 系统蓝牙适配器已开启
                    connectDevice(item.getAddress());
                } else {
                    // 系统蓝牙适配器未开启
                    bluetoothClient.requestEnableBluetooth(this);
                }
            }
        }
    }

    /**
     * The test tile has no menu; a real device gets a dialog whose choices are handled by
     * DeviceOptionsClickListener for that device.
     */
    @ItemLongClick(R.id.gv_main)
    void onDeviceItemLongClick(int pos) {
        // 最后一项为“测试”标签，不提供操作菜单
        if (pos == deviceList.size() - 1) {
            return;
        } else {
            final DeviceList selectedDevice = deviceList.get(pos);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_operation);
            builder.setItems(R.array.item_operation, new DeviceOptionsClickListener(this, selectedDevice));
            builder.show();
        }
    }

    public void showRenameDialog(DeviceList item) {
        final DeviceList selectedDevice = item;

        LayoutInflater layoutInflater = getLayoutInflater();
        View myView = layoutInflater.inflate(R.layout.dialog_add_devicetitle, null);
        final EditText editText = (EditText) myView.findViewById(R.id.dialog_edittext);
        //重命名
        AlertDialog.Builder alertDialogBuilder = DialogUtil.createBuilder(this, getString(R.string.item_xiugaimingcheng), myView, new DeviceRenameConfirmListener(this, editText, selectedDevice));
        // The dialog must be shown before getButton, because its buttons are not created until
        // then.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // The watcher gets the positive button so it can enable or disable it as the name is
        // typed.
        editText.addTextChangedListener(new RenameTextWatcher(this, btnPositive));

        // The initial state matches the current text: an empty field starts with confirm disabled.
        if (editText.getText().toString().length() == 0) {
            btnPositive.setEnabled(false);
        } else {
            btnPositive.setEnabled(true);
        }
    }

    /********************************************************************************************************
     * BluetoothCallback
     ******************************************************************************************************/

    @Override
    @UiThread
    public void onDeviceReady(BluetoothDevice device) {
        // The device is remembered as the one that just became ready before any list update.
        hideLoading();
        connectingDevice = device;

        // 首次连接的设备保存到本地列表
        List<DeviceList> devices = deviceDao.getByUidAddress(TokenProvider.getCurrentUser().getId(), device.getAddress());

        // A record is created only when the query returns an empty list; a null result skips
        // saving but still opens the home screen.
        if (devices != null && devices.isEmpty()) {
            DeviceList item = new DeviceList();
            item.setUid(TokenProvider.getCurrentUser().getId());
            String address = device.getAddress();
            item.setAddress(address);
            // The default name is the smart_light string plus the last four hex digits of the
            // address without colons; "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" and yields
            // "EEFF".
            item.setName(getResources().getString(R.string.smart_light) + address.replace(":", "").substring(address.replace(":", "").length() - 4));
            item.setType("1");
            //保存为默认名字
            deviceDao.save(item);
            refreshDeviceList();
        }

        // Runs for new and known devices alike, after any save and refresh.
        HomeActivity_.createBuilder(this).bluetoothDevice(device).start();
    }

    @Override
    @UiThread
    public void onDeviceDisconnected(BluetoothDevice device) {
        hideLoading();
        showToast(getString(R.string.disconnect) + device.getAddress());
    }

    @Override
    @UiThread
    public void onConnectFailed(BluetoothDevice device, int failCode) {
        hideLoading();
        // Fail code 3 is shown as a connection timeout; any other code is shown with the device
        // address.
        if (failCode == 3) {
            // 连接超时
            showToast(R.string.device_connect_timeout);
        } else {
            showToast(failCode + "服务不支持" + device.getAddress());
        }
    }

    @Override
    @UiThread
    public void onConnecting(BluetoothDevice device) {
    }

    @Override
    @UiThread
    public void onCharacteristicChanged(BluetoothDevice device, int type, BluetoothGattCharacteristic characteristic, byte[] bytes) {
    }

    // GridView的适配器
    class DeviceListAdapter extends BaseAdapter {
        /**
         * Holds the activity's list by reference, so edits made through these methods change
         * deviceList directly.
         */
        Context context;
        List<DeviceList> items;

        public DeviceListAdapter(Context context, List<DeviceList> resItems) {
            this.context = context;
            this.items = resItems;
        }

        public void addItems(List<DeviceList> resItems) {
            items.addAll(resItems);
        }

        public void addItem(DeviceList item) {
            items.add(item);
        }

        public boolean containsItem(DeviceList item) {
            return items.contains(item);
        }

        /**
         * Refills the shared list in place rather than replacing the reference.
         */
        public void items(List<DeviceList> items2) {
            items.clear();
            items.addAll(items2);
        }

        final class ViewHolder {
            ImageView icon;
            TextView name;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Positions serve as ids because items have no stable id of their own.
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Read on each call so the test tile's visibility follows the current locale.
            String langStr = getResources().getConfiguration().locale.getLanguage();

            // A recycled row reuses the holder stored in its tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_device_list, null);

                holder.icon = (ImageView) convertView
                        .findViewById(R.id.iv_device_list_item_img);
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_device_list_item_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DeviceList item = items.get(position);

            //判断添加的是否是“测试”标签
            if (position == items.size() - 1) {
                // The final position always draws the test tile, whatever data that placeholder
                // entry holds.
                holder.icon.setImageResource(R.drawable.img_test);
                holder.name.setText(getResources().getString(R.string.title_bar_text_web_test));
            } else {
                holder.icon.setImageResource(R.drawable.gv_icon);
                holder.name.setText(item.getName());
            }

            //如果是越南语，则不显示“测试”标签
            if (position == items.size() - 1 && langStr.endsWith("vi")) {
                // Both visibility branches set values explicitly because a recycled row may come
                // back hidden from an earlier test-tile position.
                holder.icon.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }
}
