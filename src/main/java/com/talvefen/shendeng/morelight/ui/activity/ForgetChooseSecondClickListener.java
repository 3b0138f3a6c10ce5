package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as ForgetChooseFirstClickListener: both run onLeftClick and ignore the view.
 */
class ForgetChooseSecondClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseSecondClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
