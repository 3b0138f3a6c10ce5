package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as DeviceAddLeftButtonClickListener: both run onLeftClick without the view.
 */
class DeviceAddLeftTextClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddLeftTextClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
