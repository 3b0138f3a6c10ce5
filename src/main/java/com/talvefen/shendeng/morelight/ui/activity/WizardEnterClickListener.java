/*
 * Calls the activity's onEnterClick on each click of the bound view; the clicked view itself is
 * ignored.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

class WizardEnterClickListener implements View.OnClickListener {
    final WizardActivity_ activity;

    WizardEnterClickListener(WizardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEnterClick();
    }
}
