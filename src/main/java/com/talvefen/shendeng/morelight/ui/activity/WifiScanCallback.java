package com.talvefen.shendeng.morelight.ui.activity;

import android.net.wifi.ScanResult;

import com.talvefen.sdk.wifi.WifiScanListener;

import java.util.List;

// wifi扫描回调，获取可视wifi列表
// wifi scanning callback to get available wifi list
class WifiScanCallback implements WifiScanListener {
    final ConfigDeviceActivity activity;

    WifiScanCallback(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished(List<ScanResult> scanResults, List<ScanResult> otherResults) {
        String[] ssids = new String[scanResults.size()];
        // the first entry is the SSID currently entered in the activity
        ssids[0] = activity.ssidEdit.getText().toString();
        for (int i = 0; i < scanResults.size(); i++) {
            if (i != 0 || ssids[0] == null) {
                ssids[i] = scanResults.get(i).SSID;
            }
        }
        activity.allSsid = ssids;
        activity.updateSsidList();
    }

    @Override
    public void onScanError(int errorCode) {

    }
}
