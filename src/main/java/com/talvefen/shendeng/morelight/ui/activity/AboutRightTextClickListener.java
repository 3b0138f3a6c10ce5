/*
 * Forwards each click to AboutActivity_.onRightClick, passing the clicked view so the activity can
 * tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class AboutRightTextClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutRightTextClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
