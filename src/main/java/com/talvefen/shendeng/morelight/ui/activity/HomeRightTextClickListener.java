/*
 * Forwards each click to HomeActivity_.onRightClick, passing the clicked view so the activity can
 * tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeRightTextClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeRightTextClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
