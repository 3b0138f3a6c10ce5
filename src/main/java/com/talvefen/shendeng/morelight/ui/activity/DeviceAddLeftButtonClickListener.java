package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; DeviceAddLeftTextClickListener does the same for another view.
 */
class DeviceAddLeftButtonClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddLeftButtonClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
