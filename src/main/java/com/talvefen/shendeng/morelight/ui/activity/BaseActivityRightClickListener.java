/*
 * Forwards each click on the bound view to the activity's onRightClick, handing over the clicked
 * view unchanged.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class BaseActivityRightClickListener implements View.OnClickListener {
    final BaseActivity_ activity;

    BaseActivityRightClickListener(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
