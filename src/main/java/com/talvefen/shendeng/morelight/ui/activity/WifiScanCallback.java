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
        String[] ssids = new String[scanResults.size() + 1];
        // the first entry is the SSID currently entered in the activity, then the scanned ones
        ssids[0] = activity.ssidEdit.getText().toString();
        for (int i = 0; i < scanResults.size(); i++) {
            ssids[i + 1] = scanResults.get(i).SSID;
        }
        activity.allSsid = ssids;
        activity.updateSsidList();
    }

    @Override
    public void onScanError(int errorCode) {

    }
}
