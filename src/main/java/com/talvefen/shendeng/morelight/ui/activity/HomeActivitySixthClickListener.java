package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as HomeActivityFourthClickListener: onLeftClick, with the view ignored.
 */
class HomeActivitySixthClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivitySixthClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
