/*
 * Logs the caller's stack frame, the one just above d(), under the tag PayLog.
 */
package com.qihoo.obfuscate;

import android.util.Log;

/**
 * Debug log: records which line of the pay flow was reached.
 */
public class PayLog {
    public static void d() {
        Log.d("PayLog", String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
