package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick.
 */
class UserHelpTitleClickListener implements View.OnClickListener {
    final UserHelpActivity_ activity;

    UserHelpTitleClickListener(UserHelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
