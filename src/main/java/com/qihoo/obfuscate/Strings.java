/*
 * Returns the display text stored in a StringId constant.
 */
package com.qihoo.obfuscate;

public final class Strings {
    private Strings() {
    }

    public static String get(StringId id) {
        return id.text;
    }
}
