package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.fetchUserInfo on click; the clicked view is not passed on.
 */
class DemoActivitySecondClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoActivitySecondClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchUserInfo();
    }
}
