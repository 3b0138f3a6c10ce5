/*
 * Forwards each click to LoginActivity_.onRightClick, passing the clicked view so the activity can
 * tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginRightTextClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginRightTextClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
