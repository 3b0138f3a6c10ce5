package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Passes the clicked view through, so the activity can tell views apart by id.
 */
class UserHelpViewClickListener implements View.OnClickListener {
    final UserHelpActivity_ activity;

    UserHelpViewClickListener(UserHelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
