package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onPushClick with the view; DemoActivityFifthClickListener has the same target.
 */
class DemoActivityFourthClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoActivityFourthClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPushClick(view);
    }
}
