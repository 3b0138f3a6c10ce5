/*
 * Holds one status snapshot parsed from a comma-separated device line: five integer readings, a
 * work time string, a child lock value and a check code string.
 */
package com.talvefen.shendeng.morelight.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HealthPot implements Serializable {

	public int workStatus;
	public int workMode;
	public int currWaterTemp;
	public int currWarmTemp;
	public int currPower;
	public String workTime;

	public int childLock;
	public String checkCode;

	public HealthPot() {
		workStatus = 0;
		workMode = 0;
		currWaterTemp = 0;
		currWarmTemp = 0;
		currPower = 0;
		workTime = "0000";

		childLock = 0;
		checkCode = "00000000";
	}

	/**
	 * Yields 0 rather than throwing for null, empty or non-digit text such as "-5"; an over-long
	 * digit string still makes parseInt throw.
	 */
	public static int string2DigitsInt(String str) {
		if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str))
			return Integer.parseInt(str);
		else
			return 0;
	}

	/**
	 * 解析设备原始数据为 {@link HealthPot} 格式，字段不足 8 个时返回 null
	 */
	public static HealthPot parse(String str) {
		HealthPot mHealthPot = new HealthPot();

		// Limit -1 keeps trailing empty fields, so "1,2,3,4,5,0130,0," still yields 8 entries and
		// an empty check code; a null str throws here, outside the try.
		String[] arr = str.split(",", -1);

		if (arr.length >= 8) {
			try {
				mHealthPot.workStatus = string2DigitsInt(arr[0]);
				mHealthPot.workMode = string2DigitsInt(arr[1]);
				mHealthPot.currWaterTemp = string2DigitsInt(arr[2]);
				mHealthPot.currWarmTemp = string2DigitsInt(arr[3]);
				mHealthPot.currPower = string2DigitsInt(arr[4]);
				mHealthPot.workTime = arr[5];

				mHealthPot.childLock = string2DigitsInt(arr[6]);
				mHealthPot.checkCode = arr[7];
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mHealthPot = null;
		}

		return mHealthPot;
	}
}
