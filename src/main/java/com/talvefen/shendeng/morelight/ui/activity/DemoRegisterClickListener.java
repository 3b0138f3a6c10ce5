package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.openRegister on click; the clicked view is not passed on.
 */
class DemoRegisterClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoRegisterClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRegister();
    }
}
