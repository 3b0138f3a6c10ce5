/*
 * Forwards each click to LoginActivity_.onWeiboClick, passing the clicked view so the activity can
 * tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginWeiboClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginWeiboClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onWeiboClick(view);
    }
}
