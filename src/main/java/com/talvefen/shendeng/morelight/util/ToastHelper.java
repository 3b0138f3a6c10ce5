/*
 * Both overloads show a LENGTH_SHORT toast at once. One takes text and the other a string resource
 * id, and each needs a Context.
 */
package com.talvefen.shendeng.morelight.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for screens and fragments.
 */
public class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
