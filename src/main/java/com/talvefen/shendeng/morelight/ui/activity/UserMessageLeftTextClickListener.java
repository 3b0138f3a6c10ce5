package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick; the view is not used.
 */
class UserMessageLeftTextClickListener implements View.OnClickListener {
    final UserMessageActivity_ activity;

    UserMessageLeftTextClickListener(UserMessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
