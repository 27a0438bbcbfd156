/*
 * Serializable record of one card use, holding a card name, id, a surplusNumber field and two time
 * strings. Every value is a String stored as given, with no checks.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * <p>
 * 标题：会员卡使用次数 实体
 * </p>
 */
public class MemberShipUseNumberModel implements Serializable {
	private static final long serialVersionUID = 639642701819205626L;

	private String cardName;
	private String id;
	private String surplusNumber;// 不用字段
	/**
	 * useTime and useTimes differ by one letter but hold different times per their comments, so
	 * swapping them compiles and runs without any error.
	 */
	private String useTime; // 预约时间
	private String useTimes; // 创建时间

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSurplusNumber() {
		return surplusNumber;
	}

	public void setSurplusNumber(String surplusNumber) {
		this.surplusNumber = surplusNumber;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public String getUseTimes() {
		return useTimes;
	}

	public void setUseTimes(String useTimes) {
		this.useTimes = useTimes;
	}

}
