/*
 * Prints the pay screen text at three points: when opened, after 50 is entered and after
 * submitting. It asserts nothing, so it only shows what Screen.text gives.
 */
package com.qihoo.obfuscate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** README's start command. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenExample {
    @Test
    public void run() {
        PayActivity activity = Screen.open(Screen.intent("demo-user"));
        System.out.println("== pay screen\n" + Screen.text(activity));
        Screen.amount(activity).setText("50");
        System.out.println("== amount 50 entered\n" + Screen.text(activity));
        Screen.click(activity, "立即支付");
        System.out.println("== after submit\n" + Screen.text(activity));
    }
}
