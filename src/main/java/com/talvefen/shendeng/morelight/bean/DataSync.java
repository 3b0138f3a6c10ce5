/*
 * Serializable record of one synced entry: serialNumber, dataNum, year, month, day, learnTime and
 * sitWrongNum, all plain ints set and read through accessors.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

public class DataSync implements Serializable{
	public int serialNumber;// 序号
	/**
	 * None of the setters validates, so a month of 13 or a negative learnTime is kept as given.
	 */
	public int dataNum;
	public int year;
	public int month;
	public int day;
	public int learnTime;
	public int sitWrongNum;

	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public void setDataNum(int dataNum) {
		this.dataNum = dataNum;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setLearnTime(int learnTime) {
		this.learnTime = learnTime;
	}

	public void setSitWrongNum(int sitWrongNum) {
		this.sitWrongNum = sitWrongNum;
	}

	public int getDataNum() {
		return dataNum;
	}
	
	public int getYear() {
		return year;
	}
	
	public int getMonth() {
		return month;
	}
	
	public int getDay() {
		return day;
	}
	
	public int getLearnTime() {
		return learnTime;
	}
	
	public int getSitWrongNum() {
		return sitWrongNum;
	}

	/**
	 * Lists serialNumber last although it is declared first; each value is labelled and followed
	 * by a newline.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("dataNum:" + dataNum).append("\n");
		sb.append("year:" + year).append("\n");
		sb.append("month:" + month).append("\n");
		sb.append("day:" + day).append("\n");
		sb.append("learnTime:" + learnTime).append("\n");
		sb.append("sitWrongNum:" + sitWrongNum).append("\n");
		sb.append("serialNumber:" + serialNumber).append("\n");
		return sb.toString();
	}
}
