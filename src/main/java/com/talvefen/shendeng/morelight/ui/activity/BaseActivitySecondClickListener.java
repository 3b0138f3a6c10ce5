package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick.
 */
class BaseActivitySecondClickListener implements View.OnClickListener {
    final BaseActivity_ activity;

    BaseActivitySecondClickListener(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
