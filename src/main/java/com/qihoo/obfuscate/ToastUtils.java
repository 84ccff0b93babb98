/*
 * Shows toasts, mapping a duration in milliseconds to the short or long length.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** duration in ms; over 2 seconds shows a long toast. */
    public static void show(Context context, String text, int duration) {
        showAt(context, text, duration, 0);
    }

    public static void showAt(Context context, String text, int duration, int gravity) {
        // Toasts allow only two lengths: 3000 gives long, and 2000 or less gives short.
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Gravity 0 keeps the system's default position.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
