/*
 * Forwards clicks to HomeActivity_.onNavigationClick with the clicked view, which the activity
 * must use to recognise this entry.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeHistoryClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeHistoryClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
