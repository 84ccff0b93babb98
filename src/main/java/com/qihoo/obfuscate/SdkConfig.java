/*
 * Global mutable flags for phone binding and silent mode, shared through static fields.
 */
package com.qihoo.obfuscate;

public final class SdkConfig {
    public static boolean bindPhoneEnabled;
    public static String phoneNumber;
    public static boolean silentMode;

    private SdkConfig() {
    }

    public static boolean isSilentMode() {
        return silentMode;
    }
}
