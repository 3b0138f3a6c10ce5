package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DeviceAddActivity_.onScanClick on click; the view is not passed.
 */
class DeviceAddFifthClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddFifthClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onScanClick();
    }
}
