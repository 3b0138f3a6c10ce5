/*
 * Forwards each checked change to LoginActivity_.onPasswordVisibilityChanged with the button and
 * its new state, so the activity decides how to show the password.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity_ activity;

    LoginCheckedChangeListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onPasswordVisibilityChanged(buttonView, isChecked);
    }
}
