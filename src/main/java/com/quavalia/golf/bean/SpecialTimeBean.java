/*
 * Plain data holder with nine String fields and no validation or derived values. Each field is
 * public and also reachable through a matching getter and setter.
 */
package com.quavalia.golf.bean;

public class SpecialTimeBean {
	/**
	 * The fields are public, so code can bypass the accessors. A value written either way is the
	 * same one the other way reads back.
	 */
	public String id;
	public String specialQuan;
	public String specialDate;
	public String ballParkId;
	public String ballParkName;
	/**
	 * price and origPrice are kept as text exactly as set, so any numeric comparison or formatting
	 * is left to callers.
	 */
	public String price;
	public String origPrice;
	public String limNum;
	public String buyNum;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSpecialQuan() {
		return specialQuan;
	}
	public void setSpecialQuan(String specialQuan) {
		this.specialQuan = specialQuan;
	}
	public String getSpecialDate() {
		return specialDate;
	}
	public void setSpecialDate(String specialDate) {
		this.specialDate = specialDate;
	}
	public String getBallParkId() {
		return ballParkId;
	}
	public void setBallParkId(String ballParkId) {
		this.ballParkId = ballParkId;
	}
	public String getBallParkName() {
		return ballParkName;
	}
	public void setBallParkName(String ballParkName) {
		this.ballParkName = ballParkName;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOrigPrice() {
		return origPrice;
	}
	public void setOrigPrice(String origPrice) {
		this.origPrice = origPrice;
	}
	public String getLimNum() {
		return limNum;
	}
	public void setLimNum(String limNum) {
		this.limNum = limNum;
	}
	public String getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}
	
}
