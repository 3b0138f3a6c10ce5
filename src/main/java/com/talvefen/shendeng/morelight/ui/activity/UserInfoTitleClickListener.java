package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick.
 */
class UserInfoTitleClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;

    UserInfoTitleClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
