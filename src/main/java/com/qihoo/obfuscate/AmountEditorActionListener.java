/*
 * Submits the payment from the keyboard: a done action, or IME_NULL as sent for the enter key,
 * calls the container's click handler with the editor view, as if submit were tapped, but only
 * while the submit button is enabled.
 */
package com.qihoo.obfuscate;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

/**
 * 金额编辑框完成行为监听器
 */
public final class AmountEditorActionListener implements TextView.OnEditorActionListener {
	final PayUnFixContainer container;

	public AmountEditorActionListener(
			PayUnFixContainer payunfixcontainer) {
		container = payunfixcontainer;
	}

	@Override
	public final boolean onEditorAction(TextView textview, int actionId,
			KeyEvent keyevent) {
		boolean flag;
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
			flag = true;
		} else {
			flag = false;
		}
		// Returning false when submit is disabled leaves the action unconsumed, so an invalid
		// amount makes the done key do nothing here.
		if (flag && container.submitButton.isEnabled()) {
			// 提交支付
			container.onClick(textview);
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
