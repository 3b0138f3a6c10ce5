/*
 * Runs HomeActivity_.onTitleClick on each click; the clicked view is dropped, so the source is
 * unknown.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeTitleClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeTitleClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
