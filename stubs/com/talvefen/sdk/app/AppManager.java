/*
 * Stand-in for the SDK's com.talvefen.sdk.app.AppManager, which no registry serves: it keeps the
 * application context the app hands it at start-up.
 */
package com.talvefen.sdk.app;

import android.content.Context;

public final class AppManager {
    private static AppManager instance;

    private Context appContext;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
