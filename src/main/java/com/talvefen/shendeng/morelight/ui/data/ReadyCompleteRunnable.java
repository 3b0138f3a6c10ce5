/*
 * Runnable holding the fragment; startCountdown passes it to playReadyAnimation, and
 * AnimationEndRunnable runs it once readyImage is hidden.
 */
package com.talvefen.shendeng.morelight.ui.data;

class ReadyCompleteRunnable implements Runnable {
    final CslTestFragment fragment;

    ReadyCompleteRunnable(CslTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

    }

}
