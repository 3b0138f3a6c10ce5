package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as DeviceAddFirstClickListener: both run onLeftClick without the view.
 */
class DeviceAddSecondClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddSecondClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
