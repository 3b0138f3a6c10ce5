/*
 * Ends the ready countdown by hiding the fragment's readyImage, stopping the one-shot
 * AnimationDrawable and then running the completion. playReadyAnimation posts it one frame-length
 * after the frames finish.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class AnimationEndRunnable implements Runnable {
    final CslTestFragment fragment;
    final AnimationDrawable drawable;
    final Runnable completion;

    AnimationEndRunnable(CslTestFragment fragment, AnimationDrawable drawable, Runnable completion) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.completion = completion;
    }

    @Override
    public void run() {
        this.fragment.readyImage.setVisibility(View.GONE);
        this.drawable.stop();
        this.completion.run();
    }
}
