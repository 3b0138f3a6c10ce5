package com.talvefen.shendeng.morelight.ui.widget;

import java.util.TimerTask;

/**
 * One tick of MarqueeView's auto play: counts lastPage on and scrolls to it. Runs on the timer's
 * thread; scrollToPage moves the work to the UI thread.
 */
class AutoScrollTask extends TimerTask {
    final MarqueeView marqueeView;

    AutoScrollTask(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void run() {
        marqueeView.scrollToPage(++marqueeView.lastPage);
    }
}
