/*
 * Click listener that hands every click to the container's static submitPay; the clicked view is
 * not used.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

/**
 * 提交支付监听器
 */
public final class SubmitClickListener implements View.OnClickListener {
	final PayUnFixContainer container;

	public SubmitClickListener(PayUnFixContainer payunfixcontainer) {
		container = payunfixcontainer;
	}

	@Override
	public final void onClick(View view) {
		PayUnFixContainer.submitPay(container);
	}
}
