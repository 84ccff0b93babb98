/*
 * A header bar with a title, a replies label and an unread-count badge that starts hidden. Its
 * click handlers are listener objects built around the header itself; they reach the stored
 * callbacks, the badge and the context through the static getters. The constructor also starts a
 * server task for the user's reply count, whose callback gets the header in the same way.
 */
package com.qihoopay.outsdk.pay.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.obfuscate.HeaderClickListener;
import com.qihoo.obfuscate.HeaderReplyClickListener;
import com.qihoo.obfuscate.PayServer;
import com.qihoo.obfuscate.ReplyCountCallback;
import com.qihoo.obfuscate.ServerTask;
import com.qihoo.obfuscate.ViewClickCallback;

/** The page header: a click leaves the flow; the replies button has a badge of unread replies. */
public class PayHeaderView extends LinearLayout {
    private final ViewClickCallback headerClickListener;
    private final ViewClickCallback replyClickListener;
    private final TextView replyCountView;

    public PayHeaderView(Activity activity, ViewClickCallback headerClickListener, ViewClickCallback replyClickListener) {
        super(activity);
        this.headerClickListener = headerClickListener;
        this.replyClickListener = replyClickListener;
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1976D2);
        // The padding is in raw pixels, not converted with dip2px.
        setPadding(24, 16, 24, 16);
        TextView title = new TextView(activity);
        title.setText("〈 360支付");
        title.setTextColor(0xFFFFFFFF);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView reply = new TextView(activity);
        reply.setText("客服回复");
        reply.setTextColor(0xFFFFFFFF);
        // The reply label has its own listener, so taps on it do not trigger the whole bar's
        // click.
        reply.setOnClickListener(new HeaderReplyClickListener(this));
        addView(reply);
        replyCountView = new TextView(activity);
        replyCountView.setTextColor(0xFFFFFFFF);
        replyCountView.setBackgroundColor(0xFFD32F2F);
        replyCountView.setVisibility(GONE);
        addView(replyCountView);
        // The whole bar is clickable, except where the reply label takes the tap.
        setOnClickListener(new HeaderClickListener(this));
        // Read from the hosting activity's own intent, so that intent must carry the user id
        // extra.
        String userId = activity.getIntent().getStringExtra("qihoo_user_id");
        // The count request starts on every construction; the task is not kept, so nothing here
        // can cancel it.
        new ServerTask(activity, () -> PayServer.replyCount(userId), new ReplyCountCallback(this));
    }

    public static ViewClickCallback getHeaderClickListener(PayHeaderView header) {
        return header.headerClickListener;
    }

    public static ViewClickCallback getReplyClickListener(PayHeaderView header) {
        return header.replyClickListener;
    }

    public static TextView getReplyCountView(PayHeaderView header) {
        return header.replyCountView;
    }

    public static Context getHostContext(PayHeaderView header) {
        return header.getContext();
    }
}
