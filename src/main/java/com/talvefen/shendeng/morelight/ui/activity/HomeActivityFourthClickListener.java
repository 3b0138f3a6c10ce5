package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; HomeActivitySixthClickListener does the same for another view.
 */
class HomeActivityFourthClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivityFourthClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
