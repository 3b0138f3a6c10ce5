/*
 * Builds request Cmd objects for each device setting. Each command has a fixed option code, and
 * createPaddedCmd zero-fills its data to 16 hex characters, which is the 8 data bytes that
 * Cmd.parse expects.
 */
package com.talvefen.shendeng.morelight.bluetooth;

public abstract class CmdBuilder {

    public static Cmd buildPowerCmd(boolean isOn) {
        // On gives data "01" followed by fourteen zeros.
        return createPaddedCmd(1, ByteUtil.intToHex(isOn ? 1 : 0));
    }

    public static Cmd buildSmartModeCmd(boolean isOn) {
        return createPaddedCmd(2, ByteUtil.intToHex(isOn ? 1 : 0));
    }

    public static Cmd buildBrightnessCmd(int brightness) {
        return createPaddedCmd(3, ByteUtil.intToHex(brightness));
    }

    public static Cmd buildSensitivityCmd(int sensitivity) {
        return createPaddedCmd(8, ByteUtil.intToHex(sensitivity));
    }

    /**
     * The data is two bytes: a sub-code, then its argument.
     */
    public static Cmd buildPairCmd(int optionCodeHex, int dataHex) {
        return createPaddedCmd(5, ByteUtil.intToHex(optionCodeHex) + ByteUtil.intToHex(dataHex));
    }

    public static Cmd buildSyncCountCmd() {
        // Shares option 9 with buildSyncRecordCmd; all-zero data asks for the count, while a
        // record request puts the index in the first byte.
        return createPaddedCmd(9, "");
    }

    public static Cmd buildSyncRecordCmd(int index) {
        return createPaddedCmd(9, ByteUtil.intToHex(index));
    }

    public static Cmd buildTimeCmd() {
        return createPaddedCmd(6, ByteUtil.currentTimeHex());
    }

    // 数据补齐到 16 个字符
    public static Cmd createPaddedCmd(int option, String originData) {
        // Callers pass at most 16 characters; an empty string yields sixteen zeros.
        int paddingZeroNum = 16 - originData.length();
        String paddingZero = String.format("%1$0" + paddingZeroNum + "d", 0);
        return new Cmd(option, originData + paddingZero);
    }
}
