/*
 * Stand-in for the maker's SDK bean com.talvefen.sdk.api.v2.bean.Device, which no registry
 * serves: one entry of the cloud's device list, parsed by fastjson.
 */
package com.talvefen.sdk.api.v2.bean;

import com.talvefen.sdk.util.AppLog;

public class Device {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void log() {
        AppLog.log("device id=" + id + " name=" + name);
    }
}
