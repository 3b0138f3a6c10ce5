package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick.
 */
class ChangePWTitleClickListener implements View.OnClickListener {
    final ChangePWActivity_ activity;

    ChangePWTitleClickListener(ChangePWActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
