package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back button: leaves the screen through the activity's onLeftClick.
 */
class ConfigLeftButtonClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigLeftButtonClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
