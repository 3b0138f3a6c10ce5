/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.service.core.manager.ServiceManager, which
 * no registry serves: starts the SDK's PushService.
 */
package com.talvefen.sdk.service.core.manager;

import android.content.Context;
import android.content.Intent;

import com.talvefen.sdk.service.PushService;

public final class ServiceManager {
    private static ServiceManager instance;

    private final Context context;

    private ServiceManager(Context context) {
        this.context = context;
    }

    public static synchronized ServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        context.startService(new Intent(context, PushService.class));
    }
}
