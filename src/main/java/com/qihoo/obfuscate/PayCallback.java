/*
 * Receives the progress of a payment started by PayFlowController. On start it shows a loading
 * dialog. On result it dismisses the dialog, stores a numeric result code on the owner and picks
 * the next view: location and SMS-verification results go back to the pay view, success and
 * ongoing show the result view and save the amount, and anything else shows a failure result.
 */
package com.qihoo.obfuscate;

import android.text.TextUtils;

// 支付回调
final class PayCallback extends PayListener {
    final PayFlowController owner;

    PayCallback(PayFlowController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        LoadingDialog.INSTANCE.show(owner.activity, Strings.get(StringId.pay_on_going));
    }

    @Override
    public final void onResult(PayResult resultCode, String payTypeCode, String resultMessage) {
        LoadingDialog.INSTANCE.dismiss();
        PayLog.d();

        // SUCCESS maps to 0, ONGOING to -2, and every other result, the verification cases
        // included, to 1, which is what finishWithResult later reports.
        if (resultCode == PayResult.SUCCESS) {// 成功
            owner.resultCode = 0;
        } else if (resultCode == PayResult.ONGOING) {// 进行中
            owner.resultCode = -2;
        } else { // 失败
            owner.resultCode = 1;
        }

        // The early return means a LOCERROR result only restores the pay view's submit panel and
        // never reaches the result view.
        if (PayResult.LOCERROR == resultCode) {
            owner.showPayView();
            owner.payView.submitPanel.restore();
            return;
        }

        if (PayResult.VERIFY_NEEDED == resultCode) {// 弹出框并发送短信校验码
            owner.showPayView();
            owner.payView.showSmsVerify(resultMessage, true);
        } else if (PayResult.VERIFY_DEATH == resultCode || PayResult.VERIFY_INCORRECT == resultCode) {
            owner.showPayView();
            // An expired code also resets the submit panel before the prompt is shown again; an
            // incorrect code only restores it.
            if (PayResult.VERIFY_DEATH == resultCode){
                owner.payView.submitPanel.reset();
            }
            owner.payView.showSmsVerify(resultMessage, false);
            owner.payView.submitPanel.restore();
        } else if (PayResult.VERIFY_NO_RETRY == resultCode) {
            owner.showPayView();
            owner.payView.showSmsVerify(resultMessage, false);
            if (owner.payView.hasBoundCard()){
                owner.payView.showBoundCard();
            }else{
                owner.payView.showCardForm();
            }
        } else if (PayResult.SUCCESS == resultCode
                || PayResult.ONGOING == resultCode) {
            owner.payView.submitPanel.reset();
            // Level 2 applies when phone binding is enabled but no phone number is stored; at that
            // level a success skips showButtons and startAutoClose.
            int expressLevel = (SdkConfig.bindPhoneEnabled && TextUtils
                    .isEmpty(SdkConfig.phoneNumber))
                        ? 2
                        : 0;
            owner.showCreditPay();

            if (PayResult.SUCCESS == resultCode) {// 支付成功
                owner.creditPayView.showResult(expressLevel, "支付成功", "成功支付 "
                        + owner.paidAmount + " 元。");
                if (expressLevel == 0) {
                    owner.creditPayView.showButtons();
                    owner.creditPayView.startAutoClose();
                }
            } else {// 支付进行中
                owner
                        .creditPayView
                        .showResult(expressLevel,
                                "支付结果查询超时",
                                "稍后请到游戏中查询到账情况，若未到账请联系客服：service@pay.example。");
            }

            PayPrefs.saveLastAmount(owner.activity, String.valueOf(owner.payView.getAmount()));

            // 显示pv log
            StatManager.getInstance(owner.activity).onEvent("31", "2");
        } else {// 支付失败
            owner.showCreditPay();
            String errorMsg = resultMessage;
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg = "支付失败，请重试！";
            }
            owner.creditPayView.showResult(1, "支付失败", errorMsg);
        }
    }
}
