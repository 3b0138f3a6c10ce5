package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.uploadAvatar on click; the clicked view is not passed on.
 */
class DemoUploadClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoUploadClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.uploadAvatar();
    }
}
