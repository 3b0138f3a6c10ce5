/*
 * Turns a click on its view into a call to ForgetChooseActivity_.onLeftClick, the handler this
 * screen's left header controls share.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; ForgetChooseLeftTextClickListener does the same for another view.
 */
class ForgetChooseLeftButtonClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseLeftButtonClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view isn't forwarded.
        activity.onLeftClick();
    }
}
