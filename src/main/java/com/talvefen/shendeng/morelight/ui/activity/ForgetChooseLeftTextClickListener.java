package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same as ForgetChooseLeftButtonClickListener: both run onLeftClick and ignore the view.
 */
class ForgetChooseLeftTextClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseLeftTextClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
