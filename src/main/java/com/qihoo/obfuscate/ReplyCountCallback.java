/*
 * Updates the header's reply-count badge from a reply query. When error_code is 0 it reads
 * content.reply_num and shows that number in the badge if it is positive, or hides the badge
 * otherwise. Any other response, a missing content object or a missing badge view leaves the badge
 * unchanged.
 */
package com.qihoo.obfuscate;

import android.content.Context;
import android.view.View;

import com.qihoopay.outsdk.pay.view.PayHeaderView;

import org.json.JSONObject;

public final class ReplyCountCallback extends TaskCallback {
    final PayHeaderView header;

    public ReplyCountCallback(PayHeaderView payheaderview) {
        super();
        header = payheaderview;
    }

    @Override
    public final void onResult(String result, Context context) {
        PayLog.d();
        /** 获取结果 */
        JSONObject jsonobject = JsonUtils.parse(result);

        /** 判断结果 */
        if (jsonobject != null && jsonobject.optInt("error_code", -1) == 0) {
            jsonobject = jsonobject.optJSONObject("content");
            if (jsonobject != null && PayHeaderView.getReplyCountView(header) != null) {
                // A missing reply_num reads as 0, which hides the badge.
                int replyCount = jsonobject.optInt("reply_num");
                if (replyCount > 0) {
                    PayHeaderView.getReplyCountView(header).setText(String.valueOf(replyCount));
                    PayHeaderView.getReplyCountView(header).setVisibility(View.VISIBLE);
                } else {
                    PayHeaderView.getReplyCountView(header).setVisibility(View.GONE);
                }

            }

        }

    }
}
