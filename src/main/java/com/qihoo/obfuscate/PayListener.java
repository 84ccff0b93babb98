/*
 * Receives the start of a payment and, later, its result with the pay type code and a message.
 */
package com.qihoo.obfuscate;

public abstract class PayListener {
    public abstract void onStart();

    public abstract void onResult(PayResult result, String payTypeCode, String message);
}
