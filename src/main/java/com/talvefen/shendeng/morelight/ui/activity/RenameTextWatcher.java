/*
 * Toggles a button's enabled state from the edited text's length after every change; the before
 * and on-change callbacks do nothing, so only the final text matters.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps the rename dialog's confirm button enabled only while the name field holds text.
 */
class RenameTextWatcher implements TextWatcher {
    final MainActivity2 activity;
    final Button button;

    RenameTextWatcher(MainActivity2 activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field (length 0) disables the button, and any length of 1 or more enables it,
        // so a single space still counts as text.
        button.setEnabled(s.length() > 0);
    }
}
