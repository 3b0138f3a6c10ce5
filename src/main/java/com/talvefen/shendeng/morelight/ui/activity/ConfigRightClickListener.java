package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header right text: passes the clicked view to onRightClick.
 */
class ConfigRightClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigRightClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
