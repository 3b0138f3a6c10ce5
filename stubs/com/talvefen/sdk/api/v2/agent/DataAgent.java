/*
 * Stand-in for the maker's SDK agent com.talvefen.sdk.api.v2.agent.DataAgent, which no registry
 * serves: the history a device of the logged-in user reported to the cloud.
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.BaseApi;

import java.util.TreeMap;

public class DataAgent extends BaseApi {

    public DataAgent(Context context) {
        super(context);
    }

    /** Answer 2403: result_data holds page (from 1) of 10 rows (create_time, content), newest first. */
    public void getAllHistory(String deviceId, int page) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_id", deviceId);
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        send(HISTORY, params);
    }
}
