/*
 * Forwards each click on the bound view to the activity's onRightClick, passing the clicked view
 * along so the handler can inspect it.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class BaseActivityRightTextClickListener implements View.OnClickListener {
    final BaseActivity_ activity;

    BaseActivityRightTextClickListener(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
