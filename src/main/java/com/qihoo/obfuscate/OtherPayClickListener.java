/*
 * Negative button of the exit dialog: sends event 65286 to the owner, the same path as choosing
 * another pay method, then logs a stat event.
 */
package com.qihoo.obfuscate;

import android.view.View;

final class OtherPayClickListener implements View.OnClickListener {
    final PayFlowController owner;

    OtherPayClickListener(PayFlowController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onViewEvent(65286, null);
        // 显示pv log
        StatManager.getInstance(owner.activity).onEvent("82", "2");
    }

}
