/*
 * Stand-in for the maker's SDK request layer com.talvefen.sdk.api.v2.network.NetworkApi, which no
 * registry serves. The maker's cloud can't be had either: each request goes to CloudStandIn in
 * this process (nothing opens a socket) and its answer is posted to the main thread, as a network
 * library delivers it. While the phone has no connected network a request fails with no answer.
 */
package com.talvefen.sdk.api.v2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.ErrorUtil;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkApi {
    /** The cloud's address, set with the system property sdk.api.host; only the path is routed. */
    public static String API_HOST = System.getProperty("sdk.api.host", "http://localhost");

    /** The URL of each request id. */
    public static final Map<Integer, String> API_URLS = new ConcurrentHashMap<Integer, String>();

    private static final int UPLOAD_DATA_LIST = 2501;

    private static NetworkApi instance;

    private Context context;

    public NetworkApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkApi getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkApi(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Sends params (and file, when not null) to url, or to API_URLS' entry for apiId when url is
     * null, with the token set in Configuration. The answer reaches listener on the main thread.
     */
    public void request(int method, final int apiId, String url, TreeMap<String, String> params, File file,
                        final ApiListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final CloudStandIn.Answer answer = network == null || !network.isConnected() ? null
                : CloudStandIn.answer(url != null ? url : API_URLS.get(apiId),
                        params != null ? params : new TreeMap<String, String>(), Configuration.getToken(), file);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (answer == null) {
                    listener.OnFetchDataFailed(apiId, new IOException("no network"), null);
                } else if (answer.ok) {
                    listener.OnFetchDataSuccess(apiId, 200, answer.body);
                } else {
                    listener.OnFetchDataFailed(apiId, new Exception(ErrorUtil.getErrorMessage(answer.body)), answer.body);
                }
            }
        });
    }

    /** Uploads device data rows (param data_list, a JSON array); the cloud keeps each upload. */
    public void uploadDataList(TreeMap<String, String> params, ApiListener listener) {
        request(1, UPLOAD_DATA_LIST, API_HOST + "/v2.0/data/upload", params, null, listener);
    }
}
