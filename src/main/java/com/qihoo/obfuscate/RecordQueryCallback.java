/*
 * Handles each response of the pay record query. It parses the result JSON, appends each record to
 * the view's record list, binds that list to the adapter and switches between the empty view and
 * the list. Records only accumulate here, so further pages extend the list, and load-more is
 * turned off once the list holds at least the reported total. Cancelling stops the query on the
 * view.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.qihoopay.outsdk.pay.view.PayRecordView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询完成回调
 */
public final class RecordQueryCallback extends JsonTaskCallback {
	final PayRecordView recordView;

	public RecordQueryCallback(PayRecordView payrecordview) {
		super();
		recordView = payrecordview;
	}

	@Override
	public final void onCancelled() {
		PayRecordView.stopQuery(recordView);
	}

	@Override
	public final void onResult(String result, Context context) {
		super.onResult(result, context);
		// 输出接口返回结果日志信息
		ViewLog.d();
		// 解析返回信息错误码信息
		JSONObject jsonobject = getResultJson();
		// A missing or unparseable result keeps any records already shown and shows the empty view
		// only when none were loaded.
		if (jsonobject == null) {
			if (PayRecordView.getRecords(recordView).isEmpty()) {
				PayRecordView.getEmptyView(recordView).setVisibility(View.VISIBLE);
				PayRecordView.getListView(recordView).setVisibility(View.GONE);
			}
		} else {
			// 解析错误码信息，并针对错误码做相应处理
			int errorCode = jsonobject.optInt("error_code");
			ViewLog.d();
			switch (errorCode) {
			case 0:
				// 解析交易记录的总条数
				int total = jsonobject.optInt("total");
				ViewLog.d();
				// A total of zero or less shows the empty view and stops further loading, even
				// when earlier records exist.
				if (total <= 0) {
					PayRecordView.getEmptyView(recordView).setVisibility(View.VISIBLE);
					PayRecordView.getListView(recordView).setVisibility(View.GONE);
					PayRecordView.disableLoadMore(recordView);
				} else {
					// 解析记录元素
					JSONArray jsonarray = jsonobject
							.optJSONArray("records");
					// A missing records array gives zero iterations, so the empty-list check below
					// decides what is shown.
					int k = jsonarray == null ? 0 : jsonarray.length();
					for (int l = 0; l < k; l++)
						try {
							JSONObject jsonobject1 = jsonarray
									.getJSONObject(l);
							if (jsonobject1 != null) {
								PayRecord payrecordinfo = new PayRecord();
								payrecordinfo.id = jsonobject1
										.getString("id");
								payrecordinfo.status = Integer.parseInt(CommonUtils
										.toNumberString(jsonobject1
												.getString("status")));

								long timeMillis = Long.parseLong(CommonUtils
										.toNumberString(jsonobject1
												.getString("created_time")));
								// createdTime is created_time times 1000, e.g. 1500 becomes
								// 1500000, while successTime is stored as parsed.
								payrecordinfo.createdTime = timeMillis * 1000;
								payrecordinfo.successTime = Integer.parseInt(CommonUtils
										.toNumberString(jsonobject1
												.getString("success_time")));
								payrecordinfo.amount = Integer.parseInt(CommonUtils
										.toNumberString(jsonobject1
										.getString("amount")));
								payrecordinfo.payType = jsonobject1
										.getString("pay_type");
								payrecordinfo.payTypeName = jsonobject1
										.getString("pay_type_name");
								payrecordinfo.productName = jsonobject1
										.getString("product_name");
								payrecordinfo.statusText = jsonobject1
										.getString("status_text");
								// 将记录实体存放到List中，准备最后进行数据绑定
								PayRecordView.getRecords(recordView).add(
										payrecordinfo);
							}
						} catch (JSONException jsonexception) {
							jsonexception.printStackTrace();
						}

					// 判断List中元素是否为空，如果为空则显示无记录提示布局，否则隐藏无记录提示布局
					if (PayRecordView.getRecords(recordView).isEmpty()) {
						PayRecordView.getEmptyView(recordView).setVisibility(View.VISIBLE);
						PayRecordView.getListView(recordView).setVisibility(View.GONE);
					} else {
						// 已加载全部记录时关闭加载更多，然后进行数据绑定
						if (PayRecordView.getRecords(recordView).size() >= total) {
							PayRecordView.disableLoadMore(recordView);
						}

						PayRecordView.getAdapter(recordView).setLastBigTime(
								PayRecordView.getLastBigTime(recordView));
						PayRecordView.getAdapter(recordView).setRecords(
								PayRecordView.getRecords(recordView));
						PayRecordView.getEmptyView(recordView).setVisibility(View.GONE);
						PayRecordView.getListView(recordView).setVisibility(View.VISIBLE);
						// Only the first record's createdTime is compared; when it exceeds the
						// shared maximum, that maximum is raised and saved.
						long l1 = PayRecordView.getRecords(
								recordView).get(0).createdTime;
						if (l1 > CommonUtils.maxRecordTime) {
							CommonUtils.maxRecordTime = l1;
							CommonUtils.saveMaxRecordTime(PayRecordView.getHostContext(recordView));
						}
						ViewLog.d();
					}
				}
				break;
			// On any nonzero error_code the loaded list stays, the empty view shows only if
			// nothing was loaded, and a bottom toast reports the failure.
			default:
				// 如果错误码表示请求失败，则显示提示信息
				// 并且判断是否显示无记录提示布局
				if (PayRecordView.getRecords(recordView).isEmpty()) {
					PayRecordView.getEmptyView(recordView).setVisibility(View.VISIBLE);
					PayRecordView.getListView(recordView).setVisibility(View.GONE);
				}
				ToastUtils.showAt(PayRecordView.getHostContext(recordView),
						Strings.get(StringId.loading_error_tips), 0, Gravity.BOTTOM);
				break;
			}
		}
	}
}
