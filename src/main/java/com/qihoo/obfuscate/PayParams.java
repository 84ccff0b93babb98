/*
 * Reads the pay request from intent extras once. Each missing name, list, limit or rate gets a
 * default, so those fields are never null. userId and boundCard stay null when their extras are
 * absent.
 */
package com.qihoo.obfuscate;

import android.content.Intent;

/**
 * The pay request as the game's intent gives it. Amounts are in fen, balance in 360bi.
 */
public final class PayParams {
    public final String userId;
    public final String productName;
    public final String coinName;
    public final String boundCard;
    /** "code:name" per pay type, e.g. "360bi:360币". */
    public final String[] payTypes;
    public final int minAmount;
    public final int maxAmount;
    public final int exchangeRate;
    public final long balance;

    public PayParams(Intent intent) {
        userId = intent.getStringExtra("qihoo_user_id");
        productName = extra(intent, "product_name", "游戏充值");
        coinName = extra(intent, "coin_name", "金币");
        boundCard = intent.getStringExtra("bound_card");
        // Split on commas: the default yields two "code:name" entries.
        payTypes = extra(intent, "pay_types", "bank:银行卡,360bi:360币").split(",");
        minAmount = intent.getIntExtra("min_amount", 100);
        maxAmount = intent.getIntExtra("max_amount", 500000);
        exchangeRate = intent.getIntExtra("exchange_rate", 10);
        balance = intent.getLongExtra("balance", 0L);
    }

    /**
     * def is used only when the extra is absent; an empty string is kept as given.
     */
    private static String extra(Intent intent, String name, String def) {
        String value = intent.getStringExtra(name);
        return value == null ? def : value;
    }
}
