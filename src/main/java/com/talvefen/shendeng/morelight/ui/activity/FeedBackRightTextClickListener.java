/*
 * Forwards each click to FeedBackActivity_.onRightClick, passing the clicked view so the activity
 * can tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class FeedBackRightTextClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackRightTextClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
