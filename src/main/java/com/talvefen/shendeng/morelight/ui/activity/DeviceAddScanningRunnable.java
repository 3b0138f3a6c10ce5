/*
 * Calls DeviceAddActivity_.showScanning when run, so the scanning-state update can be handed off
 * and executed later.
 */
package com.talvefen.shendeng.morelight.ui.activity;

class DeviceAddScanningRunnable implements Runnable {
    final DeviceAddActivity_ activity;

    DeviceAddScanningRunnable(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showScanning();
    }
}
