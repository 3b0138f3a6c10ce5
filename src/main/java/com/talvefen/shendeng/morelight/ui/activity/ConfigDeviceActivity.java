package com.talvefen.shendeng.morelight.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.talvefen.sdk.connect.WifiHelper;
import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.callback.WifiConfigCallback;
import com.talvefen.shendeng.morelight.ui.widget.CircleProgressBar;
import com.talvefen.shendeng.morelight.wifi.WifiConfigTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;

/**
 * Puts a Wi-Fi device onto the phone's network: the user picks or types the network name and its
 * password, and WifiConfigTask sends them until the device answers or the countdown ends. A
 * configured device closes the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_connectdevice)
public class ConfigDeviceActivity extends BaseActivity implements WifiConfigCallback {
    /**
     * Seconds the device is given to join the network.
     */
    private static final int CONFIG_SECONDS = 60;

    @Extra
    String[] allSsid;
    @Extra
    String scanQrCode;
    @Extra
    int configDeviceType;
    @Extra
    String companyId;
    @Extra
    int currentNetworkId;
    @Extra
    String deviceSsid;

    @ViewById
    LinearLayout connectConfig;
    @ViewById
    LinearLayout connectWaiting;
    @ViewById
    CircleProgressBar connectProgress;
    @ViewById
    Button connectStart;
    @ViewById
    CheckBox pwCheckbox;
    @ViewById
    EditText pwEdit;
    @ViewById
    EditText ssidEdit;
    @ViewById
    Spinner ssidSpinner;

    /**
     * Access token handed out by ConfigDeviceTokenProvider.
     */
    String token;

    WifiConfigTask configTask;
    CountDownTimer countDownTimer;
    /**
     * True from a new list until the spinner's own first selection in it, which isn't the user's pick.
     */
    boolean ssidListNew;

    @AfterViews
    void initTitle() {
        showTitle(R.string.device_add);
        ssidEdit.setText(deviceSsid);
        updateSsidList();
        WifiHelper.getInstance(this).startScan(new WifiScanCallback(this), null);
    }

    /**
     * Shows allSsid in the spinner, on the entry the name field already holds if it is listed;
     * picking one copies it into the name field. A scan started with the screen lists the networks
     * again, the name in the field first.
     */
    void updateSsidList() {
        String[] items = allSsid == null ? new String[0] : allSsid;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ssidSpinner.setAdapter(adapter);
        ssidListNew = items.length > 0;
        int selected = Arrays.asList(items).indexOf(ssidEdit.getText().toString());
        if (selected >= 0) {
            ssidSpinner.setSelection(selected);
        }
    }

    void onSsidSelected(int position) {
        if (ssidListNew) {
            ssidListNew = false;
            return;
        }
        if (allSsid != null && position >= 0 && position < allSsid.length && allSsid[position] != null) {
            ssidEdit.setText(allSsid[position]);
        }
    }

    void onPasswordVisibilityChanged(boolean checked) {
        if (checked) {
            pwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    void onStartClick() {
        String ssid = ssidEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(getString(R.string.label_hint_wifi_ssid));
            return;
        }
        connectConfig.setVisibility(View.GONE);
        connectWaiting.setVisibility(View.VISIBLE);
        connectProgress.setMaxProgress(CONFIG_SECONDS);
        connectProgress.setProgress(CONFIG_SECONDS);

        configTask = new WifiConfigTask(this, this);
        configTask.execute(ssid, pwEdit.getText().toString());
        countDownTimer = new CountDownTimer(CONFIG_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                connectProgress.setProgress((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                stopConfig();
                showToast(R.string.device_connect_timeout);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops sending and the countdown and shows the form again.
     */
    void stopConfig() {
        if (configTask != null) {
            configTask.cancelTask();
            configTask = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        connectWaiting.setVisibility(View.GONE);
        connectConfig.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWifiNotConnected() {
        stopConfig();
        showToast(R.string.network_error);
    }

    @Override
    public void onDeviceConfigured(String device) {
        stopConfig();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        stopConfig();
        super.onDestroy();
    }
}
