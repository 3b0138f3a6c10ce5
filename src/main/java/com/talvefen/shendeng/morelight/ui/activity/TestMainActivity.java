/*
 * A Bluetooth test screen. The user picks a device on a scan screen started for a result, and the
 * activity connects through the inherited bluetoothClient and registers itself for that client's
 * callbacks. Each press of the send button builds one command from a spinner choice and two text
 * inputs. Every connection event, sent command, reply and parse error is added to a scrolling
 * message list with a timestamp. Connection callbacks are matched against selectedDevice by
 * address, so events for other devices change nothing, and the connect button either starts a scan
 * or disconnects depending on its own label.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.ScanDeviceResult;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_testmain)
public class TestMainActivity extends BaseControlActivity implements BluetoothClient.BluetoothCallback {
    /**
     * Request code for the scan screen. Its result comes back through onScanResult.
     */
    private static final int REQUEST_SCAN_DEVICE = 16;

    @ViewById(R.id.listMessage)
    ListView messageList;
    @ViewById(R.id.deviceName)
    TextView deviceNameView;
    @ViewById(R.id.rssival)
    TextView rssiView;
    @ViewById(R.id.textView2)
    TextView receivedView;
    @ViewById(R.id.order)
    Spinner orderSpinner;
    @ViewById(R.id.params1)
    EditText param1Input;
    @ViewById(R.id.params2)
    EditText param2Input;
    @ViewById(R.id.btn_select)
    Button connectButton;

    /**
     * Device from the last successful scan. Every callback check, write and disconnect goes
     * through it, and it stays null until the first scan returns a result.
     */
    BluetoothDevice selectedDevice;
    ArrayAdapter<String> messageAdapter;
    String[] testItems;
    /**
     * Mirrors the spinner position and picks the branch in onSendClick. It stays 0 until the
     * spinner reports a selection.
     */
    int selectedTestIndex = 0;

    @AfterViews
    void initViews() {
        super.initAgents();
        showTitle("测试模式");
        // All log helpers add their rows to this adapter, which uses a custom row layout.
        messageAdapter = new ArrayAdapter<>(this, R.layout.item_test_message);
        messageList.setAdapter(messageAdapter);
        messageList.setDivider(null);

        // The switch in onSendClick assumes this array's positions 0 to 6 are in this order. Any
        // later item falls to the default case and sends nothing.
        testItems = getResources().getStringArray(R.array.test_item_arrays);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, testItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        orderSpinner.setAdapter(spinnerAdapter);
    }


    @OnActivityResult(REQUEST_SCAN_DEVICE)
    void onScanResult(int resultCode, @OnActivityResult.Extra ScanDeviceResult result) {
        // A canceled scan or a missing result leaves selectedDevice and the screen unchanged.
        if (resultCode == RESULT_OK && result != null) {
            selectedDevice = result.getDevice();
            rssiView.setText(String.valueOf(result.getRssi()));
            // The loading dialog stays up until a callback for this device: ready, failed or
            // disconnected.
            showLoading(getString(R.string.device_connecting, selectedDevice.getAddress()));
            connectDevice();
        }
    }

    @ItemSelect(R.id.order)
    void onOrderSelected(boolean selected, int selectedItemPosition) {
        selectedTestIndex = selectedItemPosition;
    }

    /**
     * Registering before connect lets callbacks raised during or right after the connect reach
     * this activity.
     */
    private void connectDevice() {
        bluetoothClient.registerCallback(this);
        bluetoothClient.connect(selectedDevice);

        logConnectionEvent("开始连接", selectedDevice.getAddress());
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then this activity unregisters and the client is released.
        super.onDestroy();
        bluetoothClient.unregisterCallback(this);
        bluetoothClient.release();
    }

    @Click(R.id.btn_select)
    public void onConnectClick(View view) {
        // The branch depends on the button's current label. "Connect" opens the scan screen, and
        // any other label (showConnected sets "Disconnect") disconnects selectedDevice.
        if (connectButton.getText().toString().equals("Connect")) {
            DeviceAddActivity_.intent(this).startForResult(REQUEST_SCAN_DEVICE);
        } else {
            bluetoothClient.disconnect(selectedDevice);
            // The UI resets at once without waiting for the link to drop. A later onDeviceDisconnected
            // for the same device repeats the reset.
            showDisconnected();
        }
    }

    /**
     * Resets the connection views and wipes the whole message log, including entries from the
     * session that just ended.
     */
    void showDisconnected() {
        connectButton.setText("Connect");
        deviceNameView.setText("未连接");
        rssiView.setText("=");

        clearLog();
    }

    /**
     * Reached only through onDeviceReady. It shows the device address in the name view.
     */
    void showConnected() {
        connectButton.setText("Disconnect");
        deviceNameView.setText(selectedDevice.getAddress());

        logConnectionEvent("连接成功", selectedDevice.getAddress());
    }

    /**
     * Builds one command from the selected test item and the two trimmed inputs, then writes it.
     * Empty required input, or a number field that isn't one (up to nine digits), only shows a
     * toast, and nothing is sent.
     */
    @Click(R.id.sendButton)
    void onSendClick() {
        // Nothing is built unless the client reports selectedDevice as connected; otherwise only a
        // toast is shown.
        if (bluetoothClient.isConnected(selectedDevice)) {
            Cmd cmd = null;
            String param1 = param1Input.getText().toString().trim();
            String param2 = param2Input.getText().toString().trim();
            switch (selectedTestIndex) {
                case 0:
                    if (TextUtils.isEmpty(param1)) {
                        showToast("请输入参数00或01");
                    } else {
                        // Only the exact text "01" gives true. "00", "1" or any other non-empty
                        // text gives false.
                        cmd = CmdBuilder.buildPowerCmd(param1.equals("01"));
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(param1)) {
                        showToast("请输入参数00或01");
                    } else {
                        cmd = CmdBuilder.buildSmartModeCmd(param1.equals("01"));
                    }
                    break;
                case 2:
                    // The nine-digit limit keeps Integer.valueOf inside int range: the largest
                    // accepted value, 999999999, is below 2147483647, while ten digits could
                    // overflow and throw. No other bound is checked here, so "150" passes and is
                    // sent as 150.
                    if (!param1.matches("\\d{1,9}")) {
                        showToast("请输入参数00到99");
                    } else {
                        cmd = CmdBuilder.buildBrightnessCmd(Integer.valueOf(param1));
                    }
                    break;
                case 3:
                    // Needs no input, so any text in the fields is ignored.
                    cmd = CmdBuilder.buildTimeCmd();
                    break;
                case 4:
                    if (!param1.matches("\\d{1,9}")) {
                        showToast("请输入参数1到5");
                    } else {
                        cmd = CmdBuilder.buildSensitivityCmd(Integer.valueOf(param1));
                    }
                    break;
                case 5:
                    cmd = CmdBuilder.buildSyncCountCmd();
                    break;
                case 6:
                    // The inputs are checked in order, so a bad first value reports only that one,
                    // even if the second is bad too.
                    if (!param1.matches("\\d{1,9}")) {
                        showToast("请输入参数0到7");
                    } else if (!param2.matches("\\d{1,9}")) {
                        showToast("请输入参数0到4");
                    } else {
                        cmd = CmdBuilder.buildPairCmd(Integer.valueOf(param1), Integer.valueOf(param2));
                    }
                    break;
                default:
                    break;
            }
            // cmd stays null after every toast branch and in the default case, so nothing is
            // logged or written.
            if (cmd != null) {
                try {
                    // The send is logged before the write. If write throws, a second row with the
                    // failure label follows, so a failed send shows two rows.
                    logSent(true, cmd.toString());
                    AppLog.d("----->" + cmd.toString());
                    bluetoothClient.write(selectedDevice, cmd.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                    logSent(false, cmd.toString());
                }
            }
        } else {
            showToast("设备未连接请连接蓝牙设备");
        }
    }

    /**
     * Each log helper puts the LocaleUtil time string before the entry and scrolls to the newest
     * row, at index count - 1.
     */
    void logSent(boolean success, String message) {
        String result = new StringBuilder().append(LocaleUtil.getTimeString()).append(": ").append(success ? "[发送---->]" : "[发送失败---->]").toString();
        messageAdapter.add(result + message);
        messageList.smoothScrollToPosition(messageAdapter.getCount() - 1);
    }

    /**
     * The flag picks between two labels. Its only caller passes false.
     */
    void logResult(boolean success, String message) {
        String result = new StringBuilder().append(LocaleUtil.getTimeString()).append(": ").append(success ? "[发送成功---->]" : "[接收<---]").toString();
        messageAdapter.add(result + message);
        messageList.smoothScrollToPosition(messageAdapter.getCount() - 1);
    }

    void logConnectionEvent(String process, String message) {
        String result = new StringBuilder().append(LocaleUtil.getTimeString()).append(": [").append(process).append("]").toString();
        messageAdapter.add(result + message);
        messageList.smoothScrollToPosition(messageAdapter.getCount() - 1);
    }

    void logError(String message) {
        String result = new StringBuilder().append(LocaleUtil.getTimeString()).append(": [错误！！！！！]").toString();
        messageAdapter.add(result + message);
        messageList.smoothScrollToPosition(messageAdapter.getCount() - 1);
    }

    void clearLog() {
        messageAdapter.clear();
        messageAdapter.notifyDataSetChanged();
    }

    @UiThread
    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // Callbacks for another address are ignored. This ends the loading dialog shown by
        // onScanResult.
        if (selectedDevice.getAddress().equals(device.getAddress())) {
            hideLoading();
            showConnected();
        }
    }

    /**
     * A connecting event changes nothing on screen.
     */
    @UiThread
    @Override
    public void onConnecting(BluetoothDevice device) {

    }

    @UiThread
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // Disconnecting and a failed connect both close the loading dialog and reset the screen,
        // which also clears the log.
        if (selectedDevice.getAddress().equals(device.getAddress())) {
            hideLoading();
            showDisconnected();
        }
    }

    @UiThread
    @Override
    public void onConnectFailed(BluetoothDevice device, int status) {
        if (selectedDevice.getAddress().equals(device.getAddress())) {
            hideLoading();
            showDisconnected();
        }
    }

    @UiThread
    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int type, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (selectedDevice.getAddress().equals(device.getAddress())) {
            // Only callbacks whose type is 3 are parsed; all others are dropped.
            if (type == 3) {
                try {
                    Cmd cmd = Cmd.parse(value);
                    // Only response commands are shown. Within this branch, logResult receives
                    // false, so the row gets the receive label.
                    if (cmd.isRspCmd()) {
                        logResult(!cmd.isRspCmd(), cmd.toString());
                        receivedView.setText(cmd.toString());
                    }
                } catch (Exception e) {
                    // If parsing fails, the raw bytes are decoded with the platform default
                    // charset, or a placeholder is used for null or empty data. The result goes
                    // both to the text view and to an error row.
                    e.printStackTrace();
                    receivedView.setText("错误数据：" + (value == null || value.length == 0 ? "空数据" : new String(value)));
                    logError(value == null || value.length == 0 ? "空数据" : new String(value));
                }
            }
        }
    }
}
