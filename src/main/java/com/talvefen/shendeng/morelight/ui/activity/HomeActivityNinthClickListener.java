package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onNavigationClick, as several other listeners do; the clicked view is passed through.
 */
class HomeActivityNinthClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivityNinthClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
