/*
 * Pull-to-refresh hook that calls the record view's refresh; it holds no state of its own.
 */
package com.qihoo.obfuscate;

import com.qihoopay.outsdk.pay.view.PayRecordView;

public final class RecordRefreshListener implements RefreshListener {
    final PayRecordView recordView;

    public RecordRefreshListener(PayRecordView payrecordview) {
        super();
        recordView = payrecordview;
    }

    @Override
    public final void onRefresh() {
        // 调用下拉刷新行为
        PayRecordView.refresh(recordView);
    }

}
