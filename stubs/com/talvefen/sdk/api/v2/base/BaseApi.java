/*
 * Stand-in for the maker's SDK base class com.talvefen.sdk.api.v2.base.BaseApi, which no registry
 * serves: the base of the SDK's agents (and the app's ReportApi). It holds the SDK's request URLs
 * and the listeners registered on one agent, which get the answers of that agent's requests.
 */
package com.talvefen.sdk.api.v2.base;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.NetworkApi;
import com.talvefen.sdk.volley.ApiListener;

import java.io.File;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseApi implements ApiListener {
    protected static final int LOGIN = 2101;
    protected static final int REGISTER_MOBILE = 2103;
    protected static final int REGISTER_EMAIL = 2104;
    protected static final int CHANGE_BASIC_INFO = 2105;
    protected static final int USER_INFO = 2106;
    protected static final int UPLOAD_AVATAR = 2107;
    protected static final int CHANGE_PASSWORD = 2108;
    protected static final int RESET_PASSWORD_EMAIL = 2111;
    protected static final int RESET_PASSWORD_MOBILE = 2112;
    protected static final int LOGIN_3P = 2121;
    protected static final int BIND_3P = 2122;
    protected static final int DEVICE_LIST = 2201;
    protected static final int HISTORY = 2403;
    protected static final int ADD_SUGGESTION = 2602;
    protected static final int SEND_VERIFY_CODE = 2701;
    protected static final int APP_UPDATE = 2801;

    protected Context mContext;

    private final List<ApiListener> listeners = new CopyOnWriteArrayList<ApiListener>();

    public BaseApi(Context context) {
        mContext = context;
        init();
    }

    /** Puts the SDK's request URLs into NetworkApi.API_URLS (once). */
    public static synchronized void init() {
        if (NetworkApi.API_URLS.containsKey(LOGIN)) {
            return;
        }
        String v2 = NetworkApi.API_HOST + "/v2.0";
        NetworkApi.API_URLS.put(LOGIN, v2 + "/user/login");
        NetworkApi.API_URLS.put(REGISTER_MOBILE, v2 + "/user/register/mobile");
        NetworkApi.API_URLS.put(REGISTER_EMAIL, v2 + "/user/register/email");
        NetworkApi.API_URLS.put(CHANGE_BASIC_INFO, v2 + "/user/info/update");
        NetworkApi.API_URLS.put(USER_INFO, v2 + "/user/info");
        NetworkApi.API_URLS.put(UPLOAD_AVATAR, v2 + "/user/avatar");
        NetworkApi.API_URLS.put(CHANGE_PASSWORD, v2 + "/user/password/change");
        NetworkApi.API_URLS.put(RESET_PASSWORD_EMAIL, v2 + "/user/password/reset/email");
        NetworkApi.API_URLS.put(RESET_PASSWORD_MOBILE, v2 + "/user/password/reset/mobile");
        NetworkApi.API_URLS.put(LOGIN_3P, v2 + "/user/login/3p");
        NetworkApi.API_URLS.put(BIND_3P, v2 + "/user/bind/3p");
        NetworkApi.API_URLS.put(DEVICE_LIST, v2 + "/device/list");
        NetworkApi.API_URLS.put(HISTORY, v2 + "/data/history");
        NetworkApi.API_URLS.put(ADD_SUGGESTION, v2 + "/tool/suggestion/add");
        NetworkApi.API_URLS.put(SEND_VERIFY_CODE, v2 + "/sms/code/send");
        NetworkApi.API_URLS.put(APP_UPDATE, v2 + "/app/update");
    }

    public void registerAPIListener(ApiListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterAPIListener(ApiListener listener) {
        listeners.remove(listener);
    }

    /** Sends a request whose answer goes to this agent's registered listeners. */
    protected void send(int apiId, TreeMap<String, String> params) {
        send(apiId, params, null, this);
    }

    /** Sends a request (with file, when not null) whose answer goes to listener. */
    protected void send(int apiId, TreeMap<String, String> params, File file, ApiListener listener) {
        NetworkApi.getInstance(mContext).request(1, apiId, null, params, file, listener);
    }

    @Override
    public void OnFetchDataSuccess(int apiId, int code, String response) {
        for (ApiListener listener : listeners) {
            listener.OnFetchDataSuccess(apiId, code, response);
        }
    }

    @Override
    public void OnFetchDataFailed(int apiId, Throwable error, String response) {
        for (ApiListener listener : listeners) {
            listener.OnFetchDataFailed(apiId, error, response);
        }
    }
}
