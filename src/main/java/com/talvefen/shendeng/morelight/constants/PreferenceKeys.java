/*
 * Gathers string key constants in one class, so the code that writes an entry and the code that
 * reads it use the same spelling; the values differ from the field names in case and separators.
 */
package com.talvefen.shendeng.morelight.constants;

public class PreferenceKeys {

    public static final String updateRomDeviceId = "updateRom_deviceid";
    public static final String updateRomCurVersion = "updateRom_curVersion";
    /**
     * These three tag values use an uppercase TALVEFEN prefix, unlike the lowercase snake_case
     * keys around them.
     */
    public static final String socketCuringTag = "TALVEFEN-SOCKET-CURING";
    public static final String luogicalTag = "TALVEFEN_LUOGICAL";
    public static final String theodoorTag = "TALVEFEN_THEODOOR";
    public static final String controlDeviceId = "control_deviceid";
    public static final String controlDeviceTitle = "control_devicetitle";
    public static final String loginUserName = "login_user_name";
    public static final String loginPassword = "login_password";
    public static final String deviceIdKey = "device_id";
    public static final String mstypeKey = "mstype";
    public static final String addSuccess = "add_success";

    /**
     * 记住登录token
     */
    public static final String tokenRememberMe = "token_remember_me";

    public static final String styleColor = "style_color";
    public static final String styleWelcome = "style_welcome";
    public static final String styleLogo = "style_logo";
    public static final String styleSuccess = "style_success";
    public static final String appName = "app_name";

    /**
     * 用户相关的key
     */
    public static final String userName = "user_name";
    public static final String userNickname = "user_nickname";
    public static final String token = "token";
    /**
     * This is the same string as tokenRememberMe, so either constant reads and writes the same
     * stored entry.
     */
    public static final String tokenRememberMeKey = "token_remember_me";
    public static final String expiresIn = "expires_in";

    /**
     * 缓存设备列表
     */
    public static final String cachingDeviceList = "CachingDeviceList";
    public static final String areaCode = "area_code";
    public static final String countryName = "country_name";
}
