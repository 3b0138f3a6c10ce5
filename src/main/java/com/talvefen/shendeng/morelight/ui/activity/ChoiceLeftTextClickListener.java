package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header back text: leaves the screen through the activity's onLeftClick.
 */
class ChoiceLeftTextClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ChoiceLeftTextClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
