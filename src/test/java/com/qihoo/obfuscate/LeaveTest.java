/*
 * Robolectric tests of leaving the pay screen: the exit dialog raised by back, the result page's
 * header, and phone binding after a success. Each test opens PayActivity through Screen and checks
 * the screen text, the open dialog, the result handed to the game and the stats in
 * PayServer.uploadedStats, keyed by the user id in the intent.
 */
package com.qihoo.obfuscate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.qihoopay.outsdk.pay.view.PayHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.qihoo.obfuscate.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exit dialog, the result page's header and phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    @Test
    public void backShowsExitDialogAndExitHandsResult() throws Exception {
        PayActivity activity = open(intent("u-exit"));
        activity.onBackPressed();
        // Screen.text puts the showing dialog's text after the "-- dialog --" marker.
        assertTrue(text(activity).contains("-- dialog --\n支付尚未完成，您确认退出此次支付吗？\n退出\n其他支付方式\n"));
        // The dialog must hold an ImageView with a drawable set.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class, null).getDrawable());
        click(activity, "退出");
        assertTrue(activity.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        // Exiting hands error_code -1 to the game.
        assertEquals(-1, PayScreenTest.gameResult(activity));
        // containsAll, so other stats may also be recorded for this user.
        assertTrue(PayServer.uploadedStats.get("u-exit").containsAll(java.util.List.of("80:2", "81:2")));
    }

    @Test
    public void otherPayGoesToFlowListenerAndCancelBackToPayView() {
        PayActivity activity = open(intent("u-other-pay"));
        Object[] got = new Object[1];
        // Replaces the flow's listener, keeping the event id and the first parameter as
        // "id:param".
        activity.flow.setListener((id, v, params) -> got[0] = id + ":" + params[0]);
        activity.onBackPressed();
        click(activity, "其他支付方式");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && "65286:bank".equals(got[0]));

        activity = pay(intent("u-cancel"), "50", PayResult.FAILED, null);
        activity.onBackPressed();
        // Cancelling the dialog after a failed pay must return to the pay form, with 50 still
        // entered and no failure text.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        String screen = text(activity);
        assertTrue(screen, screen.contains("50\n") && screen.contains("立即支付\n") && !screen.contains("支付失败"));
    }

    @Test
    public void headerShowsReplyBadgeOpensRecordsAndLeaves() {
        // Set before opening, so the header shows a count of 3.
        PayServer.setReplyCount("u-header", 3);
        PayActivity activity = pay(intent("u-header"), "50", PayResult.FAILED, null);
        PayHeaderView header = find(activity.getWindow().getDecorView(), PayHeaderView.class, null);
        assertTrue(text(activity).contains("客服回复\n3\n"));
        click(activity, "客服回复");
        // Opening the replies clears the badge.
        assertEquals(View.GONE, PayHeaderView.getReplyCountView(header).getVisibility());
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra(PayActivity.EXTRA_RECORDS, false));
        // A click on the header itself finishes the activity.
        header.performClick();
        assertTrue(activity.isFinishing() && PayServer.uploadedStats.get("u-header").contains("50:1"));
    }

    @Test
    public void bindPhoneAfterSuccess() {
        // Static and shared by all tests, so it is turned off again right after the pay.
        SdkConfig.bindPhoneEnabled = true;
        PayActivity activity = pay(intent("u-bind"), "50", PayResult.SUCCESS, null);
        SdkConfig.bindPhoneEnabled = false;
        // The phone field is the only EditText left empty on the success page.
        find(activity.getWindow().getDecorView(), EditText.class, "").setText("12345");
        click(activity, "绑定");
        // A five-digit entry is not bound: the field keeps it and the bind button stays.
        assertTrue(text(activity).contains("12345\n绑定"));
        find(activity.getWindow().getDecorView(), EditText.class, "12345").setText("13800138000");
        click(activity, "绑定");
        assertTrue(text(activity).contains("已绑定手机：13800138000\n") && "13800138000".equals(SdkConfig.phoneNumber));
        // Cleared so later tests start without a bound number.
        SdkConfig.phoneNumber = null;
        activity.flow.finishWithResult();
        assertTrue(PayServer.uploadedStats.get("u-bind").contains("62:1"));
    }
}
