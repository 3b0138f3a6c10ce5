package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; LoginThirdClickListener does the same for another view.
 */
class LoginFirstClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginFirstClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
