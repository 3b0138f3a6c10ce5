package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick.
 */
class TestMainTitleClickListener implements View.OnClickListener {
    final TestMainActivity_ activity;

    TestMainTitleClickListener(TestMainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
