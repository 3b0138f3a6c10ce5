/*
 * Runs DemoActivity_.fetchUserInfo on each click, ignoring the clicked view, so the request steps
 * stay inside the activity.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DemoUserInfoClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoUserInfoClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchUserInfo();
    }
}
