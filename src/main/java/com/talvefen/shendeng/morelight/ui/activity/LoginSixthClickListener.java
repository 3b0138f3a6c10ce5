package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Calls activity.onClick with the view; LoginSeventhClickListener has the same target.
 */
class LoginSixthClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginSixthClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
