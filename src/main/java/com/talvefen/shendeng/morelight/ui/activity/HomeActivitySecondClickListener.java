package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * One of several listeners calling onNavigationClick; only the passed view differs.
 */
class HomeActivitySecondClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeActivitySecondClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
