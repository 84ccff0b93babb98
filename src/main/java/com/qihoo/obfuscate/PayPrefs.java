/*
 * Opens the SDK's private shared preferences, which the record time in CommonUtils also uses, and
 * keeps the last amount typed. getLastAmount is null until an amount is saved; apply() writes
 * asynchronously.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.content.SharedPreferences;

public final class PayPrefs {
    private static final String LAST_AMOUNT = "last_amount";

    private PayPrefs() {
    }

    static SharedPreferences get(Context context) {
        return context.getSharedPreferences("qihoo_pay", Context.MODE_PRIVATE);
    }

    public static void saveLastAmount(Context context, String amount) {
        get(context).edit().putString(LAST_AMOUNT, amount).apply();
    }

    public static String getLastAmount(Context context) {
        return get(context).getString(LAST_AMOUNT, null);
    }
}
