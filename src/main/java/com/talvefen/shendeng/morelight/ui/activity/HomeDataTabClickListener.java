/*
 * Forwards clicks to HomeActivity_.onNavigationClick with the clicked view, which the activity
 * must use to recognise this tab.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeDataTabClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeDataTabClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
