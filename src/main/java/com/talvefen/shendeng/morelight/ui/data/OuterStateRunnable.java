package com.talvefen.shendeng.morelight.ui.data;

/**
 * Carries only outer. Run passes it to DataFragment2.access$000.
 */
class OuterStateRunnable implements Runnable {
    final DataFragment2 outer;

    OuterStateRunnable(DataFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DataFragment2.access$000(outer);
    }
}
