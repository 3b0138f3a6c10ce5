package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as LoginFirstClickListener: onLeftClick, with the clicked view ignored.
 */
class LoginThirdClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginThirdClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
