/*
 * Shows toasts either with text through makeText or with a custom view on a Toast built by hand.
 */
package com.obnolix.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShort(View view, Context context) {
        show(view, context, Toast.LENGTH_SHORT);
    }

    public static void showLong(View view, Context context) {
        show(view, context, Toast.LENGTH_LONG);
    }

    private static void show(View view, Context context, int duration) {
        // A Toast made with the constructor has no view, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
