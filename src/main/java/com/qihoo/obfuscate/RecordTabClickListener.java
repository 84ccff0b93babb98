/*
 * Switches the record list's status filter when a tab is clicked. The tab's tag, as a string,
 * becomes the new status, the selected styling moves to the clicked tab and a new query runs.
 * Clicking the tab whose status is already active does nothing, and a running query is stopped
 * before the new one starts.
 */
package com.qihoo.obfuscate;

import android.view.View;

import com.qihoopay.outsdk.pay.view.PayRecordView;

public final class RecordTabClickListener implements View.OnClickListener {
    final PayRecordView recordView;

    public RecordTabClickListener(PayRecordView payrecordview) {
        super();
        recordView = payrecordview;
    }

    @Override
    public final void onClick(View view) {
        // 初始化查询状态
        String status = String.valueOf(view.getTag());
        // 如果没有变化则直接跳过本次切换
        if (PayRecordView.getStatus(recordView).equals(status))
            return;
        // 判断是否正在查询
        if (PayRecordView.isQuerying(recordView))
            // 如果正在查询，则终止当前正在查询行为
            PayRecordView.stopQuery(recordView);
        // 设置被选择Tab内容
        if (view == PayRecordView.getFirstTab(recordView)) {
            PayRecordView.setTabSelected(recordView, PayRecordView.getFirstTab(recordView), true);
            PayRecordView.setTabSelected(recordView, PayRecordView.getSecondTab(recordView), false);
            PayRecordView.setTabSelected(recordView, PayRecordView.getThirdTab(recordView), false);
        } else if (view == PayRecordView.getSecondTab(recordView)) {
            PayRecordView.setTabSelected(recordView, PayRecordView.getFirstTab(recordView), false);
            PayRecordView.setTabSelected(recordView, PayRecordView.getSecondTab(recordView), true);
            PayRecordView.setTabSelected(recordView, PayRecordView.getThirdTab(recordView), false);
        } else if (view == PayRecordView.getThirdTab(recordView)) {
            PayRecordView.setTabSelected(recordView, PayRecordView.getFirstTab(recordView), false);
            PayRecordView.setTabSelected(recordView, PayRecordView.getSecondTab(recordView), false);
            PayRecordView.setTabSelected(recordView, PayRecordView.getThirdTab(recordView), true);
        }

        // 更新查询状态
        PayRecordView.setStatus(recordView, status);
        // 执行查询行为
        recordView.query();
    }

}
