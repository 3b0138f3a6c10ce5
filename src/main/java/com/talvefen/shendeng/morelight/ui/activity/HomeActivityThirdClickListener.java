package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Another listener calling onNavigationClick; the clicked view is passed through.
 */
class HomeActivityThirdClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivityThirdClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
