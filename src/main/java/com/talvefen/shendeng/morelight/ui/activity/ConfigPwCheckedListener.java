/*
 * Hands each change of the box's checked state to the activity's onPasswordVisibilityChanged,
 * which sets the password field's transformation method.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.CompoundButton;

/**
 * Show-password box: shows or hides the Wi-Fi password.
 */
class ConfigPwCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigDeviceActivity_ activity;

    ConfigPwCheckedListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // True shows the text as typed; false masks it again.
        activity.onPasswordVisibilityChanged(isChecked);
    }
}
