/*
 * Test helpers that open PayActivity as a game does, pay through it, and read or click the screen
 * as text. intent() also makes server tasks run inline, so after idle() drains the main looper
 * each step's result is already on screen. text and find walk the view tree depth first, and click
 * looks in a showing dialog before the activity.
 */
package com.qihoo.obfuscate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoopay.outsdk.pay.view.PayUnFixContainer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Opens the start activity as a game does, pays through it, reads and clicks what a screen shows. */
final class Screen {
    private Screen() {
    }

    static Intent intent(String userId) {
        // Runs server tasks on the calling thread; set here so every test that builds an intent
        // gets it.
        ServerTask.executor = Runnable::run;
        // Extras shared by the tests: min 100 and max 500000, which the form compares with the
        // amount times 100, and a balance of 80.
        return new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("qihoo_user_id", userId)
                .putExtra("min_amount", 100).putExtra("max_amount", 500000).putExtra("balance", 80L)
                .putExtra("product_name", "钻石");
    }

    static PayActivity open(Intent intent) {
        // setup drives the activity to resumed; idle then runs the tasks the form posted, such as
        // the denomination tip.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the pay screen, enters amount and submits; the stand-in answers result. */
    static PayActivity pay(Intent intent, String amount, PayResult result, String message) {
        PayActivity activity = open(intent);
        // Queued before submit, so the next pay uses it.
        PayManager.INSTANCE.setNextResult(result, message);
        amount(activity).setText(amount);
        click(activity, "立即支付");
        return activity;
    }

    static PayUnFixContainer panel(PayActivity activity) {
        return activity.flow.payView.submitPanel;
    }

    static EditText amount(PayActivity activity) {
        return PayUnFixContainer.getAmountInput(panel(activity));
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Visible texts, one a line, the open dialog's last: an empty field shows its hint in [], a disabled view ends in (disabled). */
    static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be closed, so it is printed only while showing.
        if (dialog != null && dialog.isShowing()) {
            dump(dialog.getWindow().getDecorView(), out.append("-- dialog --\n"));
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText with a hint prints as "[hint]", an empty TextView prints its hint
            // bare, and with neither nothing is printed.
            boolean empty = textView.getText().length() == 0;
            CharSequence shown = empty ? textView.getHint() : textView.getText();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText && empty ? "[" + shown + "]" : shown)
                        .append(view.isEnabled() ? "\n" : " (disabled)\n");
            }
        }
        // The instanceof check is in the loop condition, so a view that is not a group loops zero
        // times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view of type, with that text unless text is null. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is given, the type must be a TextView or a subclass, since the view is cast to
        // read its text.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view showing text, in the open dialog first. */
    static void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If the dialog lacks the text, the activity window is searched; if neither has it,
        // performClick is called on null and throws.
        TextView view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), TextView.class, text) : null;
        (view == null ? find(activity.getWindow().getDecorView(), TextView.class, text) : view).performClick();
        // Runs the work the click posted before the caller reads the screen.
        idle();
    }
}
