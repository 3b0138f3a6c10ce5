/*
 * Models a two-slot timer group and converts it to and from text shaped
 * "GG(totalOn;count;on01;sensorId,type,time,week;on02;sensorId,type,time,week)". parse fills the
 * string fields and expands each hex week value into an 8-entry boolean array through
 * hexString2binaryString and getWeekBoolean; getWeekString packs such an array back into hex, and
 * toString writes the layout parse reads. Constructor defaults let a partial string still yield
 * group "01", totalOn "1", count "02" and all-false week arrays.
 */
package com.talvefen.shendeng.morelight.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.AppLog;

import java.io.Serializable;

public class SocketTimer implements Serializable {
	String groupId;
	String totalOn;
	String timerCount;

	String on01;
	String sensorId01;
	String sensor01Type;
	String time01;
	String week01;

	boolean[] week01Boolean;

	String on02;
	String sensorId02;
	String sensor02Type;
	String time02;
	String week02;

	boolean[] week02Boolean;

	public boolean[] getWeek01Boolean() {
		return week01Boolean;
	}

	public void setWeek01Boolean(boolean[] week01Boolean) {
		this.week01Boolean = week01Boolean;
	}

	public boolean[] getWeek02Boolean() {
		return week02Boolean;
	}

	public void setWeek02Boolean(boolean[] week02Boolean) {
		this.week02Boolean = week02Boolean;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTotalON() {
		return totalOn;
	}

	public void setTotalON(String totalOn) {
		this.totalOn = totalOn;
	}

	public String getTimerCount() {
		return timerCount;
	}

	public void setTimerCount(String timerCount) {
		this.timerCount = timerCount;
	}

	public String getOn01() {
		return on01;
	}

	/**
	 * TextUtils.equals treats null as unequal, so a slot whose flag was never parsed counts as
	 * off; isOn is true when either flag is exactly "1".
	 */
	public boolean isOn01() {
		return TextUtils.equals(on01, "1");
	}

	public boolean isOn02() {
		return TextUtils.equals(on02, "1");
	}

	public boolean isOn() {
		return isOn01() || isOn02();
	}

	public void setOn01(String on01) {
		this.on01 = on01;
	}

	public String getSensorId01() {
		return sensorId01;
	}

	public void setSensorId01(String sensorId01) {
		this.sensorId01 = sensorId01;
	}

	public String getSensor01Type() {
		return sensor01Type;
	}

	public void setSensor01Type(String sensor01Type) {
		this.sensor01Type = sensor01Type;
	}

	public String getTime01() {
		return time01;
	}

	public void setTime01(String time01) {
		this.time01 = time01;
	}

	public String getWeek01() {
		return week01;
	}

	public void setWeek01(String week01) {
		this.week01 = week01;
	}

	public String getOn02() {
		return on02;
	}

	public void setOn02(String on02) {
		this.on02 = on02;
	}

	public String getSensorId02() {
		return sensorId02;
	}

	public void setSensorId02(String sensorId02) {
		this.sensorId02 = sensorId02;
	}

	public String getSensor02Type() {
		return sensor02Type;
	}

	public void setSensor02Type(String sensor02Type) {
		this.sensor02Type = sensor02Type;
	}

	public String getTime02() {
		return time02;
	}

	public void setTime02(String time02) {
		this.time02 = time02;
	}

	public String getWeek02() {
		return week02;
	}

	public void setWeek02(String week02) {
		this.week02 = week02;
	}

	public SocketTimer() {
		this.groupId = "01";
		this.totalOn = "1";
		this.timerCount = "02";
		// Eight entries, the count getWeekBoolean reads from a two-digit hex week value.
		week01Boolean = new boolean[8];
		week02Boolean = new boolean[8];
	}

	@Override
	public String toString() {
		return groupId + "(" + totalOn + ";" + timerCount + ";" + on01 + ";" + sensorId01 + "," + sensor01Type + "," + time01 + "," + week01 + ";" + on02 + ";" + sensorId02 + "," + sensor02Type + "," + time02 + "," + week02 + ")";
	}

	public static SocketTimer parse(String str) {
		SocketTimer socketTimer = null;
		try {

			socketTimer = new SocketTimer();
			// groupId is always the first two characters; a shorter string throws and parse
			// returns null.
			socketTimer.setGroupId(str.substring(0, 2));

			// A missing ")" makes substring throw and parse returns null; a missing "(" gives
			// start index 0, so the group prefix becomes part of content.
			String content = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
			AppLog.log("content is " + content);

			// split drops trailing empty segments, and segments past index 5 are ignored; any slot
			// not reached keeps its constructor default or null.
			String[] arr = content.split(";");

			for (int i = 0; i < arr.length; i++) {
				switch (i) {
					case 0:
						socketTimer.setTotalON(arr[i]);
						break;
					case 1:
						socketTimer.setTimerCount(arr[i]);
						break;
					case 2:
						socketTimer.setOn01(arr[i]);
						break;
					case 3:
						// The slot segment needs at least four comma parts; fewer throw
						// ArrayIndexOutOfBoundsException, which the catch turns into a null
						// result.
						String[] arr01 = arr[i].split(",");
						socketTimer.setSensorId01(arr01[0]);
						socketTimer.setSensor01Type(arr01[1]);
						socketTimer.setTime01(arr01[2]);
						socketTimer.setWeek01(arr01[3]);
						socketTimer.setWeek01Boolean(getWeekBoolean(socketTimer.getWeek01()));
						break;
					case 4:
						socketTimer.setOn02(arr[i]);
						break;
					case 5:
						String[] arr02 = arr[i].split(",");
						socketTimer.setSensorId02(arr02[0]);
						socketTimer.setSensor02Type(arr02[1]);
						socketTimer.setTime02(arr02[2]);
						socketTimer.setWeek02(arr02[3]);
						socketTimer.setWeek02Boolean(getWeekBoolean(socketTimer.getWeek02()));
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			socketTimer = null;
		}

		return socketTimer;
	}

	/**
	 * Index 0 takes the most significant bit: "7F" becomes "01111111", giving false then seven
	 * true. Only the first 8 bits are read; an odd-length or empty week makes this throw.
	 */
	public static boolean[] getWeekBoolean(String week) {
		boolean[] weekBoolean = new boolean[8];

		String weekBinaryStr = SocketTimer.hexString2binaryString(week);
		for (int i = 0; i < weekBoolean.length; i++) {
			weekBoolean[i] = weekBinaryStr.substring(i, i + 1).equals("1");
		}

		return weekBoolean;
	}

	public static String getWeekString(boolean[] weekBoolean) {
		String weekBinaryStr = "";
		for (int i = 0; i < weekBoolean.length; i++) {
			boolean ww = weekBoolean[i];

			if (ww) {
				weekBinaryStr += "1";
			} else {
				weekBinaryStr += "0";
			}
		}

		// Reads the bits as base 2, then formats at least two uppercase hex digits: {false, true
		// x7} gives "01111111", 127, "7F". An empty array makes Long.valueOf throw.
		String str =  String.format("%02x", Integer.valueOf(Long.toHexString(Long.valueOf(weekBinaryStr, 2)).toUpperCase(), 16));
		return str.toUpperCase();
	}

	public static String hexString2binaryString(String hexString) {
		if (hexString == null || hexString.length() % 2 != 0) {
			return null;
		}

		String bString = "", tmp;

		for (int i = 0; i < hexString.length(); i++) {
			// Each hex digit, either case, becomes exactly four bits: "A" is 10, "1010", padded to
			// "00001010" and cut to the last four; a non-hex character makes parseInt throw.
			tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
			bString += tmp.substring(tmp.length() - 4);
		}

		return bString;
	}
}
