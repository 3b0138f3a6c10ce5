/*
 * Runnable that, when run, calls the splash activity's navigateNext; it holds no other state.
 */
package com.talvefen.shendeng.morelight.ui.activity;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
