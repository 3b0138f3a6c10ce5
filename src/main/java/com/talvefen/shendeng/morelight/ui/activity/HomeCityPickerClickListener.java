/*
 * Runs HomeActivity_.openCityPicker on each click; the clicked view is ignored, so any view can
 * open the picker.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class HomeCityPickerClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeCityPickerClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCityPicker();
    }
}
