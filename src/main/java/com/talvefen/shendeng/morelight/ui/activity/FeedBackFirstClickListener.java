package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; FeedBackSecondClickListener does the same for another view.
 */
class FeedBackFirstClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackFirstClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
