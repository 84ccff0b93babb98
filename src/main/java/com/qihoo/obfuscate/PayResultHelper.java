/*
 * Builds the JSON result string handed back to the game and forwards a status report for the
 * intent's user.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public final class PayResultHelper {
    private PayResultHelper() {
    }

    /** The result handed to the game: {"error_code": code, "error_msg": ...}. */
    public static String buildResult(int resultCode) {
        // Codes 0, -2 and 1 get their own messages; any other code, such as -1, reads as a cancel.
        String msg = resultCode == 0 ? "支付成功" : resultCode == -2 ? "支付处理中" : resultCode == 1 ? "支付失败" : "用户取消支付";
        return new JSONObject(Map.of("error_code", resultCode, "error_msg", msg)).toString();
    }

    public static void reportStatus(Activity activity, Intent intent, String status) {
        PayServer.reportStatus(intent.getStringExtra("qihoo_user_id"), status);
    }
}
