/*
 * Boots the SDK when the app process starts: onCreate turns off file and debug logging,
 * initialises SdkConfig with the app key and secret and the AppManager singleton, then, only in
 * the process named after the application id, starts ServiceManager and initialises BaseApi and
 * LocaleUtil.
 */
package com.talvefen.shendeng.morelight.base;

import android.app.Application;

import com.talvefen.sdk.api.v2.base.BaseApi;
import com.talvefen.sdk.app.AppManager;
import com.talvefen.sdk.config.LogConfig;
import com.talvefen.sdk.config.SdkConfig;
import com.talvefen.sdk.service.core.manager.ServiceManager;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;
import com.talvefen.shendeng.morelight.AppConfig;

import java.util.Map;

public class AppApplication extends Application{
	public static Map<String, Long> timeStamps;

    ServiceManager sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs ahead of the process check, so every process of the app gets the log flags and
        // SdkConfig, even those that never start the SDK.
        initSdkConfig();
        // only in the app's main process
        if(AppConfig.APPLICATION_ID.equals(LocaleUtil.getProcessName(this))){
            startSdk();
            initServices();
        }
    }

    private void startSdk() {
        AppLog.debug("===============");
        sdk = ServiceManager.getInstance(this);
        sdk.start();
    }

    private void initServices(){
        BaseApi.init();
        LocaleUtil.init(this);
    }

    private void initSdkConfig(){
        LogConfig.SDK_LOG_TO_FILE = false;
        LogConfig.APP_LOG_TO_FILE = false;
        LogConfig.MODEL_LOG_TO_FILE = false;
        LogConfig.DEBUG_LOG = false;
        SdkConfig.init(this);
        SdkConfig.setAppKey("YOUR_APP_KEY");
        SdkConfig.setAppSecret("YOUR_APP_SECRET");
        AppManager.getInstance().init(this);
    }

}
