/*
 * Runnable that clears input focus and shows the maximum-amount error on the amount field, with
 * the limit divided by 100 and grouped with commas; e.g. 500000 shows as "5,000".
 */
package com.qihoo.obfuscate;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

import java.text.DecimalFormat;

// 最大支付金额提示
public final class MaxAmountTipRunnable implements Runnable {
	final PayUnFixContainer container;

	public MaxAmountTipRunnable(PayUnFixContainer payunfixcontainer) {
		container = payunfixcontainer;
	}

	@Override
	public final void run() {
		container.clearInputFocus();
		DecimalFormat decimalformat = new DecimalFormat(",###");
		container.showAmountError(Strings.get(StringId.max_amount)
                + decimalformat.format(container.payConfig.maxAmount / 100),
				PayUnFixContainer.getAmountInput(container));
	}
}
