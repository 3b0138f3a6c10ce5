package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick.
 */
class BaseActivityLeftTextClickListener implements View.OnClickListener {
    final BaseActivity_ activity;

    BaseActivityLeftTextClickListener(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
