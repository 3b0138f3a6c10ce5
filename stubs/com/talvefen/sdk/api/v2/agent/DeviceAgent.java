/*
 * Stand-in for the maker's SDK agent com.talvefen.sdk.api.v2.agent.DeviceAgent, which no registry
 * serves: the cloud's device list of the logged-in user.
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;

import com.talvefen.sdk.api.v2.base.BaseApi;

import java.util.TreeMap;

public class DeviceAgent extends BaseApi {

    public DeviceAgent(Context context) {
        super(context);
    }

    /** Answer 2201: a JSON array of devices (id, name). */
    public void getDeviceList() {
        send(DEVICE_LIST, new TreeMap<String, String>());
    }
}
