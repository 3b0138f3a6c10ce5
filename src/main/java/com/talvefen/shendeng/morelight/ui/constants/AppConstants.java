/*
 * Holds four public string constants, two action strings and two name strings, read through their
 * field names.
 */
package com.talvefen.shendeng.morelight.ui.constants;

public class AppConstants {
    public static final String JUMP_ACTION = "com.talvefen.shendeng.morelight.jump";
    public static final String CLOSE_ACTION = "com.talvefen.shendeng.morelight.close";
    public static final String SOCKET_DEVICE_NAME = "SocketDevice";
    public static final String SHARED_SETTING_NAME = "SharedCustomSetting";
}
