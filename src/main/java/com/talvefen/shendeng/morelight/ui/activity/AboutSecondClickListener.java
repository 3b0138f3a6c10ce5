package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs AboutActivity_.onTitleClick on click; the clicked view is not forwarded.
 */
class AboutSecondClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutSecondClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
