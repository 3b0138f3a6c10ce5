/*
 * Lets the user choose between two setup routes and passes success back to its caller. The
 * smartConfig option forwards this screen's extras, a config device type of 2 and the company id
 * to ConfigDeviceActivity_. The commonConfig option opens the Wi-Fi access point list. Both use
 * request code 1.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talvefen.sdk.config.AppConfig;
import com.talvefen.shendeng.morelight.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_connectdevice_choice)
public class ConfigDeviceChoiceActivity extends BaseActivity {

    @Extra String deviceSsid;

    @Extra String[] allSsid;

    @Extra String scanQrCode;

    @Extra int currentNetworkId;

    @AfterViews
    void initTitle() {
        showTitle(R.string.device_add);
    }

    @Click({R.id.smartConfig, R.id.commonConfig})
    void onOptionClicked(View view) {
        switch (view.getId()) {
            case R.id.smartConfig:
                ConfigDeviceActivity_.intentBuilder(this).setScanQrCodeCode(scanQrCode).setConfigDeviceType(2).setCurrentNetworkId(currentNetworkId).setDeviceSsid(deviceSsid).setAllSsid(allSsid).setCompanyId(AppConfig.getCompanyId(this)).startForResult(1);
                break;
            case R.id.commonConfig:
                ScanWifiAPListActiivty_.intent(this).startForResult(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any launched screen returning RESULT_OK closes this one
        // with RESULT_OK, while a cancel keeps it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
