/*
 * The entry activity either shows the record list alone, or builds a PayFlowController from the
 * intent and its parsed PayParams, listens to its view events and opens the pay view. A back press
 * becomes an exit event for the flow. execCallback stores the result JSON as the activity result.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qihoo.gamecenter.sdk.common.ActivityInitInterface;
import com.qihoopay.outsdk.pay.view.PayRecordView;

/**
 * The start activity that a game opens to pay. With the extra show_records it shows the pay
 * records instead. The pay result goes back to the game as the "result" extra of its data.
 */
public class PayActivity extends Activity implements ActivityInitInterface, ViewEventListener {
    public static final String EXTRA_RECORDS = "show_records";
    PayFlowController flow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The records branch leaves flow null, and onBackPressed relies on that to fall back to
        // normal back handling.
        if (getIntent().getBooleanExtra(EXTRA_RECORDS, false)) {
            setContentView(new PayRecordView(this));
            return;
        }
        flow = new PayFlowController(this, getIntent(), new PayParams(getIntent()));
        flow.setListener(this);
        flow.showPayView();
    }

    @Override
    public void onBackPressed() {
        if (flow == null) {
            super.onBackPressed();
        } else {
            // The true flag marks this exit as coming from the back key; the header's exit sends
            // false.
            flow.onViewEvent(65285, null, true);
        }
    }

    @Override
    public void execCallback(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
    }

    /** "其他支付方式": back to the pay view to choose another type. */
    @Override
    public void onViewEvent(int id, View v, Object... params) {
        if (id == 65286) {
            flow.showPayView();
        }
    }
}
