package com.talvefen.shendeng.morelight.settings;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers and email addresses. Area codes come as the country picker gives
 * them ("+86") or without the plus ("86").
 */
public class ContactValidator {
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern CHINA_MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{6,15}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** Whether the text is written as a phone number (digits only), not an email address. */
    public static boolean isPhoneNumber(String areaCode, String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** Whether the text is a phone number written with or without its country code. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** Whether the number is a valid mobile number of the country with this area code. */
    public static boolean isValidMobile(String areaCode, String mobile) {
        if (mobile == null) {
            return false;
        }
        String code = areaCode == null ? "" : areaCode.trim().replace("+", "");
        if ("86".equals(code)) {
            return CHINA_MOBILE.matcher(mobile).matches();
        }
        return mobile.length() >= 6 && mobile.length() <= 15 && DIGITS.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
