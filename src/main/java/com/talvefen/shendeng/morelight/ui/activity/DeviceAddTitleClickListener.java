/*
 * Runs DeviceAddActivity_.onTitleClick on each click; the clicked view is ignored, so the activity
 * cannot tell which view fired.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DeviceAddTitleClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddTitleClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
