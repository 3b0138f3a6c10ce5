package com.talvefen.shendeng.morelight.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After each change of the user name text it calls the activity's onUserNameTextChanged.
 */
class UsernameTextWatcher implements TextWatcher {
    final LoginActivity_ activity;

    UsernameTextWatcher(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onUserNameTextChanged();
    }
}
