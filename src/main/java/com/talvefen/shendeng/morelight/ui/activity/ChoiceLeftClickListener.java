package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back button: leaves the screen through the activity's onLeftClick.
 */
class ChoiceLeftClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ChoiceLeftClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
