/*
 * Serializable record of one history entry: a creation time string and its content, with a
 * formatted timestamp and a debug log dump.
 */
package com.talvefen.shendeng.morelight.bean;

import com.talvefen.sdk.util.AppLog;
import com.talvefen.sdk.util.LocaleUtil;

import java.io.Serializable;

public class SocketHistory implements Serializable {
	String createTime;
	String content;

	public String getCreate_time() {
		return createTime;
	}

	/**
	 * Long.valueOf throws NumberFormatException when createTime is null or not a decimal number,
	 * and log() inherits that because it calls this.
	 */
	public String getDisplayTimestamp() {
		return LocaleUtil.formatTimestamp(Long.valueOf(createTime));
	}

	public void setCreate_time(String create_time) {
		this.createTime = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void log() {
		AppLog.log("------------------------------------------");
		AppLog.log("create_time           = " + createTime);
		AppLog.log("timestampFormat       = " + getDisplayTimestamp());
		AppLog.log("content               = " + content);
		AppLog.log("------------------------------------------");
	}
}
