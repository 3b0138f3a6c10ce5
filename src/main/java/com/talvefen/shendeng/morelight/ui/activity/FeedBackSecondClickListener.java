package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as FeedBackFirstClickListener: runs onLeftClick, ignoring the clicked view.
 */
class FeedBackSecondClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackSecondClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
