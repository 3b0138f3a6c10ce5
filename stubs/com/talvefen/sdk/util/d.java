/*
 * Stand-in for the SDK's obfuscated dialog helper com.talvefen.sdk.util.d, which no registry serves,
 * under the name its caller uses: b(..) is DialogUtil's confirm dialog, built.
 */
package com.talvefen.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class d {

    private d() {
    }

    public static Dialog b(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        return DialogUtil.buildConfirmDialog(context, message, onConfirm).create();
    }
}
