/*
 * Holds distinct int request codes, 1, 12, 15 and 16, plus the string extra name SCAN_QRCODE_CODE.
 */
package com.talvefen.shendeng.morelight.constants;

public class RequestCodes {
    public static final int requestCodeScanQr = 1;
    public static final int requestCodeAddDevice = 12;
    public static final String scanQrcodeExtra = "SCAN_QRCODE_CODE";
    public static final int requestCodeLearn = 15;
    public static final int requestCodeSettings = 16;
}
