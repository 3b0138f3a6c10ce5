/*
 * Forwards each click to ForgetChooseActivity_.onRightClick, passing the clicked view so the
 * activity can tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class ForgetChooseRightTextClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseRightTextClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
