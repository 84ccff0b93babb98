/*
 * The result page of the flow. prepare() creates the title, the message and the hidden back
 * button, and it must run before build(), because createContent() adds those views to the content
 * column. showResult fills them and showButtons reveals the back button. startAutoClose sends the
 * exit event after three seconds; both exits reach the listener as 65285 with false.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoopay.outsdk.pay.view.PaySuccessView;

/**
 * The result page: title and message, "返回游戏", and at expressLevel 2 the bind-phone panel.
 */
public final class PayResultView extends BasePayView {
    /**
     * A main-looper handler, so the delayed close runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView titleView;
    private TextView messageView;
    private Button backButton;
    private LinearLayout content;
    private PaySuccessView successView;

    public PayResultView(Activity activity, Intent intent, String payMode) {
        super(activity, intent);
    }

    public void prepare() {
        titleView = new TextView(activity);
        titleView.setTextSize(20);
        messageView = new TextView(activity);
        backButton = new Button(activity);
        backButton.setText("返回游戏");
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(v -> listener.onViewEvent(65285, v, false));
    }

    @Override
    protected View createContent() {
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtils.dip2px(activity, 16);
        content.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        content.addView(messageView);
        content.addView(backButton);
        return content;
    }

    /** Level 1 is a failure (red title); level 2 adds the bind-phone panel. */
    public void showResult(int expressLevel, String title, String msg) {
        titleView.setText(title);
        titleView.setTextColor(expressLevel == 1 ? 0xFFD32F2F : 0xFF2E7D32);
        messageView.setText(msg);
        // successView stays set, so repeated level-2 results add the panel only once.
        if (expressLevel == 2 && successView == null) {
            successView = new PaySuccessView(activity);
            content.addView(successView);
        }
    }

    public void showButtons() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void startAutoClose() {
        handler.postDelayed(() -> {
            // Skips the exit when the activity is already finishing, for example after the user
            // has already left.
            if (!activity.isFinishing()) {
                listener.onViewEvent(65285, null, false);
            }
        }, 3000);
    }
}
