/*
 * Builds one tab per entry of the container's payConfig.payTypes and keeps the selected tab in
 * selectedView. Tabs come from PayRecordView.addTab with a PayTypeClickListener. selectType moves
 * the selection and then has the container recheck whether submit is allowed.
 */
package com.qihoopay.outsdk.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qihoo.obfuscate.PayTypeClickListener;

/**
 * One item per pay type, the first selected; the tag of an item is its pay type code.
 */
public class PayTypeView extends LinearLayout {
    public View selectedView;
    private final PayUnFixContainer container;

    public PayTypeView(Context context, PayUnFixContainer container) {
        super(context);
        this.container = container;
        for (String type : container.payConfig.payTypes) {
            // An entry "360bi:360币" gives a tab showing 360币 with tag 360bi, as PayScreenTest
            // relies on; an entry without a colon uses the same string for both.
            String[] codeAndName = type.split(":");
            View item = PayRecordView.addTab(this, codeAndName[codeAndName.length - 1], codeAndName[0],
                    new PayTypeClickListener(this));
            // selectedView stays null only until the first tab is marked, so only the first tab
            // starts selected.
            mark(item, selectedView == null);
        }
    }

    private void mark(View item, boolean selected) {
        PayRecordView.setTabSelected(null, item, selected);
        if (selected) {
            selectedView = item;
        }
    }

    /** Selects item and applies its submit rule to the amount entered. */
    public static void selectType(PayTypeView view, View item) {
        // Deselects before selecting, so clicking the tab that is already selected leaves it
        // selected.
        view.mark(view.selectedView, false);
        view.mark(item, true);
        // Reruns the amount rules, because the new type can change whether submit is enabled (the
        // coin type checks the balance).
        view.container.restore();
    }
}
