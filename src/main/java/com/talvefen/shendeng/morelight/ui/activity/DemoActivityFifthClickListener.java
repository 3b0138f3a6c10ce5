package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Same target as DemoActivityFourthClickListener; only the passed view differs.
 */
class DemoActivityFifthClickListener implements View.OnClickListener {
    final DemoActivity_ activity;

    DemoActivityFifthClickListener(DemoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPushClick(view);
    }
}
