package com.talvefen.shendeng.morelight.bluetooth;

import android.text.TextUtils;

import java.io.Serializable;

public class Cmd implements Serializable{

    public static final String HEAD_REQ = "";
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

        this.verifyCode = getVerifyCode();
    }

    public boolean isRspCmd() {
        return HEAD_RSP.equals(head);
    }


    public static Cmd parse(byte[] buf) throws Exception {
        byte[] head1 = new byte[2];
        System.arraycopy(buf, 0, head1, 0, 2);

        byte[] option1 = new byte[1];
        System.arraycopy(buf, 2, option1, 0, 1);

        byte[] data1 = new byte[8];
        System.arraycopy(buf, 3, data1, 0, 8);


        byte[] verifyCode1 = new byte[1];
        System.arraycopy(buf, 11, verifyCode1, 0, 1);
        String verifyCodeStr = ByteUtil.bytesToHex(verifyCode1);


        String head2 = ByteUtil.bytesToHexLimited(head1, 2);
        String option2 = ByteUtil.bytesToHexLimited(option1, 1);
        String data2 = ByteUtil.bytesToHex(data1);


        Cmd cmd = new Cmd(head2, option2, data2);
        if (!cmd.verify(verifyCodeStr)) {
            throw new Exception("" + cmd.toString());
        }
        if (cmd.isRspCmd() && cmd.optionCode < 32) {
            cmd.optionCode += 32;
        }
        return cmd;
    }

    public String getVerifyCode() {
        String strForCheckBit = head + HexCodec.intToHex(optionCode) + data;

        int value = 0;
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
        return ByteUtil.hexToBytes(toString().toLowerCase());
    }


    public boolean verify(String verifyCode) {
        return TextUtils.equals(verifyCode, this.verifyCode);
    }

}
