/*
 * Click listener on the register button that forwards the view to onButtonClick, where the action
 * depends on the view id.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final ForgetMobileFragmentBinder fragment;

    RegisterClickListener(ForgetMobileFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClick(view);
    }

}
