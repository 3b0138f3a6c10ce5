package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as DemoPushStartClickListener; only the passed view differs.
 */
class DemoPushStopClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoPushStopClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPushClick(view);
    }
}
