/*
 * Runs FeedBackActivity_.onSubmitClick on each click; the clicked view is ignored, so the activity
 * holds all submit logic.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity_ activity;

    FeedBackSubmitClickListener(FeedBackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
