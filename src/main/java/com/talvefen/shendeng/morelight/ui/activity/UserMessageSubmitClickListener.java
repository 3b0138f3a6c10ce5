package com.talvefen.shendeng.morelight.ui.activity;

import android.view.View;

/**
 * Any click on the bound view calls the activity's saveUserMessage; the view is not used.
 */
class UserMessageSubmitClickListener implements View.OnClickListener {
    final UserMessageActivity_ activity;

    UserMessageSubmitClickListener(UserMessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveUserMessage();
    }
}
