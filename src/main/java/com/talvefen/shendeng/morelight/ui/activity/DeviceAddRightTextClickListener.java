/*
 * Forwards each click to DeviceAddActivity_.onRightClick, passing the clicked view so the activity
 * knows which view was the source.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DeviceAddRightTextClickListener implements View.OnClickListener {
    final DeviceAddActivity_ activity;

    DeviceAddRightTextClickListener(DeviceAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightClick(view);
    }
}
