/*
 * Receives a result as a raw map of values.
 */
package com.qihoo.obfuscate;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map map);
}
