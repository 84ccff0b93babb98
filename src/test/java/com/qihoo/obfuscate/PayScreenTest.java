/*
 * Robolectric tests of the pay screen from opening it through each pay result. Each test builds an
 * intent with Screen.intent, which runs server tasks inline, queues a result on
 * PayManager.INSTANCE when paying, and reads the screen as text. Amounts are entered in yuan, and
 * user ids keep each test's server data apart.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.qihoo.obfuscate.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen: opening it, amount entry, pay types, tips, submitting and each pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
    @Test
    public void startActivityShowsPayScreen() {
        String screen = text(open(intent("u-open")));
        // Shows the first tab's label, the amount hint in brackets and submit disabled, since
        // nothing is entered yet.
        assertTrue(screen, screen.contains("银行卡\n360币\n[请输入充值金额（元）]\n钻石：0元可获得0金币\n请输入银行卡号\n[银行卡号]\n立即支付 (disabled)"));
    }

    @Test
    public void amountRules() {
        PayActivity activity = open(intent("u-amount"));
        amount(activity).setText("50");
        String screen = text(activity);
        // 50 yuan gives 500 coins, so the rate behind these tips is 10 per yuan.
        assertTrue(screen, screen.contains("50\n钻石：50元可获得500金币\n") && screen.contains("立即支付\n") && !screen.contains("单笔"));
        amount(activity).setText("6000");
        // The over-max message appears while typing, not only on submit.
        assertTrue(text(activity).contains("单笔金额不能超过5,000\n"));
        amount(activity).setText("");
        assertFalse(panel(activity).submitButton.isEnabled());
        amount(activity).setText("0");
        // The amount rules clear a lone 0.
        assertEquals("", amount(activity).getText().toString());
        assertFalse(panel(activity).submitButton.isEnabled());
    }

    @Test
    public void coinPayTypeNeedsBalance() {
        PayActivity activity = open(intent("u-coin"));
        // 90 exceeds the balance of 80 that Screen.intent sets, so the coin type disables submit.
        amount(activity).setText("90");
        click(activity, "360币");
        assertEquals("360bi", activity.flow.payView.getSelectedType());
        assertFalse(panel(activity).submitButton.isEnabled());
        amount(activity).setText("80");
        // Clicking the tab that is already selected keeps it selected and rechecks the new amount
        // of 80, which the balance covers.
        click(activity, "360币");
        View coin = panel(activity).findViewWithTag("360bi");
        assertTrue(panel(activity).submitButton.isEnabled() && coin.isSelected());

        // With the coin type as the only type and a zero balance, even 1 cannot be submitted.
        activity = open(intent("u-coin").putExtra("balance", 0L).putExtra("pay_types", "360bi:360币"));
        amount(activity).setText("1");
        assertFalse(panel(activity).submitButton.isEnabled());
    }

    @Test
    public void doneKeySubmitsOnlyWhenEnabled() {
        PayActivity activity = open(intent("u-done"));
        // Done on the empty field must not pay; only the second Done does, leaving exactly one
        // record.
        amount(activity).onEditorAction(EditorInfo.IME_ACTION_DONE);
        amount(activity).setText("50");
        amount(activity).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(1, activity.flow.resultCode);
        assertTrue(PayServer.queryRecords("u-done", "0", 1, 10).contains("\"total\":1"));
    }

    @Test
    public void overMaxOnSubmitShowsTipInsteadOfPaying() {
        String screen = text(pay(intent("u-max"), "6000", PayResult.SUCCESS, null));
        // pay queued SUCCESS but no pay used it, so it is replaced with the failure that applies
        // when nothing is queued.
        PayManager.INSTANCE.setNextResult(PayResult.FAILED, PayManager.UNPAID);
        assertTrue(screen, screen.contains("单笔金额不能超过5,000\n") && !screen.contains("成功"));
        assertTrue(PayServer.queryRecords("u-max", "0", 1, 10).contains("\"total\":0"));
    }

    @Test
    public void lastAmountShowsAsDenominationTip() {
        pay(intent("u-tip"), "50", PayResult.SUCCESS, null);
        // A later opening for the same user shows the last amount paid.
        assertTrue(text(open(intent("u-tip"))).contains("上次支付 50元"));
    }

    static int gameResult(Activity activity) throws Exception {
        // The game's result is JSON in the "result" extra; only error_code is read.
        return new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("result")).getInt("error_code");
    }

    @Test
    public void failureShowsMessageOrDefault() {
        PayActivity activity = open(intent("u-fail"));
        amount(activity).setText("50");
        panel(activity).submitButton.performClick();
        // The progress dialog shows before the looper runs the pay.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        idle();
        // With nothing queued, the failure shows PayManager.UNPAID.
        assertTrue(text(activity).contains("支付失败\n" + PayManager.UNPAID));
        // A FAILED result with a null message falls back to the default failure text.
        assertTrue(text(pay(intent("u-fail"), "50", PayResult.FAILED, null)).contains("支付失败\n支付失败，请重试！"));
    }

    @Test
    public void successShowsResultAndClosesByItself() throws Exception {
        PayActivity activity = pay(intent("u-ok"), "50", PayResult.SUCCESS, "ok");
        assertTrue(text(activity).contains("支付成功\n成功支付 50 元。\n返回游戏"));
        // 50 entered is stored as "5000".
        assertEquals("5000", PayPrefs.getLastAmount(activity));
        // After 3 seconds the page closes by itself and hands error_code 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(0, gameResult(activity));

        SdkConfig.bindPhoneEnabled = true;
        String screen = text(pay(intent("u-ok"), "50", PayResult.SUCCESS, null));
        SdkConfig.bindPhoneEnabled = false;
        // With binding on, the phone form replaces the return button.
        assertTrue(screen, screen.contains("[手机号]\n绑定") && !screen.contains("返回游戏"));
    }

    @Test
    public void otherResultsShowTimeoutOrKeepPayView() {
        Intent intent = intent("u-other");
        assertTrue(text(pay(intent, "50", PayResult.ONGOING, null)).contains("支付结果查询超时"));

        // Verify results: NEEDED shows the message and an empty SMS field, INCORRECT keeps the
        // code entered, DEATH clears it.
        PayActivity activity = pay(intent, "50", PayResult.VERIFY_NEEDED, "验证码已发送");
        assertTrue(text(activity).contains("验证码已发送\n[短信校验码]\n立即支付\n"));
        panel(activity).smsInput.setText("1234");
        PayManager.INSTANCE.setNextResult(PayResult.VERIFY_INCORRECT, "校验码错误");
        click(activity, "立即支付");
        assertTrue(text(activity).contains("校验码错误\n1234\n立即支付\n"));
        PayManager.INSTANCE.setNextResult(PayResult.VERIFY_DEATH, "校验码已过期");
        click(activity, "立即支付");
        assertTrue(text(activity).contains("校验码已过期\n[短信校验码]\n立即支付\n"));

        // NO_RETRY asks for the card number, or names the bound card when the intent carries one.
        assertTrue(text(pay(intent, "50", PayResult.VERIFY_NO_RETRY, null)).contains("请输入银行卡号\n[银行卡号]"));
        activity = pay(new Intent(intent).putExtra("bound_card", "6222****1234"), "50", PayResult.VERIFY_NO_RETRY, null);
        assertTrue(text(activity).contains("已绑定银行卡：6222****1234\n"));

        // LOCERROR returns to the pay form with the amount kept and no failure text.
        String screen = text(pay(intent, "50", PayResult.LOCERROR, null));
        assertTrue(screen, screen.contains("50\n") && screen.contains("立即支付\n") && !screen.contains("支付失败"));
    }

    @Test
    public void payViewReportsStatus() {
        open(intent("u-status"));
        PayActivity activity = open(intent("u-sms").putExtra("sms_verify", true));
        // Each opening reports "userId:code", and the sms_verify extra changes the code and shows
        // the SMS hint.
        assertTrue(PayServer.statusReports.contains("u-status:0") && PayServer.statusReports.contains("u-sms:2"));
        assertTrue(text(activity).contains("请输入短信校验码"));
    }
}
