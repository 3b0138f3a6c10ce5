package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.openRegister on click; the clicked view is not passed on.
 */
class RegisterClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    RegisterClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRegister();
    }
}
