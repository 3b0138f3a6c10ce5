/*
 * Captures a scan result with its activity so that, whenever this Runnable is run, the result is
 * handed to DeviceAddActivity_.onDeviceFound; both fields are fixed at construction.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.sdk.bluetooth.ScanDeviceResult;

class DeviceAddDeviceFoundRunnable implements Runnable {
    final DeviceAddActivity_ activity;
    final ScanDeviceResult result;

    DeviceAddDeviceFoundRunnable(DeviceAddActivity_ activity, ScanDeviceResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.onDeviceFound(result);
    }
}
