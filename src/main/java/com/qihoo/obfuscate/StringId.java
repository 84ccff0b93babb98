/*
 * The user-facing texts of the pay flow, read through Strings.get.
 */
package com.qihoo.obfuscate;

public enum StringId {
    pay_on_going("正在支付，请稍候…"),
    max_amount("单笔金额不能超过"),
    min_amount("单笔金额不能低于"),
    denomination_tip("上次支付"),
    loading_error_tips("加载失败，请稍后重试");

    final String text;

    StringId(String text) {
        this.text = text;
    }
}
