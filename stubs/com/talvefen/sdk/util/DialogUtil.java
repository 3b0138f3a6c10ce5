/*
 * Stand-in for the SDK's dialog helper com.talvefen.sdk.util.DialogUtil, which no registry serves:
 * platform AlertDialogs with the platform's OK / Cancel labels.
 */
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogUtil {

    private DialogUtil() {
    }

    /** A titled dialog around view; OK calls onConfirm, Cancel closes it. */
    public static AlertDialog.Builder createBuilder(Context context, String title, View view,
                                                    DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null);
    }

    /** Asks message; OK calls onConfirm, Cancel closes it. */
    public static AlertDialog.Builder buildConfirmDialog(Context context, String message,
                                                         DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null);
    }

    /** Shows message with an OK button that closes it. */
    public static Dialog createDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
