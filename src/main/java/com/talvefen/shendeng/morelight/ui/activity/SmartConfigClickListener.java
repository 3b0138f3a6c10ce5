package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Smart-config button: the activity tells the two options apart by the view's id.
 */
class SmartConfigClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    SmartConfigClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionClicked(view);
    }
}
