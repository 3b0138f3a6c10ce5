package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onTitleClick.
 */
class WebTestTitleClickListener implements View.OnClickListener {
    final WebTestActivity_ activity;

    WebTestTitleClickListener(WebTestActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
