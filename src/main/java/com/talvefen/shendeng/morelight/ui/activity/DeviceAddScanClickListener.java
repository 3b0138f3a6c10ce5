/*
 * Runs DeviceAddActivity_.onScanClick on each click; no view is passed, so any view can share this
 * listener.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DeviceAddScanClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddScanClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onScanClick();
    }
}
