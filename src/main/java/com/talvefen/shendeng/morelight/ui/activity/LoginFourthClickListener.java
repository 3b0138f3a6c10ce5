package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs LoginActivity_.onTitleClick on click; the clicked view is not passed.
 */
class LoginFourthClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginFourthClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
