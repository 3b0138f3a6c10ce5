/*
 * Stand-in for the maker's SDK agent com.talvefen.sdk.api.v2.agent.UpdateAgent, which no registry
 * serves: asks the cloud for the newest app version and logs whether it is newer than this one.
 * Nothing is downloaded or installed.
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.base.BaseApi;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.ErrorUtil;

import java.util.TreeMap;

public class UpdateAgent extends BaseApi {

    public UpdateAgent(Context context) {
        super(context);
    }

    private int versionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Answer 2801: result_data is the newest version (version_code, version_name) or absent. */
    public void appUpdate() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("package", mContext.getPackageName());
        params.put("version_code", String.valueOf(versionCode()));
        send(APP_UPDATE, params);
    }

    @Override
    public void OnFetchDataSuccess(int apiId, int code, String response) {
        JSONObject latest = JSON.parseObject(ErrorUtil.getData(response));
        if (latest != null && latest.getIntValue("version_code") > versionCode()) {
            AppLog.info("app update available: " + latest.getString("version_name"));
        } else {
            AppLog.info("app is up to date");
        }
        super.OnFetchDataSuccess(apiId, code, response);
    }
}
