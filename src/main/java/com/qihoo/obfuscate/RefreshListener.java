/*
 * A callback run when the user asks for the record list to reload.
 */
package com.qihoo.obfuscate;

public interface RefreshListener {
    void onRefresh();
}
