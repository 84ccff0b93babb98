/*
 * Handles a tap on the header's reply entry. The reply-count badge is hidden on every tap, even
 * with no callback; the stat event and the forwarded click happen only when a reply callback is
 * registered.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayHeaderView;

public final class HeaderReplyClickListener implements
        android.view.View.OnClickListener {
    final PayHeaderView header;

    public HeaderReplyClickListener(PayHeaderView payheaderview) {
        header = payheaderview;

    }

    @Override
    public final void onClick(View view) {
        PayHeaderView.getReplyCountView(header).setVisibility(View.GONE);
        if (PayHeaderView.getReplyClickListener(header) != null) {
            StatManager.getInstance(PayHeaderView.getHostContext(header)).onEvent("50", "1");
            PayHeaderView.getReplyClickListener(header).onViewClick(view);
        }

    }
}
