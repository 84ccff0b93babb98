/*
 * Forwards header clicks to the header's click callback, reading it at click time so one set after
 * construction is still used; with none set, the click is dropped.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayHeaderView;

public final class HeaderClickListener implements
        android.view.View.OnClickListener {
    final PayHeaderView header;

    public HeaderClickListener(PayHeaderView payheaderview) {
        header = payheaderview;

    }

    @Override
    public final void onClick(View view) {
        if (PayHeaderView.getHeaderClickListener(header) != null) {
            PayHeaderView.getHeaderClickListener(header).onViewClick(view);
        }
    }
}
