package com.qihoo.obfuscate;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

// 面额提示
public final class DenominationTipRunnable implements Runnable {
    final PayUnFixContainer container;
    final String amountText;

    public DenominationTipRunnable(PayUnFixContainer payunfixcontainer,String amountText) {
        container = payunfixcontainer;
        this.amountText = amountText;
    }

    @Override
    public final void run() {
        // amountText must be an integer string or Integer.parseInt throws. 1000 shows "10元", and
        // any remainder is dropped.
        PayUnFixContainer.getDenominationTipView(container).setText(Strings.get(StringId.denomination_tip)
                + " " + Integer.parseInt(amountText) / 100 + "元");
    }
}
