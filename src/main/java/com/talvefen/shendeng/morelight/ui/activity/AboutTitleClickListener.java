/*
 * Runs AboutActivity_.onTitleClick on each click; the clicked view is dropped, so the activity
 * cannot tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class AboutTitleClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutTitleClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
