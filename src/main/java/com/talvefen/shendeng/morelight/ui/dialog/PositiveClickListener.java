/*
 * Handles the positive text button: it reads the builder's positiveListener at click time, calls
 * it with BUTTON_POSITIVE, then cancels the dialog, which runs any cancel listener before
 * dismissing.
 */
package com.talvefen.shendeng.morelight.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
        this.dialog.cancel();
    }
}
