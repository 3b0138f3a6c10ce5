/*
 * Registers four endpoints under the v2.0/mmel path in the inherited API_URLS table and offers one
 * request method per endpoint. ReportApi, in the same package, builds the parameters and calls
 * these protected methods through the shared instance from getInstance; each passes its endpoint
 * id to the inherited request method.
 */
package com.talvefen.shendeng.morelight.api;

import android.content.Context;

import com.talvefen.sdk.api.v2.network.NetworkApi;
import com.talvefen.sdk.volley.ApiListener;

import java.util.TreeMap;

public class MmelApi extends NetworkApi {
    public static final String BASE_URL = API_HOST + "/v2.0/mmel";

    public static final int SHOP_LIST_ID = 4001;
    public static final int STUDY_ADD_ID = 4002;
    public static final int EYS_DATA_ADD_ID = 4003;
    public static final int FAMILY_ADD_ID = 4004;

    static {
        // The static block runs once when the class is initialised, so these ids map to URLs
        // before any request through this class.
        API_URLS.put(SHOP_LIST_ID, BASE_URL + "/shop/list");
        API_URLS.put(STUDY_ADD_ID, BASE_URL + "/study/add");
        API_URLS.put(EYS_DATA_ADD_ID, BASE_URL + "/eys/data/add");
        API_URLS.put(FAMILY_ADD_ID, BASE_URL + "/family/add");
    }

    private static MmelApi instance;

    public MmelApi(Context context) {
        super(context);
    }

    public static synchronized MmelApi getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the shared instance does not hold on to the
            // caller's Activity or other short-lived context.
            instance = new MmelApi(context.getApplicationContext());
        }
        return instance;
    }

    protected void requestShopList(TreeMap<String, String> params, ApiListener listener) {
        request(1, SHOP_LIST_ID, null, params, null, listener);
    }

    protected void requestStudyAdd(TreeMap<String, String> params, ApiListener listener) {
        request(1, STUDY_ADD_ID, null, params, null, listener);
    }

    protected void requestEyesDataAdd(TreeMap<String, String> params, ApiListener listener) {
        request(1, EYS_DATA_ADD_ID, null, params, null, listener);
    }

    protected void requestFamilyAdd(TreeMap<String, String> params, ApiListener listener) {
        request(1, FAMILY_ADD_ID, null, params, null, listener);
    }

}
