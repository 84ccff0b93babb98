/*
 * Builds a vertical panel with a tip line, a phone-number field and a bind button, shown on the
 * result page when phone binding applies. A click sends the user id from the activity's
 * "qihoo_user_id" extra and the text entered to PayServer.bindPhone, with a BindPhoneCallback that
 * holds this view. updateBindState swaps the form for a line naming the bound number, and
 * setResult copies the entry into the static SdkConfig.phoneNumber.
 */
package com.qihoopay.outsdk.pay.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.obfuscate.BindPhoneCallback;
import com.qihoo.obfuscate.PayServer;
import com.qihoo.obfuscate.SdkConfig;

/**
 * Shown after a success while no phone is bound: binds the number entered to the player.
 */
public class PaySuccessView extends LinearLayout {
    private final TextView tipView;
    private final EditText phoneInput;
    private final Button bindButton;

    public PaySuccessView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        tipView = new TextView(activity);
        tipView.setText("绑定手机号，保护账号和支付安全");
        addView(tipView);
        phoneInput = new EditText(activity);
        phoneInput.setHint("手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneInput);
        bindButton = new Button(activity);
        bindButton.setText("绑定");
        // Read once when the view is built and captured by the listener, so every click sends the
        // same id; a missing extra gives null.
        String userId = activity.getIntent().getStringExtra("qihoo_user_id");
        // The field is read at click time, so the number sent is the latest entry; whether it gets
        // bound is left to the callback.
        bindButton.setOnClickListener(v -> PayServer.bindPhone(userId, phoneInput.getText().toString(), new BindPhoneCallback(this)));
        addView(bindButton);
    }

    public void updateBindState() {
        // Reads the field before hiding it, so the field must still hold the bound number when
        // this runs.
        tipView.setText("已绑定手机：" + phoneInput.getText());
        phoneInput.setVisibility(GONE);
        bindButton.setVisibility(GONE);
    }

    public void setResult(Context context) {
        // A static field shared across the SDK; LeaveTest sets it back to null after each check.
        SdkConfig.phoneNumber = phoneInput.getText().toString();
    }

    public static Context getHostContext(PaySuccessView view) {
        return view.getContext();
    }
}
