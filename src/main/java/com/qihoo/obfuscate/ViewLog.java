package com.qihoo.obfuscate;

/** The views' debug log; the same as PayLog. */
public final class ViewLog extends PayLog {
}
