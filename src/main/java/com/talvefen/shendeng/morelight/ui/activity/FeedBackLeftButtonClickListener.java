package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; FeedBackLeftTextClickListener does the same for another view.
 */
class FeedBackLeftButtonClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackLeftButtonClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
