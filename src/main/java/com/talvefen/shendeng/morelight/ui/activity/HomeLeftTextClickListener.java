package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as HomeLeftButtonClickListener: onLeftClick, with the view ignored.
 */
class HomeLeftTextClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeLeftTextClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
