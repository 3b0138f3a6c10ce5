/*
 * Calls DeviceAddActivity_.showScanIdle when run, so the idle-state update can be handed off and
 * executed later.
 */
package com.talvefen.shendeng.morelight.ui.activity;

class DeviceAddScanIdleRunnable implements Runnable {
    final DeviceAddActivity_ activity;

    DeviceAddScanIdleRunnable(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showScanIdle();
    }
}
