/*
 * Click listener on the country chooser view that hands the clicked view to onButtonClick, which
 * dispatches on the view id.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.view.View;

class CountryClickListener implements View.OnClickListener {

    final ForgetMobileFragmentBinder fragment;

    CountryClickListener(ForgetMobileFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClick(view);
    }

}
