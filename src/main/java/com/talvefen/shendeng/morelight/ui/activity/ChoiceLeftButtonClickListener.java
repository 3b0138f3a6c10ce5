package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back button: leaves the screen through the activity's onLeftClick.
 */
class ChoiceLeftButtonClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ChoiceLeftButtonClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
