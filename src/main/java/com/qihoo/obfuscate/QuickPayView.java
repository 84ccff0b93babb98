/*
 * The quick-pay page, whose content is a single submit panel holding the type list, the amount and
 * card inputs and the SMS check. After build(), initContent() chooses bound-card or card-entry
 * mode, marks the page initialized and reports status event 65294. getOrderInfo() reads the
 * panel's current fields into an order map. handleEvent disables submit once a submit starts, and
 * lets an exit or other-method event first close an open SMS check.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * The quick-pay page: pay types, amount entry, card area, SMS check and submit, all held by its
 * submit panel.
 */
public final class QuickPayView extends BasePayView {
    private final PayParams payParams;
    public boolean embedded;
    public boolean initialized;
    public PayUnFixContainer submitPanel;

    public QuickPayView(Activity activity, Intent intent, PayParams payParams) {
        super(activity, intent);
        this.payParams = payParams;
    }

    @Override
    protected View createContent() {
        submitPanel = new PayUnFixContainer(activity, this, payParams);
        return submitPanel;
    }

    /** The game opened the screen on an SMS check that is still pending. */
    public boolean needsSmsVerify() {
        return intent.getBooleanExtra("sms_verify", false);
    }

    /** Opens the SMS check with msg, submittable; send reports the pay as waiting for its code. */
    public void showSmsVerify(String msg, boolean send) {
        submitPanel.smsTip.setText(TextUtils.isEmpty(msg) ? "请输入短信校验码" : msg);
        submitPanel.smsPanel.setVisibility(View.VISIBLE);
        submitPanel.restore();
        if (send) {
            // True marks the status event as waiting for the SMS code; initContent sends the same
            // id with false.
            listener.onViewEvent(65294, null, true);
        }
    }

    public void initContent() {
        if (hasBoundCard()) {
            showBoundCard();
        } else {
            showCardForm();
        }
        // Set before the status event, so a listener reacting to it already sees the page as
        // initialized.
        initialized = true;
        listener.onViewEvent(65294, null, false);
    }

    /** Submit waits for the result; exit and other pay method first close an open SMS check. */
    @Override
    public boolean handleEvent(int id) {
        if (id == 65291) {
            submitPanel.submitButton.setEnabled(false);
        } else if ((id == 65285 || id == 65286) && submitPanel.smsPanel.getVisibility() == View.VISIBLE) {
            submitPanel.smsPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** In fen. */
    public long getAmount() {
        // Whole yuan times 100: "25" gives 2500 fen, and non-numeric text gives 0.
        return 100L * CommonUtils.parseAmount(PayUnFixContainer.getAmountInput(submitPanel).getText().toString());
    }

    public Map<String, String> getOrderInfo() {
        Map<String, String> order = new HashMap<>();
        order.put("amount", String.valueOf(getAmount()));
        order.put("pay_type", getSelectedType());
        // The selected type item must be a TextView; its label becomes the type name.
        order.put("pay_type_name", ((TextView) submitPanel.typeView.selectedView).getText().toString());
        order.put("product_name", payParams.productName);
        // A bound card takes priority over anything typed in the card input.
        order.put("card_no", hasBoundCard() ? payParams.boundCard : submitPanel.cardInput.getText().toString());
        order.put("sms_code", submitPanel.smsInput.getText().toString());
        return order;
    }

    public String getSelectedType() {
        return submitPanel.getPayType();
    }

    public boolean hasBoundCard() {
        // A null or empty boundCard both mean card-entry mode.
        return !TextUtils.isEmpty(payParams.boundCard);
    }

    public void showBoundCard() {
        submitPanel.cardText.setText("已绑定银行卡：" + payParams.boundCard);
        submitPanel.cardInput.setVisibility(View.GONE);
    }

    public void showCardForm() {
        submitPanel.cardText.setText("请输入银行卡号");
        submitPanel.cardInput.setVisibility(View.VISIBLE);
    }
}
