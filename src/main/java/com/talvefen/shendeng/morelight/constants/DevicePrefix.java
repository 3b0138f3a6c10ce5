/*
 * Holds a single public string prefix constant, HETING_.
 */
package com.talvefen.shendeng.morelight.constants;

public class DevicePrefix {
    public static final String prefix = "HETING_";
}
