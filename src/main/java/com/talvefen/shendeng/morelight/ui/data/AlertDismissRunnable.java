/*
 * Runnable that holds the CslHandler creating it; CslHandler passes it as the ok argument of
 * showAlert when handling MSG_ALERT.
 */
package com.talvefen.shendeng.morelight.ui.data;

class AlertDismissRunnable implements Runnable {

    final CslHandler handler;

    AlertDismissRunnable(CslHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

    }

}
