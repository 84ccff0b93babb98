/*
 * The single event entry point that pay pages use to report user actions.
 */
package com.qihoo.obfuscate;

import android.view.View;

/**
 * Receives the pay views' events (65285 exit, 65286 other pay method, 65291 submit, 65294 status).
 */
public interface ViewEventListener {
    void onViewEvent(int id, View v, Object... params);
}
