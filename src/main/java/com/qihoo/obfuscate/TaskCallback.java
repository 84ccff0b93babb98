/*
 * The result handler for ServerTask; onCancelled does nothing unless it is overridden.
 */
package com.qihoo.obfuscate;

import android.content.Context;

public abstract class TaskCallback {
    public abstract void onResult(String result, Context context);

    public void onCancelled() {
    }
}
