/*
 * Base fragment that wires a fragment to its host activity's service objects and to a Bluetooth
 * GATT client, then receives that client's callbacks. After view injection, initServices creates
 * the agents and cache from the activity and reads the device from the host BaseActivity. It then
 * swaps out any earlier client for a new one with this fragment registered as its callback, and
 * onDestroy unregisters it. logInjection must run before logViewsCreated so that className is set.
 * The progress helpers reuse one LoadingDialog per fragment, and the callback methods are empty or
 * log-only @UiThread hooks for subclasses.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.app.Fragment;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.network.NetworkAgent;
import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.bluetooth.callback.BluetoothCallback;
import com.talvefen.sdk.data.cache.local.SdkCache;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bluetooth.ByteUtil;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.activity.BaseActivity;
import com.talvefen.shendeng.morelight.ui.dialog.LoadingDialog;
import com.talvefen.shendeng.morelight.util.ToastHelper;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class BluetoothFragment extends Fragment implements BluetoothCallback {

    /**
     * The host activity must be a BaseActivity, or the device lookup's cast throws
     * ClassCastException. Subclasses such as ForgetEmailFragment depend on userAgent being created
     * here before their own after-views methods use it.
     */
    @AfterViews
    public void initServices() {
        userAgent = new UserAgent(getActivity());
        networkAgent = NetworkAgent.getInstance(getActivity());
        sdkCache = SdkCache.getInstance(getActivity());
        deviceAgent = new DeviceAgent(getActivity());

        // 初始化蓝牙
        bluetoothDevice = ((BaseActivity) getActivity()).getBluetoothDevice();
        // Client is built from BleConstants.gattProfiles. The callback registered here must be
        // removed in onDestroy; a client from an earlier view of this fragment is let go first.
        if (bluetoothManager != null) {
            bluetoothManager.unregisterCallback(this);
        }
        bluetoothManager = BluetoothClientBuilder.create(getActivity(), BleConstants.gattProfiles).build();
        bluetoothManager.registerCallback(this);
    }

    /**
     * Set by logInjection and read only in log messages; it stays null until injection runs.
     */
    String className;

    @AfterInject
    public void logInjection() {
        className = getClass().getSimpleName();
        AppLog.debug(className + " after inject");
    }

    void showToast(String text) {
        ToastHelper.showToast(getActivity(), text);
    }

    void showToast(int textId) {
        ToastHelper.showToast(getActivity(), textId);
    }

    @AfterViews
    public void logViewsCreated() {
        AppLog.info(className + " after views");
    }

    /**
     * All four are created fresh in initServices from the host activity and stay null before that
     * call.
     */
    UserAgent userAgent;
    NetworkAgent networkAgent;
    SdkCache sdkCache;
    DeviceAgent deviceAgent;

    // 加载框
    LoadingDialog progressDialog;

    public void showProgress(String content) {
        // The dialog is created once with the first content. Later calls reuse it with their own
        // content text.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), content, R.anim.frame);
        } else {
            progressDialog.updateMessage(content);
        }
        // show runs on both paths, so a dismissed dialog is shown again with the new text.
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet, so it can be called before any
     * showProgress.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Read from the host activity once per initServices call; nothing in this class refreshes it
     * afterwards.
     */
    BluetoothDevice bluetoothDevice;
    BluetoothClient bluetoothManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerCallback in initServices, so the client stops calling back into a
        // destroyed fragment.
        bluetoothManager.unregisterCallback(this);
    }

    @UiThread
    @Override
    public void onConnected(BluetoothDevice device) {

    }

    @UiThread
    @Override
    public void onDisconnected(BluetoothDevice device) {

    }

    @UiThread
    @Override
    public void onServicesDiscovered(BluetoothDevice device) {

    }

    @UiThread
    @Override
    public void onCharacteristicChanged(BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] characteristicValue) {
        // Logs the raw characteristic bytes as hex text; status and characteristic are not used.
        AppLog.debug("data:" + ByteUtil.bytesToHex(characteristicValue));

    }

    @UiThread
    @Override
    public void onRssiRead(BluetoothDevice device, int rssi) {

    }
}
