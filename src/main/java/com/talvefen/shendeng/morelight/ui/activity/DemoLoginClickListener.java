package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.login on click; the clicked view is not passed on.
 */
class DemoLoginClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoLoginClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.login();
    }
}
