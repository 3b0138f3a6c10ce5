package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's onLeftClick; the view is not used.
 */
class AboutCompanyLeftTextClickListener implements View.OnClickListener {
    final AboutCompanyActivity_ activity;

    AboutCompanyLeftTextClickListener(AboutCompanyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftClick();
    }
}
