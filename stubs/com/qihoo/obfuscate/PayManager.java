/*
 * STAND-IN for the pay gateway and its server, which cannot be had here. It takes each order
 * into PayServer's records and answers unpaid (FAILED with a message), unless a test's own call
 * of setNextResult sets the one next result.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public enum PayManager {
    INSTANCE;

    static final String UNPAID = "测试支付网关：订单未支付";
    private PayResult nextResult = PayResult.FAILED;
    private String nextMessage = UNPAID;

    public void setNextResult(PayResult result, String message) {
        nextResult = result;
        nextMessage = message;
    }

    /** Calls onStart, then onResult from the main looper. */
    public void pay(Activity activity, Intent intent, PayParams params, Map<String, String> order, PayListener listener) {
        listener.onStart();
        PayResult result = nextResult;
        String message = nextMessage;
        nextResult = PayResult.FAILED;
        nextMessage = UNPAID;
        PayServer.addOrder(params.userId, order, result);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result, order.get("pay_type"), message));
    }
}
