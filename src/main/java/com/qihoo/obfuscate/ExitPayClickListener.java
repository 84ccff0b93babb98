/*
 * Positive button of the exit dialog: logs a stat event, delivers the current result code through
 * the owner, then finishes the host activity.
 */
package com.qihoo.obfuscate;

import android.view.View;

final class ExitPayClickListener implements View.OnClickListener {
    final PayFlowController owner;

    ExitPayClickListener(PayFlowController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 退出支付流程并显示 pv log
        StatManager.getInstance(owner.activity).onEvent("81", "2");
        owner.finishWithResult();
        owner.activity.finish();
    }

}
