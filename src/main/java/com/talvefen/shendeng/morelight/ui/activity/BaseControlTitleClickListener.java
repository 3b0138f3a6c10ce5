package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick; the view is not used.
 */
class BaseControlTitleClickListener implements View.OnClickListener {
    final BaseControlActivity_ activity;

    BaseControlTitleClickListener(BaseControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
