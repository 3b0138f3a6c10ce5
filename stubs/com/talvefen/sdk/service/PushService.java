/*
 * Stand-in for the maker's SDK service com.talvefen.sdk.service.PushService, which no registry
 * serves: a bound service that, while started, passes the cloud's push messages (CloudStandIn.push)
 * to the listeners registered on it.
 */
package com.talvefen.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvefen.sdk.api.v2.network.CloudStandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushService extends Service {
    private final Map<String, PushListener> listeners = new LinkedHashMap<String, PushListener>();

    private final PushListener receiver = new PushListener() {
        @Override
        public void onMessageReceived(String message) {
            for (PushListener listener : new ArrayList<PushListener>(listeners.values())) {
                listener.onMessageReceived(message);
            }
        }
    };

    private final IPushService.Stub binder = new IPushService.Stub() {
        @Override
        public void registerListener(String key, PushListener listener) {
            listeners.put(key, listener);
        }

        @Override
        public void unregisterListener(String key) {
            listeners.remove(key);
        }

        @Override
        public void startPush() {
            CloudStandIn.addPushReceiver(receiver);
        }

        @Override
        public void stopPush() {
            CloudStandIn.removePushReceiver(receiver);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        CloudStandIn.removePushReceiver(receiver);
        super.onDestroy();
    }
}
