package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.changePassword on click; the clicked view is not used.
 */
class DemoActivityThirdClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoActivityThirdClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.changePassword();
    }
}
