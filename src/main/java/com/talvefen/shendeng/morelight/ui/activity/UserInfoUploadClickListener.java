/*
 * Calls the activity's uploadUserInfo on each click of the bound view; the clicked view itself is
 * ignored.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class UserInfoUploadClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;

    UserInfoUploadClickListener(UserInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.uploadUserInfo();
    }
}
