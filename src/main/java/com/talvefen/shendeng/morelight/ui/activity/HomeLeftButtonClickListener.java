package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; HomeLeftTextClickListener does the same for another view.
 */
class HomeLeftButtonClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeLeftButtonClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
