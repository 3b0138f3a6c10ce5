package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

/**
 * The socket's basic status text (s00) split into its comma-separated fields, and the current
 * power read from s03.
 */
public class HardwareSocketStatus implements Serializable {
    public String[] fields;

    public static HardwareSocketStatus parseS00(String s00) {
        HardwareSocketStatus status = new HardwareSocketStatus();
        status.fields = s00.split(",");
        return status;
    }

    public static int parseS03(String s03) {
        return Integer.parseInt(s03.trim());
    }
}
