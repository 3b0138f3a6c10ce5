package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Start button: sends the network name and password to the device.
 */
class ConfigStartClickListener implements View.OnClickListener {
    final ConfigDeviceActivity_ activity;

    ConfigStartClickListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onStartClick();
    }
}
