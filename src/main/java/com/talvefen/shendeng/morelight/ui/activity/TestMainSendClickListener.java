package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onSendClick; the view is not used.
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
