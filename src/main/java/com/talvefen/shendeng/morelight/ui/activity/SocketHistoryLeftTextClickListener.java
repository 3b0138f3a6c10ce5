package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick, whichever view was clicked.
 */
class SocketHistoryLeftTextClickListener implements View.OnClickListener {
    final SocketHistoryActivity_ activity;

    SocketHistoryLeftTextClickListener(SocketHistoryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
