package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls activity.onClick with the view; LoginSignInClickListener has the same target.
 */
class LoginForgetClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginForgetClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
