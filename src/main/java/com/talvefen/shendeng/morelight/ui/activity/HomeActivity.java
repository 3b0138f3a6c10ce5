/*
 * Hosts the main device screen. A radio-group tab bar switches the home, CSL test, data and city
 * pages inside one container, and the title bar changes for each page. onCreate builds a
 * BluetoothClient and registers this activity as its callback. When the device is ready, a
 * time-sync command is sent, and a disconnect finishes the activity. While a CSL test runs,
 * leaving the CSL tab, going back or opening history first asks for confirmation through
 * confirmStopTest, which passes a tab or action code on to HomeDialogClickListener. The city label
 * is filled from a picker activity, and the chosen name is posted on the default EventBus.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.talvefen.sdk.bluetooth.BluetoothClient;
import com.talvefen.sdk.bluetooth.BluetoothClientBuilder;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bluetooth.Cmd;
import com.talvefen.shendeng.morelight.bluetooth.CmdBuilder;
import com.talvefen.shendeng.morelight.constants.BleConstants;
import com.talvefen.shendeng.morelight.ui.data.AnnotatedHomeFragment;
import com.talvefen.shendeng.morelight.ui.data.CityListBluetoothFragment;
import com.talvefen.shendeng.morelight.ui.data.CityListFragment;
import com.talvefen.shendeng.morelight.ui.data.CslTestFragment;
import com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder;
import com.talvefen.shendeng.morelight.ui.data.DataFragment;
import com.talvefen.shendeng.morelight.ui.data.DataFragmentBinder;
import com.talvefen.shendeng.morelight.ui.data.HomeFragment;
import com.zaaach.citypicker.CityPickerActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_device)
public class HomeActivity extends BaseActivity implements BluetoothClient.BluetoothCallback {

    /**
     * Tab codes 0 to 3 and action codes 4 and 5 share one int range, so confirmStopTest can take
     * either kind.
     */
    static final int TAB_HOME = 0;
    private static final int TAB_CSL = 1;
    static final int TAB_DATA = 2;
    static final int TAB_CITY = 3;

    static final int ACTION_BACK = 4;
    static final int ACTION_HISTORY = 5;

    @ViewById
    RadioButton cslButton;

    @ViewById
    RadioButton dataButton;

    @ViewById
    RadioButton cityButton;

    HomeFragment homeFragment;
    CslTestFragment cslFragment;
    DataFragment dataFragment;
    CityListFragment cityFragment;

    @ViewById(R.id.left)
    ImageView leftButton2;

    @ViewById
    TextView titleView;

    @ViewById
    TextView rightTitle;

    @ViewById
    TextView locationText;

    @ViewById
    LinearLayout cityLayout;

    AMapLocationClient locationClient;

    /**
     * When true, onResume opens the city tab and then clears the flag so this happens only once.
     */
    @Extra
    Boolean pendingScreenSwitch;

    @ViewById
    RadioGroup tabGroup;

    @ViewById
    RadioButton homeButton;

    /**
     * Set to true by each CSL tab click. Because cslFragment is built before this flag becomes
     * true, the short-circuit && reaches isTesting() only when the fragment exists.
     */
    boolean cslRunning = false;

    /**
     * Released in onDestroy, where its pending messages are removed and the field is nulled.
     */
    Handler uiHandler = new HomeHandler(this);

    public BluetoothClient getBluetoothClient() {
        return bluetoothClient;
    }

    @Click({R.id.home_button, R.id.csl_button, R.id.data_button, R.id.sc_button, R.id.left, R.id.title_right})
    public void onNavigationClick(View v) {
        switch (v.getId()) {
            case R.id.home_button:
                // The click has already moved the radio group, so rechecking the CSL button keeps
                // the bar on CSL while the dialog is open.
                if (cslRunning && cslFragment.isTesting()) {
                    cslButton.setChecked(true);
                    confirmStopTest(TAB_HOME);
                } else {
                    showTab(TAB_HOME);
                    // A failed time command is only printed, so the switch to the home tab still
                    // stands.
                    try {
                        Cmd cmd = CmdBuilder.buildTimeCmd();
                        bluetoothClient.write(bluetoothDevice, cmd.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.csl_button:
                showTab(TAB_CSL);
                cslRunning = true;
                break;
            case R.id.data_button:
                if (cslRunning && cslFragment.isTesting()) {
                    cslButton.setChecked(true);
                    confirmStopTest(TAB_DATA);
                } else {
                    showTab(TAB_DATA);
                    AppLog.info("HomeActivity=====Api.sync()");
                    try {
                        // After the data tab is shown, a sync-count command is sent to the device;
                        // errors are only printed.
                        Cmd cmd = CmdBuilder.buildSyncCountCmd();
                        bluetoothClient.write(bluetoothDevice, cmd.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.sc_button:
                if (cslRunning && cslFragment.isTesting()) {
                    cslButton.setChecked(true);
                    confirmStopTest(TAB_CITY);
                } else {
                    showTab(TAB_CITY);
                }
                break;
            case R.id.left:
                // The back button is not part of the radio group, so there is no checked state to
                // restore before asking.
                if (cslRunning && cslFragment.isTesting()) {
                    confirmStopTest(ACTION_BACK);
                } else {
                    onBackPressed();
                }
                break;

            case R.id.title_right:
                if (cslRunning && cslFragment.isTesting()) {
                    confirmStopTest(ACTION_HISTORY);
                } else {
                    // Opens history for the same device this screen is connected to.
                    CslHistoryActivity_.intentFor(this).withBluetoothDevice(bluetoothDevice).start();
                }
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Sets the starting state: the home page is shown and its radio button is checked.
     */
    @Override
    public void initServices() {
        super.initServices();
        showTab(TAB_HOME);
        tabGroup.check(R.id.home_button);
        IntentFilter cslFilter = new IntentFilter();
        cslFilter.addAction("CLSBACK");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingScreenSwitch != null && pendingScreenSwitch) {
            showTab(TAB_CITY);
            tabGroup.check(R.id.sc_button);
            pendingScreenSwitch = false;
        }
    }

    /**
     * Hides every page created so far, then adds the requested page on first use or shows it again
     * later, so pages keep their state between switches. All changes go out in one commit. For
     * example, a second TAB_DATA call only hides the others and shows the existing dataFragment.
     */
    void showTab(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        switch (position) {
            case TAB_HOME:
                if (homeFragment == null) {
                    homeFragment = AnnotatedHomeFragment.builder().build();
                    transaction.add(R.id.fl_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                titleView.setText(R.string.home_page);
                titleView.setVisibility(View.VISIBLE);
                leftButton2.setVisibility(View.VISIBLE);
                rightTitle.setVisibility(View.GONE);
                cityLayout.setVisibility(View.GONE);
                break;
            case TAB_CSL:
                if (cslFragment == null) {
                    cslFragment = CslTestFragmentBinder.builder().build();
                    transaction.add(R.id.fl_content, cslFragment);
                } else {
                    transaction.show(cslFragment);
                }
                titleView.setText(R.string.csl_page);
                titleView.setVisibility(View.VISIBLE);
                leftButton2.setVisibility(View.VISIBLE);
                rightTitle.setVisibility(View.VISIBLE);
                cityLayout.setVisibility(View.GONE);
                break;
            case TAB_DATA:
                if (dataFragment == null) {
                    dataFragment = DataFragmentBinder.builder().build();
                    transaction.add(R.id.fl_content, dataFragment);
                } else {
                    transaction.show(dataFragment);
                }
                titleView.setText(R.string.data_page);
                titleView.setVisibility(View.VISIBLE);
                leftButton2.setVisibility(View.VISIBLE);
                rightTitle.setVisibility(View.GONE);
                cityLayout.setVisibility(View.GONE);
                break;
            case TAB_CITY:
                if (cityFragment == null) {
                    cityFragment = CityListBluetoothFragment.builder().build();
                    transaction.add(R.id.fl_content, cityFragment);
                } else {
                    transaction.show(cityFragment);
                }
                titleView.setText(R.string.city_page);
                // For the vi-VN locale the city picker row stays hidden. The left button is made
                // INVISIBLE, not GONE, so the title layout keeps its space.
                if (LocaleUtil.getLanguage().equals("vi-VN")) {
                    cityLayout.setVisibility(View.GONE);
                } else {
                    cityLayout.setVisibility(View.VISIBLE);
                }
                rightTitle.setVisibility(View.GONE);
                leftButton2.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks are needed because each page is created only on its first showTab call.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (cslFragment != null) {
            transaction.hide(cslFragment);
        }
        if (dataFragment != null) {
            transaction.hide(dataFragment);
        }
        if (cityFragment != null) {
            transaction.hide(cityFragment);
        }
    }

    /**
     * Unregisters from the client, disconnects the device and drops every pending handler message,
     * so nothing is delivered to the finished screen.
     */
    @Override
    protected void onDestroy() {

        bluetoothClient.removeCallback(this);
        bluetoothClient.disconnect(bluetoothDevice);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        super.onDestroy();
        locationClient.stopLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each HomeActivity builds its own client with the shared GATT profiles. The location
        // lookup starts right after the client is built.
        bluetoothClient = BluetoothClientBuilder.create(this, BleConstants.gattProfiles).build();
        bluetoothClient.addCallback((BluetoothClient.BluetoothCallback) this);
        initLocation();
    }

    @Click(R.id.city_layout)
    void openCityPicker() {
        Intent intent = new Intent();
        intent.setClass(this, CityPickerActivity.class);
        // Request code 136 must match the @OnActivityResult value on onCityPicked.
        startActivityForResult(intent, 136);
    }

    @OnActivityResult(136)
    void onCityPicked(int resultCode, @OnActivityResult.Extra String data) {
        // Only an OK result with a non-null city string updates the label and posts it.
        if (resultCode == RESULT_OK && data != null) {
            locationText.setText(data);
            postCityChanged(data);
        }
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode with setOnceLocation(true) requests a single fix rather than
        // continuous updates.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);

        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new HomeLocationListener(this));

        locationClient.startLocation();
    }

    void postCityChanged(String data) {
        // Posts the bare city name as a String event, so any subscriber to String events on the
        // default bus receives it.
        EventBus.getDefault().post(data);
    }

    public String getCityName() {
        // Returns whatever text the city label currently shows.
        return locationText.getText().toString();
    }

    @Override
    @UiThread
    public void onDeviceReady(BluetoothDevice mBluetoothDevice) {
        // The client can report other devices, so only callbacks whose address matches
        // bluetoothDevice are handled. The screen is also skipped while finishing or destroyed.
        if (bluetoothDevice.getAddress().equals(mBluetoothDevice.getAddress())) {
            if (!isFinishing() && !isDestroyed()) {
                try {
                    AppLog.info("======send sync time request");
                    Cmd cmd = CmdBuilder.buildTimeCmd();
                    bluetoothClient.write(bluetoothDevice, cmd.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        }
    }

    @Override
    @UiThread
    public void onDeviceDisconnected(BluetoothDevice mBluetoothDevice) {
        AppLog.info("bluetooth disconnected");
        // A disconnect of the matching device shows a toast and closes this screen.
        if (bluetoothDevice.getAddress().equals(mBluetoothDevice.getAddress())) {
            if (!isFinishing() && !isDestroyed()) {
                showToast(R.string.toast_bluetooth_disconnect);
                finish();
            }
        }
    }

    @Override
    @UiThread
    public void onCharacteristicChanged(BluetoothDevice mBluetoothDevice, int connectStatus, BluetoothGattCharacteristic characteristic, byte[] responseBytes) {
    }

    @Override
    @UiThread
    public void onConnectFailed(BluetoothDevice bluetoothDevice, int failReason) {
        hideLoading();
        // Every failure hides the loading view, but only reason code 3 shows the timeout message.
        if (failReason == 3) {
            showToast(R.string.device_connect_timeout);
        }
    }

    @Override
    @UiThread
    public void onConnecting(BluetoothDevice bluetoothDevice) {
        // The spinner stays up until onDeviceReady or onConnectFailed hides it.
        showLoading(getString(R.string.connecting_device));
    }

    // Asks the user to confirm stopping the running CSL test before the given action
    private void confirmStopTest(int action) {
        AlertDialog.Builder dialog_confirm_build = new AlertDialog.Builder(this);
        dialog_confirm_build.setMessage(R.string.csl_dialog_stop_test);
        dialog_confirm_build.setPositiveButton(R.string.csl_dialog_ok_botton,
                new HomeDialogClickListener(this, action));
        // 否认按钮；
        dialog_confirm_build.setNegativeButton(R.string.csl_dialog_cancel_botton, null);
        dialog_confirm_build.show();
    }

    public void setControlsEnabled(boolean enabled) {
        // Toggles the CSL page's four direction layouts. cslFragment must exist, which means the
        // CSL tab has been shown at least once.
        cslFragment.getTopLayout().setEnabled(enabled);
        cslFragment.getLeftLayout().setEnabled(enabled);
        cslFragment.getRightLayout().setEnabled(enabled);
        cslFragment.getBottomLayout().setEnabled(enabled);
    }
}
