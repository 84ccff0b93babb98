/*
 * Re-checks the amount field after every edit. It sets the container's submit button state, clears
 * a lone "0", checks the amount against the pay config's limits to show or hide an error, and
 * refreshes the exchange tips. Empty input disables submit and resets the tips with an amount of
 * 0.
 */
package com.qihoo.obfuscate;

import android.text.Editable;
import android.text.TextUtils;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

import java.text.DecimalFormat;

/**
 * 金额输入框内容监听器
 */
public final class AmountTextWatcher extends SimpleTextWatcher {
	final PayUnFixContainer container;

	public AmountTextWatcher(
			PayUnFixContainer payunfixcontainer) {
		super();
		container = payunfixcontainer;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String s = editable.toString();
		long l;
		if (!TextUtils.isEmpty(s)) {
			// 设置提交按钮状态
			if ("360bi".equalsIgnoreCase(container.getPayType())) {
				if (container.getBalance() > 0L) {
					l = CommonUtils.parseAmount(s);
					if (l > container.getBalance()) {
						container.submitButton.setEnabled(false);
					} else {
						container.submitButton.setEnabled(true);
					}
				} else {
					container.submitButton.setEnabled(false);
				}
			} else {
				container.submitButton.setEnabled(true);
			}

			// 获取输入框内容，判断其是否为"0"，如果是，则清空
			String s1 = s.trim();
			if ("0".equals(s1)) {
				PayUnFixContainer.getAmountInput(container).setText("");
			} else {
				// 输入框内容若不等于"0"，则格式化内容，并获取格式化后的内容
				l = 100L * CommonUtils.parseAmount(s1); // 交易金额
				// 判断交易金额是否在有效范围
				DecimalFormat decimalformat;
				int i;
				int j;
				decimalformat = new DecimalFormat(",###");
				i = container.payConfig.maxAmount; // 最大金额
				j = container.payConfig.minAmount; // 最小金额

				if (l > i) {// 如果超出最大金额
					// Integer division by 100 drops any remainder before grouping, so maxAmount
					// 123456 is shown as "1,234".
					container.showAmountError(Strings.get(StringId.max_amount)
                            + decimalformat.format(i / 100),
							PayUnFixContainer.getAmountInput(container));
				} else if (l < j) {// 如果小于最小金额
					container.showAmountError(Strings.get(StringId.min_amount)
                            + decimalformat.format(j / 100),
							PayUnFixContainer.getAmountInput(container));
				} else {
					container.hideAmountError();
				}
				PayUnFixContainer.getExchangeTipsView(container).setExchangeTips(
						container.payConfig, l,
						container.getExchangeRate(), container.getCoinName());
			}
		} else {
			container.submitButton.setEnabled(false);
			PayUnFixContainer.getExchangeTipsView(container).setExchangeTips(
					container.payConfig, 0L,
					container.getExchangeRate(), container.getCoinName());
		}
	}
}
