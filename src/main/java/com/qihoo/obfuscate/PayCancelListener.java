/*
 * Cancelling the exit dialog returns to the pay view and restores its submit panel, so the flow
 * continues where it was.
 */
package com.qihoo.obfuscate;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {
    final PayFlowController owner;

    PayCancelListener(PayFlowController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.showPayView();
        owner.payView.submitPanel.restore();
    }

}
