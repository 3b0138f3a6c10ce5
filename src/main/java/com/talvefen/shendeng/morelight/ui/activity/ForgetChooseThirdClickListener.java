package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs ForgetChooseActivity_.onTitleClick on click; the clicked view is not forwarded.
 */
class ForgetChooseThirdClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseThirdClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
