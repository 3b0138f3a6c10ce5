/*
 * Stand-in for the maker's SDK agent com.talvefen.sdk.api.v2.base.ToolAPIHelper, which no
 * registry serves: sends feedback to the cloud (CloudStandIn keeps it).
 */
package com.talvefen.sdk.api.v2.base;

import android.content.Context;

import java.util.TreeMap;

public class ToolAPIHelper extends BaseApi {

    public ToolAPIHelper(Context context) {
        super(context);
    }

    /** Answer 2602; email or phone may be null. */
    public void addSuggestion(String type, String email, String phone, String content) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("type", type);
        if (email != null) {
            params.put("email", email);
        }
        if (phone != null) {
            params.put("phone", phone);
        }
        params.put("content", content);
        send(ADD_SUGGESTION, params);
    }
}
