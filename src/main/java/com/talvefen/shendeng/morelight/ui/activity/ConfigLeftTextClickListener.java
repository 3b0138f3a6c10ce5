package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back text: leaves the screen through the activity's onLeftClick.
 */
class ConfigLeftTextClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigLeftTextClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
