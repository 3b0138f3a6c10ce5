package com.talvefen.shendeng.morelight.ui.activity;

/**
 * Calls showScanIdle when run; carries no state besides the activity.
 */
class DeviceAddSecondRunnable implements Runnable {
    final DeviceAddActivity_ activity;

    DeviceAddSecondRunnable(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showScanIdle();
    }
}
