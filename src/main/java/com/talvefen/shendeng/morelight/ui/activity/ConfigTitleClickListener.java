package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header title: counts taps toward the test mode through onTitleClick.
 */
class ConfigTitleClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigTitleClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
