/*
 * Expands and collapses rows of the pay record list. It stores the clicked position, then compares
 * the clicked row with the adapter's last clicked view: the same row toggles, while a different
 * row collapses the old one before the new row is expanded and shown.
 */
package com.qihoo.obfuscate;

import android.view.View;
import android.widget.AdapterView;

import com.qihoopay.outsdk.pay.view.PayRecordView;

public final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final PayRecordView recordView;

	public RecordItemClickListener(PayRecordView payrecordview) {
		super();
		recordView = payrecordview;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		ViewLog.d();
		PayRecordView.getAdapter(recordView).setClickedPosition(position);
		View view2 = PayRecordView.getAdapter(recordView).getLastClickedView();
		ViewLog.d();
		if (view2 != null) {
			// Clicking the open row collapses it and resets the clicked position to -1; clicking
			// it while collapsed expands it again.
			if (view == view2) {
				if (PayRecordAdapter.isExpanded(view2)) {
					PayRecordAdapter.collapse(view2);
					PayRecordView.getAdapter(recordView).setClickedPosition(-1);
					return;
				}
				PayRecordView.getAdapter(recordView).expand(view2, position);
				recordView.showItem(view, position);
				return;
			}
			PayRecordAdapter.collapse(view2);
		}
		PayRecordView.getAdapter(recordView).expand(view, position);
		recordView.showItem(view, position);
	}
}
