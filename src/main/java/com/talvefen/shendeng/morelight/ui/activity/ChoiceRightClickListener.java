package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Header right text: passes the clicked view to onRightClick.
 */
class ChoiceRightClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    ChoiceRightClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
