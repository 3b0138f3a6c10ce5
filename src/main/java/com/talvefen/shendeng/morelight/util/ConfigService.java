package com.talvefen.shendeng.morelight.util;

import android.content.Context;

/**
 * The configuration bean every screen gets injected (BaseActivity.configService); one instance per
 * application.
 */
public class ConfigService {
    private static ConfigService instance;

    public static synchronized ConfigService getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }
}
