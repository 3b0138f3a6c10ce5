package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as FeedBackLeftButtonClickListener: runs onLeftClick, ignoring the clicked view.
 */
class FeedBackLeftTextClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackLeftTextClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
