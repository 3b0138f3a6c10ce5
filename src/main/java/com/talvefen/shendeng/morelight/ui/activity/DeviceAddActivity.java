/*
 * Scans for Bluetooth devices and lets the user pick one, returning it to the caller as the
 * "result" extra. Once views are ready it registers as scan listener and starts a scan if
 * Bluetooth is on. Scan callbacks update the title and add to a list adapter each new device whose
 * name starts with "MOR-". Tapping the title rescans, and tapping a row stops scanning and
 * finishes with RESULT_OK. bluetoothClient comes from BaseActivity and is shared by all these
 * methods.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.BluetoothScanner;
import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_deviceadd)
public class DeviceAddActivity extends BaseActivity implements BluetoothScanner.ScanListener {

    @ViewById
    TextView titleView;
    @ViewById
    ListView listView;

    DeviceListAdapter adapter;

    /**
     * Formats bytes as lowercase two-digit hex, each preceded by a space: {0x0A, (byte) 0xFF}
     * gives " 0a ff", and an empty array gives an empty string. Masking with 0xFF keeps a negative
     * byte from becoming an eight-digit value.
     */
    public static String toHex(byte[] bytes) {
        String s = "";
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            s = s + " " + hex;
        }
        return s;
    }

    @AfterViews
    void setupScan() {
        // Created only once, since this can run again when the content view is set again, and
        // recreating it would drop the devices already found.
        if (adapter == null) {
            adapter = new DeviceListAdapter(this, new ArrayList<ScanDeviceResult>());
            listView.setAdapter(adapter);
        }
        bluetoothClient.addScanListener(this);
        // The scan starts here only when Bluetooth is already on; otherwise it starts later from
        // onActivityResult.
        if (bluetoothClient.checkBluetoothEnabled(this)) {
            bluetoothClient.startScan(5000L);
        }

    }


    @Click(R.id.device_add_title)
    void onScanClick() {
        // Ignored while a scan is running, so repeated taps do not restart it.
        if (!bluetoothClient.isScanning()) {
            bluetoothClient.startScan(5000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Scanning stops and the listener is removed, so scan callbacks no longer reach this
        // finished screen.
        bluetoothClient.stopScan();
        bluetoothClient.removeScanListener(this);
    }

    @Override
    @UiThread
    public void showScanning() {
        titleView.setText(R.string.device_scanning);
    }

    @Override
    @UiThread
    public void showScanIdle() {
        titleView.setText(R.string.device_scan);
    }

    @Override
    @UiThread
    public void onDeviceFound(ScanDeviceResult result) {
        AppLog.d("========" + result);
        // adapter is null until setupScan runs, so results arriving earlier are dropped;
        // isValidDevice also needs it non-null.
        if (adapter != null && isValidDevice(result)) {
            adapter.addDevice(result);
            adapter.notifyDataSetChanged();
        }
    }

    @ItemClick(R.id.device_add_list)
    void returnResult(ScanDeviceResult result) {
        // result is the tapped row's ScanDeviceResult. Scanning stops before the screen closes so
        // no more rows arrive.
        bluetoothClient.stopScan();
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the request to switch Bluetooth on
            case 129:
                if (Activity.RESULT_OK == resultCode) {
                    bluetoothClient.startScan(5000L);
                } else {
                    // On refusal it calls checkBluetoothEnabled again and ignores its return, so
                    // no scan starts from this branch.
                    bluetoothClient.checkBluetoothEnabled(this);
                }
                break;
            default:
                break;
        }
    }

    boolean isValidDevice(ScanDeviceResult result) {
        // A device passes only with a non-empty name starting with "MOR-" that is not already
        // listed, compared by equals. Example: "MOR-01" is added once, while a second report of
        // it, a device named "LAMP" or one with no name is skipped.
        return !TextUtils.isEmpty(result.getDevice().getName()) && result.getDevice().getName().startsWith("MOR-") && !adapter.containsDevice(result);
    }

    /**
     * Holds the list it is given rather than a copy, and none of its mutators call
     * notifyDataSetChanged, so callers must.
     */
    class DeviceListAdapter extends BaseAdapter {

        Context context;
        List<ScanDeviceResult> devices;

        public DeviceListAdapter(Context context, List<ScanDeviceResult> devices) {
            this.context = context;
            this.devices = devices;
        }

        public void addAllDevices(List<ScanDeviceResult> deviceToAdd) {
            devices.addAll(deviceToAdd);
        }

        public void addDevice(ScanDeviceResult deviceToAdd) {
            devices.add(deviceToAdd);
        }

        public boolean containsDevice(ScanDeviceResult deviceToAdd) {
            return devices.contains(deviceToAdd);
        }

        /**
         * The argument must be a different list: clear runs first, so passing the adapter's own
         * list would leave it empty.
         */
        public void replaceDevices(List<ScanDeviceResult> devices) {
            this.devices.clear();
            this.devices.addAll(devices);
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an item's id changes when items before it change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // 为textview添加布局
                convertView = LayoutInflater.from(context).inflate(R.layout.item_historylist, null);
                // 导到holder类变量，方便ui显示
                holder.nameView = (TextView) convertView.findViewById(R.id.historyTime);
                holder.addressView = (TextView) convertView.findViewById(R.id.historyValue);
                // holder作为convertView的tag
                convertView.setTag(holder);
            } else {
                // 如果有旧的holder，就直接获取使用
                holder = (ViewHolder) convertView.getTag();
            }
            // Reuses the history item layout: historyTime shows the device name and historyValue
            // shows its address.
            ScanDeviceResult device = devices.get(position);
            holder.nameView.setText(device.getDevice().getName());
            holder.addressView.setText(device.getDevice().getAddress());
            return convertView;
        }

        final class ViewHolder {
            TextView nameView;
            TextView addressView;
        }


    }

}
