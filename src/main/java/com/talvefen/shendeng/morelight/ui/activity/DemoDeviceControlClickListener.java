/*
 * Forwards each click to DemoActivity_.onDeviceControlClick with the clicked view, letting the
 * activity branch on which control was pressed.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class DemoDeviceControlClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoDeviceControlClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeviceControlClick(view);
    }
}
