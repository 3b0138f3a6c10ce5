/*
 * Forwards clicks to HomeActivity_.onNavigationClick with the view; the city, CSL, data, history
 * and home tab listeners call the same method, so only the view distinguishes them.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeBackNavigationClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeBackNavigationClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
