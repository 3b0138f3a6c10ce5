/*
 * Runs ForgetChooseActivity_.onTitleClick on each click; the clicked view is dropped, so the
 * activity cannot tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ForgetChooseTitleClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseTitleClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
