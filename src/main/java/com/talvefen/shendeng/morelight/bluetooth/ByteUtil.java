/*
 * Converts between byte arrays, hex strings, ints and bit strings for the Bluetooth command
 * frames, and computes a one-byte CRC. Several helpers build on each other: bytesToIntLimited
 * hex-encodes the leading bytes with bytesToHexLimited and then parses that with hexToInt, and
 * currentTimeHex encodes each clock field through intToHex. bytesToHex and intToHex produce
 * uppercase text, while hexToBytes accepts either case.
 */
package com.talvefen.shendeng.morelight.bluetooth;

import android.util.Log;

import com.talvefen.sdk.util.LocaleUtil;

public class ByteUtil {
    /**
     * Each byte becomes exactly two uppercase hex characters, so the output is twice the array
     * length, e.g. {10, -1} gives "0AFF".
     */
    static public String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer(bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() < 2) {
                //单位数，需要加上0前缀
                result.append(0);
            }
            result.append(hex.toUpperCase());

        }

        return result.toString();
    }


    /***
     * 将16进制表示的字符串解码为字符串
     *
     * @param hexString
     * @return
     */
    public static String hexToString(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            try {
                // Each pair of characters is parsed as one byte; a pair that fails to parse is
                // only logged and leaves that byte at zero.
                bytes[i] = (byte) (0xff & Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            hexString = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Encodes only the first min(bytes.length, limit) bytes; %02X on a byte prints its unsigned
     * value, so -1 gives "FF".
     */
    static public String bytesToHexLimited(byte[] bytes, int limit) {
        StringBuilder stringBuilder = new StringBuilder(limit);
        int num = 0;
        if (bytes.length < limit)
            num = bytes.length;
        else
            num = limit;

        for (int i = 0; i < num; i++) {
            String hex = String.format("%02X", bytes[i]);
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    static public byte[] hexToBytes(String hexString) {


        byte[] bytes;
        try {

            bytes = new byte[hexString.length() / 2];
            char[] chars = hexString.toCharArray();
            int[] v = new int[2];

            // Walks the string two characters at a time, high nibble first, so "1a" yields byte
            // 0x1A.
            for (int i = 0; i < chars.length; i += 2) {
                for (int j = 0; j < 2; j++) {
                    if (chars[i + j] >= '0' && chars[i + j] <= '9') {
                        v[j] = chars[i + j] - '0';
                    } else if (chars[i + j] >= 'A' && chars[i + j] <= 'F') {
                        v[j] = chars[i + j] - 'A' + 10;
                    } else if (chars[i + j] >= 'a' && chars[i + j] <= 'f') {
                        v[j] = chars[i + j] - 'a' + 10;
                    }
                }
                v[0] = (v[0] & 0x0f) << 4;
                v[1] = v[1] & 0x0f;

                bytes[i / 2] = (byte) (v[0] | v[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bytes = new byte[0];
        }
        return bytes;
    }

    /**
     * The register starts at 0xFF, each byte is XORed into it, and each of the 8 bit steps shifts
     * right, XORing in 140 whenever the low bit was set.
     */
    public static byte crc8(byte[] bytes) {
        int crc = 0xff;
        for (int i = 0; i < bytes.length; i++) {
            crc ^= (bytes[i] & 0xff);
            for (int j = 0; j < 8; j++)
                if ((crc & 0x01) != 0)
                    crc = (crc >> 1) ^ 140;
                else crc >>= 1;

        }
        return (byte) crc;
    }

    /**
     * Parses the string as base-16, returning -1 for anything unparsable, including null and
     * values above Integer.MAX_VALUE such as "FFFFFFFF".
     */
    public static int hexToInt(String hex) {
        int value = 0;
        try {
            hex = hex.toUpperCase();
            if (hex.length() % 2 != 0) {
                hex = "" + hex;
            }
            value = Integer.valueOf(hex, 16);
        } catch (Exception e) {
            e.printStackTrace();
            value = -1;
        }

        return value;
    }

    /**
     * Reads the first limit bytes as one big-endian number, e.g. {0x01, 0x2C} with limit 2 gives
     * "012C" and so 300.
     */
    public static int bytesToIntLimited(byte[] bytes, int limit) {
        String hexStr = bytesToHexLimited(bytes, limit);
        return hexToInt(hexStr);
    }

    /**
     * Pads to an even number of digits, so 10 gives "0A" and 256 gives "0100". A negative value
     * keeps only its last two digits: -1 becomes "FF" rather than "FFFFFFFF".
     */
    public static String intToHex(int source) {
        String hex = Integer.toHexString(source).toUpperCase();

        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }

        if (source < 0 && hex.length() > 1) {
            hex = hex.substring(hex.length() - 2);
        }

        return hex;
    }

    public static String intToPaddedHex(int source) {
        String hex = Integer.toHexString(source).toUpperCase();

        while (hex.length() < 6) {
            hex = "" + hex;
        }

        Log.e(source + "", hex);

        return hex;
    }

    public static String currentTimeHex() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each two-digit decimal field of the formatted time is turned into one hex byte, e.g.
        // hour "14" becomes "0E". The ten digits give five bytes: hour, minute, second, year,
        // month.
        String timeStr = LocaleUtil.formatTime(currentTimeMillis, "HHmmssyyMM");
        String hexResult = "";
        for (int i = 0; i < timeStr.length() - 1; i += 2) {
            String char2 = timeStr.substring(i, i + 2);
            int charN = Integer.valueOf(char2);
            String hex = intToHex(charN);
            hexResult = hexResult + hex;
        }
        return hexResult;
    }

    /**
     * 16进制字符串转换成2进制字符串
     */
    public static String hexToBits(String hexadecimal) {
        // Returns null for null or odd-length input; otherwise each hex digit becomes four bits,
        // so "A5" gives "10100101".
        if (hexadecimal == null || (hexadecimal.length() % 2) != 0) {
            return null;
        }
        String dst = "";
        for (int i = 0; i < hexadecimal.length(); i++) {
            String hex = Integer.toString(Integer.parseInt(hexadecimal.substring(i, i + 1), 16), 2);
            //需要补零
            hex = "0000" + hex;
            //取后四位 对应一个16进制数
            dst += hex.substring(hex.length() - 4);
        }
        return dst;
    }

    /**
     * @param mByte 一个字节的数转为二进制
     */
    public static String byteToBits(byte mByte) {
        StringBuilder sb = new StringBuilder(); //0000 0011
        // The bit is masked after each shift, so the sign extension of a negative byte has no
        // effect. -1 gives "11111111", and the leftmost character is the most significant bit.
        byte a = (byte) (mByte >> 7 & 0x1);
        byte b = (byte) (mByte >> 6 & 0x1);
        byte c = (byte) (mByte >> 5 & 0x1);
        byte d = (byte) (mByte >> 4 & 0x1);
        byte e = (byte) (mByte >> 3 & 0x1);
        byte f = (byte) (mByte >> 2 & 0x1);
        byte g = (byte) (mByte >> 1 & 0x1);
        byte h = (byte) (mByte >> 0 & 0x1);
        sb.append("").append(a).append(b).append(c).append(d).append(e).append(f).append(g).append(h);
        return sb.toString();
    }


}
