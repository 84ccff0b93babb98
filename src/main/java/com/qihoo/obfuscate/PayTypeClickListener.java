/*
 * Selects the clicked pay type in the type view, and skips the call when that view is already
 * selected, so repeated taps do nothing.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayTypeView;

public final class PayTypeClickListener implements android.view.View.OnClickListener {
	final PayTypeView typeView;

	public PayTypeClickListener(PayTypeView paytypeview) {
		super();
		typeView = paytypeview;
	}

	@Override
	public final void onClick(View view) {
		if (view != typeView.selectedView) PayTypeView.selectType(typeView, view);
	}
}
