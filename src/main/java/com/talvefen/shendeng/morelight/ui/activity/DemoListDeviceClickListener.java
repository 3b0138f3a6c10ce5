package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Runs DemoActivity_.fetchDeviceList on click; the clicked view is not passed on.
 */
class DemoListDeviceClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoListDeviceClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchDeviceList();
    }
}
