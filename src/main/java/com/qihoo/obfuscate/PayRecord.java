/*
 * A plain holder for one pay record row; amount is in fen and createdTime in milliseconds.
 */
package com.qihoo.obfuscate;

public final class PayRecord {
    public String id;
    public int status;
    public long createdTime;
    public int successTime;
    public int amount;
    public String payType;
    public String payTypeName;
    public String productName;
    public String statusText;
}
