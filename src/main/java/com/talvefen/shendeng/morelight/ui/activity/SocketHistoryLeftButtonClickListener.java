package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick; the clicked view is not used.
 */
class SocketHistoryLeftButtonClickListener implements View.OnClickListener {
    final SocketHistoryActivity_ activity;

    SocketHistoryLeftButtonClickListener(SocketHistoryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
