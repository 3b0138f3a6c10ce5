/*
 * Stand-in for the SDK's Wi-Fi helper com.talvefen.sdk.connect.WifiHelper, which no registry serves.
 * It scans through Android's WifiManager: startScan, then the SCAN_RESULTS_AVAILABLE_ACTION
 * broadcast, and answers with getScanResults. When no scan starts (Wi-Fi off, or the system turns
 * the request down) it answers at once with the results at hand; when no broadcast comes within
 * SCAN_TIMEOUT_MS it answers with those too. Answers always come later, on the main thread.
 */
package com.talvefen.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvefen.sdk.callback.WifiScanCallback;
import com.talvefen.sdk.wifi.WifiScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WifiHelper {
    /** Error code for onScanFailed / onScanError: Wi-Fi is off. */
    static final int ERROR_WIFI_DISABLED = 1;
    /** Error code for onScanError: the scan found no network (a WifiScanCallback gets an empty success). */
    static final int ERROR_NO_NETWORK = 2;
    private static final long SCAN_TIMEOUT_MS = 15000;

    private static WifiHelper instance;

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WifiScanListener listener;
    private WifiScanCallback callback;
    private boolean scanning;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishScan();
        }
    };

    private final Runnable scanDone = new Runnable() {
        @Override
        public void run() {
            finishScan();
        }
    };

    private WifiHelper(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** One helper per application (a test JVM outlives one app run). */
    public static synchronized WifiHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WifiHelper(context);
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Scans and answers listener and callback, either of which may be null. A call made while a scan
     * runs replaces the pair to answer. Call on the main thread.
     */
    public void startScan(WifiScanListener listener, WifiScanCallback callback) {
        this.listener = listener;
        this.callback = callback;
        if (!scanning) {
            scanning = true;
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            handler.postDelayed(scanDone, SCAN_TIMEOUT_MS);
        }
        if (!wifiManager.isWifiEnabled() || !wifiManager.startScan()) {
            handler.removeCallbacks(scanDone);
            handler.post(scanDone);
        }
    }

    private void finishScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        context.unregisterReceiver(receiver);
        handler.removeCallbacks(scanDone);
        WifiScanListener listener = this.listener;
        WifiScanCallback callback = this.callback;
        this.listener = null;
        this.callback = null;
        if (!wifiManager.isWifiEnabled()) {
            if (callback != null) {
                callback.onScanFailed(ERROR_WIFI_DISABLED);
            }
            if (listener != null) {
                listener.onScanError(ERROR_WIFI_DISABLED);
            }
            return;
        }
        List<ScanResult> results = wifiManager.getScanResults();
        List<ScanResult> all = results == null ? new ArrayList<ScanResult>() : new ArrayList<ScanResult>(results);
        Collections.sort(all, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult a, ScanResult b) {
                return b.level - a.level;
            }
        });
        Map<String, ScanResult> byName = new LinkedHashMap<String, ScanResult>();
        for (ScanResult result : all) {
            if (!TextUtils.isEmpty(result.SSID) && !byName.containsKey(result.SSID)) {
                byName.put(result.SSID, result);
            }
        }
        List<ScanResult> latest = new ArrayList<ScanResult>(byName.values());
        if (callback != null) {
            callback.onScanSuccess(latest, all);
        }
        if (listener != null && latest.isEmpty()) {
            listener.onScanError(ERROR_NO_NETWORK);
        } else if (listener != null) {
            listener.onScanFinished(latest, all);
        }
    }
}
