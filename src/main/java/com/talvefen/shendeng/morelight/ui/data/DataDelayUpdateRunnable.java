package com.talvefen.shendeng.morelight.ui.data;

/**
 * Carries only outer. Run passes it to DataFragmentBinder.runSuperDelayUpdateUI.
 */
class DataDelayUpdateRunnable implements Runnable {
    final DataFragmentBinder outer;

    DataDelayUpdateRunnable(DataFragmentBinder outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperDelayUpdateUI(outer);
    }
}
