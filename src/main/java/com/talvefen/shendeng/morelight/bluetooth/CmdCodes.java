/*
 * Wraps CmdBuilder.buildPairCmd with fixed first-byte sub-codes, passing 4 as the second byte
 * where no symbol is given. nextMode also picks a random mode from 0 to 3 that differs from the
 * previous pick, which is kept in a static field shared by every caller.
 */
package com.talvefen.shendeng.morelight.bluetooth;

import java.util.Random;

public class CmdCodes {

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_SIX = 6;

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;

    private static final int MODE_MAX_NUM = 4;

    /**
     * Starts at 5, outside the range 0 to 3, so the first call to nextMode always keeps its random
     * pick.
     */
    public static int currentMode = 5;

    public static Cmd buildQueryCmd() {
        return CmdBuilder.buildPairCmd(1, 4);
    }


    public static Cmd buildResetCmd() {
        return CmdBuilder.buildPairCmd(0, 4);
    }

    public static Cmd buildLeftFirstSymbolCmd(int symbol) {
        return CmdBuilder.buildPairCmd(2, symbol);
    }

    public static Cmd buildSyncCmd() {
        return CmdBuilder.buildPairCmd(4, 4);
    }

    public static Cmd buildRightFirstSymbolCmd(int symbol) {
        return CmdBuilder.buildPairCmd(5, symbol);
    }

    public static Cmd buildNextSymbolCmd(int symbol) {
        return CmdBuilder.buildPairCmd(3, symbol);
    }

    public static Cmd buildStopCmd() {
        return CmdBuilder.buildPairCmd(7, 4);
    }

    public static Cmd buildStartCmd() {
        return CmdBuilder.buildPairCmd(6, 4);
    }

    // 随机取下一个模式，取值 0-3
    public static int nextMode() {
        // The sum ranges from 0 to 148, and taking it modulo 4 gives a mode from 0 to 3.
        int value1 = new Random().nextInt(100) + new Random().nextInt(50);
        int cmode = value1 % MODE_MAX_NUM;

        //确保相邻两个可能相同的模式不同
        if (cmode != currentMode) {
            currentMode = cmode;
            return cmode;
        }

        long value2 = System.currentTimeMillis() % 2;
        // On a repeat the mode moves forward by 1 or 2, chosen by the parity of the clock. From 3
        // it becomes 0 or 1, never 3 again.
        cmode = value2 == 0 ? ++currentMode : (currentMode += 2);
        return currentMode = cmode % MODE_MAX_NUM;

    }


}
