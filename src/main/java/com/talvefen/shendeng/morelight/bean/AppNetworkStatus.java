/*
 * Carries one device's online flag, IP, basic status string s00 and detailed AppDatas; setS00
 * normalises s00 and parses it into the public mHardwareSocketStatus.
 */
package com.talvefen.shendeng.morelight.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.AppLog;

import java.io.Serializable;

public class AppNetworkStatus implements Serializable {

    String online;				// 在线状态

    String ip;					// ip地址

    String s00;					// 基本状态
    
    public HardwareSocketStatus mHardwareSocketStatus;
    
    AppDatas datas;				// 详细状态
    
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
    
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
    
    public String getS00() {
		return s00;
	}
    
    public void setS00(String s00) {
    	// A first comma field longer than 10 characters is dropped with its comma, e.g.
    	// "ABCDEFGHIJK,1,2" becomes "1,2". Exceptions are swallowed: null input leaves s00 and
    	// mHardwareSocketStatus unchanged, while a parse failure keeps the new s00 beside the old
    	// status.
    	try {
            if(s00.split(",")[0].length()>10){
                AppLog.debug("found http s00 data");
                s00 = s00.substring(s00.indexOf(",") + 1);
            }

            this.s00 = s00;
            mHardwareSocketStatus=HardwareSocketStatus.parseS00(getS00());
        }catch (Exception e) {
        }
	}
    
    public AppDatas getDatas() {
        return datas;
    }

    public void setDatas(AppDatas datas) {
        this.datas = datas;
    }

    /**
     * Drops everything through the first comma without re-parsing mHardwareSocketStatus; with no
     * comma indexOf gives -1, so s00 stays as it is.
     */
    public void trimTime(){
        if (!TextUtils.isEmpty(s00)) {
            s00 = s00.substring(s00.indexOf(",") + 1);
        }
    }
    
    public void log() {
        AppLog.debug("------------------------------------------");
        AppLog.debug("online              = " + online);
        AppLog.debug("ip                  = " + ip);
        AppLog.debug("s00                 = " + s00);
        AppLog.debug("datas               = " + datas);
        AppLog.debug("------------------------------------------");
    }
}
