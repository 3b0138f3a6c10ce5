package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; DeviceAddSecondClickListener does the same for another view.
 */
class DeviceAddFirstClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddFirstClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
