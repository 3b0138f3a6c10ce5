/*
 * Forwards hex and int conversions to ByteUtil unchanged.
 */
package com.talvefen.shendeng.morelight.bluetooth;

public abstract class HexCodec {
    public static int hexToInt(String hex) {
        return ByteUtil.hexToInt(hex);
    }

    public static String intToHex(int source) {
        return ByteUtil.intToHex(source);
    }


}
