/*
 * Runs DemoActivity_.changePassword on each click; the clicked view is ignored, so one instance
 * could serve any view.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DemoChangePasswordClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoChangePasswordClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.changePassword();
    }
}
