/*
 * Serializable snapshot of the lamp's switches and readings: six on/off flags, a brightness level,
 * a date string and a posture sensitivity, each with a plain getter and setter that store values
 * unchecked.
 */
package com.talvefen.shendeng.morelight.bean;

import java.io.Serializable;

public class AllStatus implements Serializable{
	/**
	 * sitRight and people, left out of the note at the end of this line, are labelled in toString
	 * as whether posture is correct and whether someone is present.
	 */
	public boolean power, smart, sittingCollection, clock, sitRight, people;// 是否开灯，智能，坐姿测量，时钟校准
	public int lightNum;// 亮度
	public String date;// 日期
    public int senssetivity;//坐姿灵敏度

	public boolean isPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	public boolean isSmart() {
		return smart;
	}

	public void setSmart(boolean smart) {
		this.smart = smart;
	}

	public boolean isSittingCollection() {
		return sittingCollection;
	}

	public void setSittingCollection(boolean sittingCollection) {
		this.sittingCollection = sittingCollection;
	}

	public boolean isClock() {
		return clock;
	}

	public void setClock(boolean clock) {
		this.clock = clock;
	}

	public boolean isSitRight() {
		return sitRight;
	}

	public void setSitRight(boolean sitRight) {
		this.sitRight = sitRight;
	}

	public boolean isPeople() {
		return people;
	}

	public void setPeople(boolean people) {
		this.people = people;
	}

	public int getLightNum() {
		return lightNum;
	}

	public void setLightNum(int lightNum) {
		this.lightNum = lightNum;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getSenssetivity() {
		return senssetivity;
	}

	public void setSenssetivity(int senssetivity) {
		this.senssetivity = senssetivity;
	}

	/**
	 * Writes one Chinese-labelled line per field, each ending in a newline, so the text always
	 * ends with one; a null date prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("灯是否打开:" + power).append("\n");
		sb.append("智能是否打开:" + smart).append("\n");
		sb.append("坐姿是否收集:" + sittingCollection).append("\n");
		sb.append("有无时钟校准:" + clock).append("\n");
		sb.append("坐姿是否正确:" + sitRight).append("\n");
		sb.append("是否有人:" + people).append("\n");
		sb.append("亮度:" + lightNum).append("\n");
		sb.append("日期:" + date).append("\n");
		sb.append("坐姿灵敏度:" + senssetivity).append("\n");
		return sb.toString();
	}
}
