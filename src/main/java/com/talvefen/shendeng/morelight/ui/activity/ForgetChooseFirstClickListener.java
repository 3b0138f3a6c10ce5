package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; ForgetChooseSecondClickListener does the same for another view.
 */
class ForgetChooseFirstClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseFirstClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
