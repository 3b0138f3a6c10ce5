/*
 * Reacts to account change notifications by reloading the stored account from preferences, handing
 * it to the activity's onAccountUpdated and then closing the activity.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.util.PrefsUtil;

import java.util.Observable;
import java.util.Observer;

class BaseActivityAccountObserver implements Observer {
    final BaseActivity activity;

    BaseActivityAccountObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Returns early when the activity's observable is marked handled, when the activity is
        // already finishing, or when the notification carries any data; only a bare notification
        // reloads.
        if (activity.observable.isHandled() || activity.isFinishing() || data != null) {
            return;
        }

        Account account = PrefsUtil.getAccount(activity.getBaseContext());
        activity.onAccountUpdated(account);
        activity.finish();
    }
}
