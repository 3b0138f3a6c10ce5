/*
 * Opens the activity's action dialog through showActionDialog on each click of the bound view,
 * whichever view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class UserInfoActionDialogClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;

    UserInfoActionDialogClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showActionDialog();
    }
}
