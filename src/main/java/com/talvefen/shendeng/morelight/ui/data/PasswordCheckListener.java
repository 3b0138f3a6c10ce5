/*
 * Checked-change listener for the password checkbox. It passes the button and its state to
 * onPasswordToggle, which switches the password field between plain and masked text.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.widget.CompoundButton;

class PasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetMobileFragmentBinder fragment;

    PasswordCheckListener(ForgetMobileFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.onPasswordToggle(compoundButton, checked);
    }

}
