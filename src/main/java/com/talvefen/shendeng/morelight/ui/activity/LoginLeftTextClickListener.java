package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as LoginLeftButtonClickListener: onLeftClick, with the clicked view ignored.
 */
class LoginLeftTextClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginLeftTextClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
