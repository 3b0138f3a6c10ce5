package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Passes the clicked view through, so the activity knows which view was used.
 */
class TestMainSendClickListener implements View.OnClickListener {
    final TestMainActivity_ activity;

    TestMainSendClickListener(TestMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }
}
