package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onPushClick with the view; DemoPushStopClickListener has the same target.
 */
class DemoPushStartClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoPushStartClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPushClick(view);
    }
}
