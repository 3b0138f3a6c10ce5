/*
 * Click listener on the validate button; onButtonClick routes its id to sendValidateCode, which
 * checks the number, starts the countdown and requests a code.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {

    final ForgetMobileFragmentBinder fragment;

    ValidateClickListener(ForgetMobileFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClick(view);
    }

}
