/*
 * Static helpers: dip-to-pixel conversion, lenient number parsing, and the saved creation time of
 * the newest pay record. That time is mirrored in the static maxRecordTime, which
 * loadMaxRecordTime fills and saveMaxRecordTime writes back.
 */
package com.qihoo.obfuscate;

import android.content.Context;

public final class CommonUtils {
    static final String MAX_RECORD_TIME = "max_record_time";

    /** Creation time (ms) of the newest pay record seen so far. */
    public static long maxRecordTime;

    private CommonUtils() {
    }

    public static int dip2px(Context context, float dip) {
        // Rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5, so 5 pixels.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whole yuan typed in the amount field; 0 when it is no number. */
    public static long parseAmount(String text) {
        try {
            // Trimmed first, so " 50 " parses to 50; "1.5" or "" gives 0.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The text itself when it is a whole number, else "0". */
    public static String toNumberString(String text) {
        // Both the test and the result use the trimmed text: null, "" and "1.5" all give "0".
        return text != null && text.trim().matches("-?\\d+") ? text.trim() : "0";
    }

    public static long loadMaxRecordTime(Context context) {
        return maxRecordTime = PayPrefs.get(context).getLong(MAX_RECORD_TIME, 0L);
    }

    public static void saveMaxRecordTime(Context context) {
        PayPrefs.get(context).edit().putLong(MAX_RECORD_TIME, maxRecordTime).apply();
    }
}
