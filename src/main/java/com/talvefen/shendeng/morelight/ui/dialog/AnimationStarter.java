/*
 * A runnable that LoadingDialog posts to its image view; when it runs, it starts the dialog's
 * frame animation.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

// 启动加载动画
class AnimationStarter implements Runnable {
    final LoadingDialog dialog;

    AnimationStarter(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.animation.start();
    }
}
