package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header title: counts taps toward the test mode through onTitleClick.
 */
class ChoiceTitleClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ChoiceTitleClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
