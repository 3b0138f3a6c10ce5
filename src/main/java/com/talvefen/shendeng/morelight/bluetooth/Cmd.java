/*
 * Holds one 12-byte device frame as hex strings: a 2-byte head, a 1-byte option code, 8 data bytes
 * and a 1-byte checksum. parse slices a received buffer, rebuilds the frame and rejects it if the
 * recomputed checksum differs. getBytes turns toString back into bytes for sending. A response
 * frame has 32 added to its option code so its code differs from the request's, and toString
 * removes the 32 again.
 */
package com.talvefen.shendeng.morelight.bluetooth;

import android.text.TextUtils;

import java.io.Serializable;

public class Cmd implements Serializable{

    public static final String HEAD_REQ = "";
    /**
     * isRspCmd treats a frame as a response only when its head equals this value.
     */
    public static final String HEAD_RSP = "0000";

    public String head;
    public int optionCode;
    public String data;
    public String verifyCode;

    public Cmd(int optionCode, String data) {
        this(HEAD_REQ, optionCode, data);
    }

    public Cmd(String head, String optionCode, String data) {
        this(head, HexCodec.hexToInt(optionCode), data);

    }

    public Cmd(String head, int optionCode, String data) {
        this.head = head;
        this.optionCode = optionCode;
        this.data = data;

        // The checksum is computed once here. Changing head, optionCode or data afterwards leaves
        // verifyCode out of step with them.
        this.verifyCode = getVerifyCode();
    }

    public boolean isRspCmd() {
        return HEAD_RSP.equals(head);
    }


    /**
     * buf must hold at least 12 bytes or arraycopy throws; any bytes past index 11 are ignored.
     */
    public static Cmd parse(byte[] buf) throws Exception {
        byte[] headBytes = new byte[2];
        System.arraycopy(buf, 0, headBytes, 0, 2);

        byte[] optionBytes = new byte[1];
        System.arraycopy(buf, 2, optionBytes, 0, 1);

        byte[] dataBytes = new byte[8];
        System.arraycopy(buf, 3, dataBytes, 0, 8);


        byte[] verifyCodeBytes = new byte[1];
        System.arraycopy(buf, 11, verifyCodeBytes, 0, 1);
        String verifyCodeStr = ByteUtil.bytesToHex(verifyCodeBytes);


        String headHex = ByteUtil.bytesToHexLimited(headBytes, 2);
        String optionHex = ByteUtil.bytesToHexLimited(optionBytes, 1);
        String dataHex = ByteUtil.bytesToHex(dataBytes);


        Cmd cmd = new Cmd(headHex, optionHex, dataHex);
        if (!cmd.verify(verifyCodeStr)) {
            throw new Exception("" + cmd.toString());
        }
        // A response with option 1 is stored as 33, matching the codes the Parser checks.
        if (cmd.isRspCmd() && cmd.optionCode < 32) {
            cmd.optionCode += 32;
        }
        return cmd;
    }

    public String getVerifyCode() {
        String strForCheckBit = head + HexCodec.intToHex(optionCode) + data;

        int value = 0;
        // Sums every byte of head, option and data modulo 256, e.g. "0000" + "05" +
        // "0104000000000000" adds 5 + 1 + 4 = 10 and gives "0A".
        for (int i = 0; i < strForCheckBit.length() - 1; i += 2) {
            value += ByteUtil.hexToInt(strForCheckBit.substring(i, i + 2));
        }

        return ByteUtil.intToHex(value % (256));
    }

    @Override
    public String toString() {
        String strOption = HexCodec.intToHex(optionCode >= 32 ? optionCode - 32 : optionCode);

        return head + strOption + data + verifyCode;
    }

    public byte[] getBytes() {
        // Lowercasing is harmless because hexToBytes decodes both cases.
        return ByteUtil.hexToBytes(toString().toLowerCase());
    }


    public boolean verify(String verifyCode) {
        return TextUtils.equals(verifyCode, this.verifyCode);
    }

}
