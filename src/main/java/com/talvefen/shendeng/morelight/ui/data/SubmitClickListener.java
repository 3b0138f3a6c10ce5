/*
 * Click listener on the submit button; onButtonClick routes the btn_submit id to submitReset,
 * which validates the form before requesting the reset.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final ForgetMobileFragmentBinder fragment;

    SubmitClickListener(ForgetMobileFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClick(view);
    }

}
