package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick.
 */
class TestMainLeftButtonClickListener implements View.OnClickListener {
    final TestMainActivity_ activity;

    TestMainLeftButtonClickListener(TestMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
