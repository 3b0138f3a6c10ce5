package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls onLeftClick; LoginLeftTextClickListener does the same for another view.
 */
class LoginLeftButtonClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginLeftButtonClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
