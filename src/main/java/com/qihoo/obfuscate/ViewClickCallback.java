/*
 * One-method callback that receives a clicked view; the header listeners forward clicks through
 * it.
 */
package com.qihoo.obfuscate;

import android.view.View;

public interface ViewClickCallback {
    void onViewClick(View view);

}
