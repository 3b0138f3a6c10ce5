/*
 * Runs LoginActivity_.onTitleClick on each click; the clicked view is dropped, so the activity
 * cannot tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class LoginTitleClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginTitleClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
