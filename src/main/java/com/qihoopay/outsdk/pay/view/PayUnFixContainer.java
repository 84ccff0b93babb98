/*
 * Assembles the pay form: type tabs, an amount field with its error line, exchange tips, a
 * denomination tip, a card-number field and a hidden SMS panel. These all sit in a ScrollView,
 * with the submit button below it rather than inside it. Amount edits go through
 * AmountTextWatcher, which restore reruns when the pay type changes. submitPay checks the amount
 * against payConfig.maxAmount before raising an event on the page's listener. Static getters hand
 * private views to the helper classes that post tips and scroll.
 */
package com.qihoopay.outsdk.pay.view;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qihoo.obfuscate.AmountEditorActionListener;
import com.qihoo.obfuscate.AmountTextWatcher;
import com.qihoo.obfuscate.BasePayView;
import com.qihoo.obfuscate.CommonUtils;
import com.qihoo.obfuscate.DenominationTipRunnable;
import com.qihoo.obfuscate.ExchangeTipsView;
import com.qihoo.obfuscate.MaxAmountTipRunnable;
import com.qihoo.obfuscate.PayParams;
import com.qihoo.obfuscate.PayPrefs;
import com.qihoo.obfuscate.ScrollToTopRunnable;
import com.qihoo.obfuscate.SubmitClickListener;

/** The pay form in a scroll view, and submit below it, which sends 65291 to the page's listener. */
public class PayUnFixContainer extends LinearLayout implements View.OnClickListener {
    public final PayParams payConfig;
    public final Button submitButton;
    public final PayTypeView typeView;
    public final TextView cardText;
    public final EditText cardInput;
    public final LinearLayout smsPanel;
    public final TextView smsTip;
    public final EditText smsInput;
    private final BasePayView page;
    private final ScrollView scrollView;
    private final EditText amountInput;
    private final AmountTextWatcher amountWatcher;
    private final TextView amountError;
    private final ExchangeTipsView exchangeTips;
    private final TextView denominationTip;

    public PayUnFixContainer(Activity activity, BasePayView page, PayParams payConfig) {
        super(activity);
        this.page = page;
        this.payConfig = payConfig;
        setOrientation(VERTICAL);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(VERTICAL);
        // Built while amountWatcher is still null; the type view only calls restore from
        // selectType on a click, which comes after this constructor returns.
        typeView = new PayTypeView(activity, this);
        form.addView(typeView);
        amountInput = newInput(activity, form, "请输入充值金额（元）");
        // Shows a Done key, which AmountEditorActionListener handles; PayScreenTest shows Done
        // submits only when submit is enabled.
        amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        amountWatcher = new AmountTextWatcher(this);
        amountInput.addTextChangedListener(amountWatcher);
        amountInput.setOnEditorActionListener(new AmountEditorActionListener(this));
        // Hidden until showAmountError; hideAmountError hides it again.
        amountError = newText(activity, form, 0xFFD32F2F);
        amountError.setVisibility(GONE);
        exchangeTips = new ExchangeTipsView(activity);
        form.addView(exchangeTips);
        denominationTip = newText(activity, form, 0xFF757575);
        cardText = newText(activity, form, 0xFF212121);
        cardInput = newInput(activity, form, "银行卡号");
        smsPanel = new LinearLayout(activity);
        smsPanel.setOrientation(VERTICAL);
        // Hidden until a verify result needs an SMS code; PayScreenTest shows it appearing after
        // VERIFY_NEEDED.
        smsPanel.setVisibility(GONE);
        smsTip = newText(activity, smsPanel, 0xFF212121);
        smsInput = newInput(activity, smsPanel, "短信校验码");
        form.addView(smsPanel);
        scrollView = new ScrollView(activity);
        scrollView.addView(form);
        addView(scrollView);
        submitButton = new Button(activity);
        submitButton.setText("立即支付");
        submitButton.setOnClickListener(new SubmitClickListener(this));
        addView(submitButton);
        // Runs the amount rules once on the empty field, so submit starts disabled and the
        // exchange tip shows zero values.
        amountWatcher.afterTextChanged(amountInput.getText());
        // PayScreenTest shows "5000" stored after paying 50, so this value is kept in hundredths.
        String lastAmount = PayPrefs.getLastAmount(activity);
        if (lastAmount != null) {
            // Posted, so the tip is set after construction and layout, on the main looper.
            post(new DenominationTipRunnable(this, lastAmount));
        }
        // Queued after the tip task, so the scroll to the top runs last.
        post(new ScrollToTopRunnable(this));
    }

    private static EditText newInput(Activity activity, LinearLayout parent, String hint) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        // All three fields built here take digits only, including the card number and SMS code.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        parent.addView(input);
        return input;
    }

    private static TextView newText(Activity activity, LinearLayout parent, int color) {
        TextView view = new TextView(activity);
        view.setTextColor(color);
        parent.addView(view);
        return view;
    }

    public String getPayType() {
        // The tag is the type code; this is null when no tab was marked, as with an empty payTypes
        // list.
        return typeView.selectedView == null ? null : (String) typeView.selectedView.getTag();
    }

    public long getBalance() {
        return payConfig.balance;
    }

    public int getExchangeRate() {
        return payConfig.exchangeRate;
    }

    public String getCoinName() {
        return payConfig.coinName;
    }

    /**
     * Focus goes to the input passed in, which need not be the amount field.
     */
    public void showAmountError(String text, EditText input) {
        amountError.setText(text);
        amountError.setVisibility(VISIBLE);
        input.requestFocus();
    }

    public void hideAmountError() {
        amountError.setVisibility(GONE);
    }

    public void clearInputFocus() {
        amountInput.clearFocus();
    }

    /** Submittable again, as the entry and pay type allow. */
    public void restore() {
        // Feeds the current text back through the watcher, so submit state and tips follow the
        // current pay type without any new typing.
        amountWatcher.afterTextChanged(amountInput.getText());
    }

    /** Clears the card number and SMS code entered. */
    public void reset() {
        // The amount and pay type are kept.
        cardInput.setText("");
        smsInput.setText("");
    }

    @Override
    public void onClick(View v) {
        // Uses the same over-max check as submitPay.
        submitPay(this);
    }

    public static EditText getAmountInput(PayUnFixContainer container) {
        return container.amountInput;
    }

    public static ExchangeTipsView getExchangeTipsView(PayUnFixContainer container) {
        return container.exchangeTips;
    }

    public static TextView getDenominationTipView(PayUnFixContainer container) {
        return container.denominationTip;
    }

    public static ScrollView getScrollView(PayUnFixContainer container) {
        return container.scrollView;
    }

    /** An amount over the max shows the max tip; any other asks the page's listener to pay. */
    public static void submitPay(PayUnFixContainer container) {
        String text = container.amountInput.getText().toString();
        // The multiplication is done in long. With the 500000 max_amount that Screen.intent
        // passes, 6000 gives 600000 and shows the tip, while 50 gives 5000 and goes on to pay.
        if (100L * CommonUtils.parseAmount(text) > container.payConfig.maxAmount) {
            // Posted, so the tip is shown after the click handler returns.
            container.post(new MaxAmountTipRunnable(container));
        } else {
            // Passes the submit button as the event's view.
            container.page.listener.onViewEvent(65291, container.submitButton);
        }
    }
}
