/*
 * Drives the quick-pay flow inside a host activity: it builds and shows the pay view and the
 * result view on demand, handles their view events, starts the payment and returns the result code
 * to the activity. For exit and other-pay events, each existing view gets the first chance to
 * consume it, and the controller acts only when none does. resultCode stays -1 until PayCallback
 * writes it, and finishWithResult reports whatever value it holds at that moment.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qihoo.gamecenter.sdk.common.ActivityInitInterface;

public final class PayFlowController implements ViewEventListener {
    public int channelType;
    public QuickPayView payView;
    protected ViewEventListener listener;
    private PayParams payParams;

    /**
     * Result view, created on the first showCreditPay call and reused afterwards.
     */
    PayResultView creditPayView;
    Activity activity;
    private int maxWidth;
    private Intent intent;
    private Handler handler;

    // 0 成功，-2 处理中，1 失败，-1 初始值
    int resultCode;

    /**
     * Pay view amount divided by 100, set just before each pay call and shown in the success
     * message; the remainder is dropped, e.g. 1050 becomes 10.
     */
    long paidAmount;

    public PayFlowController(Activity activity, Intent intent, PayParams payParams) {
        this.intent = intent;
        this.activity = activity;
        // Both views are shown at most 320dp wide; the pixel value is computed once here.
        maxWidth = CommonUtils.dip2px(this.activity, 320.0f);
        resultCode = -1;
        this.payParams = payParams;
    }

    /**
     * Builds the result view once, with the header shown and this controller as its listener, then
     * shows it on every call.
     */
    final void showCreditPay() {
        if (creditPayView == null) {
            creditPayView = new PayResultView(activity, intent, "CREDIT_QUICKPAY");
            creditPayView.setChannelType(channelType);
            creditPayView.prepare();
            creditPayView.setShowHeader(true);
            creditPayView.build();
            creditPayView.setListener(this);
        }
        creditPayView.show(maxWidth);
    }

    public final void showPayView() {
        if (payView == null) {
            payView = new QuickPayView(activity, intent, payParams);
            payView.setChannelType(channelType);
            payView.setShowHeader(false);
            payView.embedded = true;
            payView.build();
            payView.setListener(this);
            // On first creation, a pay view that needs SMS verification opens the verification
            // prompt with a toast instead of loading its content; otherwise it initializes content
            // unless that is already done. Later calls only show the existing view.
            if (payView.needsSmsVerify()) {
                // 显示发送短信验证码窗口
                ToastUtils.show(activity, "为了您的支付安全，请输入短信校验码", 3000);
                payView.showSmsVerify("", true);
            } else if (!payView.initialized) {
                payView.initContent();
            }
        }
        payView.show(maxWidth);
    }

    @Override
    public final void onViewEvent(int id, View v, Object... params) {
        switch (id) {
            // 退出支付
            case 65285:
                // unhandled stays true only if neither view consumed the exit event.
                boolean unhandled = true;
                // A view that returns true from handleEvent consumes the exit event; unhandled
                // stays true only if neither view did.
                if (payView != null) {
                    unhandled = !payView.handleEvent(65285);
                }

                if (creditPayView != null) {
                    unhandled = unhandled && !creditPayView.handleEvent(65285);
                }

                if (unhandled) {
                    // The exit stat is logged only outside silent mode and only after a success or
                    // ongoing result.
                    if (!SdkConfig.isSilentMode()
                            && (resultCode == 0 || resultCode == -2)) {
                        StatManager.getInstance(activity).onEvent("67", "1");
                    }
                    // With null or empty params nothing more happens; a Boolean true first param
                    // opens the confirm dialog, and any other first param finishes at once with
                    // the current result.
                    if (params != null && params.length > 0) {
                        if ((params[0] instanceof Boolean)
                                && (Boolean) params[0]) {
                            /** 创建并弹出退出支付的提示框 */
                            PayDialog dialog = new PayDialog(activity);
                            dialog.hideTitle();
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setShowClose(false);
                            dialog.setBackgroundRes(-2080374685);
                            LinearLayout layout = new LinearLayout(activity);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.setPadding(0, 2, 0, 0);
                            int padding = CommonUtils.dip2px(activity, 10.0f);
                            // Side padding is 1.5 times the vertical padding, e.g. 10px vertical
                            // gives 15px sides.
                            int padding1 = padding * 3 / 2;
                            LinearLayout topLayout = new LinearLayout(activity);
                            topLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            topLayout.setPadding(padding1, padding, padding1, padding);
                            topLayout.setBackgroundColor(-394759);
                            ImageView logo = new ImageView(activity);
                            logo.setImageDrawable(ResLoader.getInstance(activity).getDrawable(67108980));
                            logo.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.dip2px(activity, 119.0f), CommonUtils.dip2px(activity, 20.0f)));
                            topLayout.addView(logo);
                            View divider = new View(activity);
                            divider.setBackgroundColor(-1447447);
                            layout.addView(topLayout);
                            layout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            layout.addView(dialog.createMessageView("支付尚未完成，您确认退出此次支付吗？", Gravity.CENTER));
                            dialog.setContent(layout, CommonUtils.dip2px(activity, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Exit finishes with the current result, the other button routes to
                            // event 65286, and cancelling goes back to the pay view.
                            dialog.setPositiveButton("退出", new ExitPayClickListener(this),
                                    -2080374677, -2080374676);
                            dialog.setNegativeButton("其他支付方式", new OtherPayClickListener(this),
                                    -2080374653, -2080374651);
                            dialog.setOnCancelListener(new PayCancelListener(this));
                            dialog.show();
                            // 显示pv log
                            StatManager.getInstance(activity).onEvent("80", "2");
                            // This break skips the immediate finish below, so the activity stays
                            // open until the user answers the dialog.
                            break;
                        }
                        finishWithResult();
                        activity.finish();
                    }
                }
                break;
            // 选择其他支付方式
            case 65286:
                boolean forward = true;
                if (payView != null) {
                    forward = !payView.handleEvent(65286);
                }

                if (creditPayView != null) {
                    forward = forward && !creditPayView.handleEvent(65286);
                }

                // getSelectedType is read from payView here, so this path needs payView to be
                // non-null whenever a listener is set.
                if (listener != null && forward) {
                    listener.onViewEvent(65286, null, payView.getSelectedType());
                }
                break;
            // “确定”按钮点击事件
            case 65291:
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through v's window token, so this event needs a non-null
                // v; payment starts only if the pay view does not consume the event.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (!payView.handleEvent(65291)) {
                    StatManager.getInstance(activity).onEvent("21", "2");
                    // Set before the pay call so PayCallback's success message shows this
                    // attempt's amount.
                    paidAmount = payView.getAmount() / 100L;
                    PayManager.INSTANCE.pay(activity, intent, payParams,
                            payView.getOrderInfo(), new PayCallback(this));
                }
                break;
            case 65294:
                // Status is 2 when the first param is Boolean true and 0 otherwise, passed to
                // reportStatus as a string.
                int status = 0;
                if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                    status = (Boolean) params[0] ? 2 : 0;
                }
                PayResultHelper.reportStatus(activity, intent, String.valueOf(status));
                break;
            default:
                break;
        }
    }

    public final void setListener(ViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * The cast requires the host activity to implement ActivityInitInterface. The result built
     * from resultCode goes through its callback, then stats are uploaded for the intent's user id.
     */
    public final void finishWithResult() {
        ((ActivityInitInterface) activity).execCallback(PayResultHelper.buildResult(resultCode));
        StatManager.getInstance(activity).upload(intent.getStringExtra("qihoo_user_id"));
    }
}
