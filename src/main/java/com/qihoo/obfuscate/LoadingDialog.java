/*
 * One shared progress dialog; show replaces any open one, so at most one is tracked, and the user
 * cannot cancel it.
 */
package com.qihoo.obfuscate;

import android.app.ProgressDialog;
import android.content.Context;

public enum LoadingDialog {
    INSTANCE;

    private ProgressDialog dialog;

    public void show(Context context, String message) {
        dismiss();
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
