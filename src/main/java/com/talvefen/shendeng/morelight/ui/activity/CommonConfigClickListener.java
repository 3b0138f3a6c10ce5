package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Common-config button: the activity tells the two options apart by the view's id.
 */
class CommonConfigClickListener implements View.OnClickListener {
    final ConfigDeviceChoiceActivity_ activity;

    CommonConfigClickListener(ConfigDeviceChoiceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionClicked(view);
    }
}
