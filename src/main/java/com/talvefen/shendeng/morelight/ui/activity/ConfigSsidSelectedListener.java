/*
 * Passes each spinner selection's position to the activity's onSsidSelected, which copies that
 * entry of allSsid into the network name field.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Network spinner: a picked network name goes into the name field.
 */
class ConfigSsidSelectedListener implements AdapterView.OnItemSelectedListener {
    final ConfigDeviceActivity_ activity;

    ConfigSsidSelectedListener(ConfigDeviceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // onSsidSelected skips the spinner's first selection after each new list, and positions
        // outside allSsid.
        activity.onSsidSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
