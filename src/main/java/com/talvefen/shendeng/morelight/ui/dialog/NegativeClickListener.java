/*
 * Handles the negative button: it reads the builder's negativeListener at click time, calls it
 * with BUTTON_NEGATIVE, then dismisses the dialog without cancelling it.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

// 点击事件
class NegativeClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        this.dialog.dismiss();
    }
}
