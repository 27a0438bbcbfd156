/*
 * Carries the detail fields of one envelope record as Strings with getters and setters. Amounts
 * and counts such as redMoney, surMoney, redNum and surNum are text, so any arithmetic needs the
 * caller to parse them. Only setRedType does more than store a value: it also writes the new value
 * to the Android log under the tag "redtype". Serializable is declared without a serialVersionUID,
 * so the JVM computes one from the class shape, and adding or removing a field changes it.
 */
package com.quavalia.golf.bean;

import android.util.Log;

import java.io.Serializable;

public class DetailsEvnelopeBean implements Serializable {

	/**
	 * Stored as raw text; nothing here splits or counts entries.
	 */
	private String luckyOnes;
	private String unit;
	private String entityName;
	private String redType;
	private String headPortrait;
	private String nickName;
	private String redMoney;
	private String createTime;
	private String surMoney;
	private String redNum;
	private String surNum;

	public String getLuckyOnes() {
		return luckyOnes;
	}

	public void setLuckyOnes(String luckyOnes) {
		this.luckyOnes = luckyOnes;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getRedType() {
		return redType;
	}

	/**
	 * Every call writes a log line, so filling many objects through this setter produces one log
	 * entry per object.
	 */
	public void setRedType(String redType) {
		this.redType = redType;
		// Log.i rejects a null message, so the value is logged through String.valueOf.
		Log.i("redtype", String.valueOf(redType));
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRedMoney() {
		return redMoney;
	}

	public void setRedMoney(String redMoney) {
		this.redMoney = redMoney;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSurMoney() {
		return surMoney;
	}

	public void setSurMoney(String surMoney) {
		this.surMoney = surMoney;
	}

	public String getRedNum() {
		return redNum;
	}

	public void setRedNum(String redNum) {
		this.redNum = redNum;
	}

	public String getSurNum() {
		return surNum;
	}

	public void setSurNum(String surNum) {
		this.surNum = surNum;
	}

}
