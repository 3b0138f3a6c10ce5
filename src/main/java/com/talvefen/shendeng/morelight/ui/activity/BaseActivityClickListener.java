package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick.
 */
class BaseActivityClickListener implements View.OnClickListener {
    final BaseActivity_ activity;

    BaseActivityClickListener(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
