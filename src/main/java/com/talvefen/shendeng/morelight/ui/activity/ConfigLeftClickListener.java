package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back button: leaves the screen through the activity's onLeftClick.
 */
class ConfigLeftClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigLeftClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
