package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * <p>
 * 标题：用户会员卡实体
 * </p>
 */
public class MemberShipModel extends MemberShipVipCardModel implements
		Serializable {

	private static final long serialVersionUID = 116994626232103146L;

	/**
	 * This class keeps its own fields and overrides the matching accessors in
	 * MemberShipVipCardModel, so any value set on the superclass's fields stays hidden behind
	 * these overrides.
	 */
	private String ballParkId;
	private String ballParkName;
	private String ballParkPhoto;
	private String cardNumber;
	private String cardType;
	/**
	 * Per the note, this holds the accumulated count, which is not necessarily what the name
	 * suggests.
	 */
	private String surplusNumber; // 累积次数
	private String useNumber;
	private String userName;
	/**
	 * annualFee, cardNumber, cardType, surplusNumber, useNumber and userName shadow the parent's
	 * fields. Read them only through the overridden accessors.
	 */
	private String annualFee;

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getAnnualFee()
	 */
	@Override
	public String getAnnualFee() {
		// This returns the subclass field, never the value stored in the superclass.
		return annualFee;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setAnnualFee(java.lang.String)
	 */
	@Override
	public void setAnnualFee(String annualFee) {
		// This writes only the subclass field and leaves the superclass copy untouched.
		this.annualFee = annualFee;
	}

	/**
	 * @return the ballParkId
	 */
	public String getBallParkId() {
		return ballParkId;
	}

	/**
	 * @param ballParkId
	 *            the ballParkId to set
	 */
	public void setBallParkId(String ballParkId) {
		this.ballParkId = ballParkId;
	}

	/**
	 * @return the ballParkName
	 */
	public String getBallParkName() {
		return ballParkName;
	}

	/**
	 * @param ballParkName
	 *            the ballParkName to set
	 */
	public void setBallParkName(String ballParkName) {
		this.ballParkName = ballParkName;
	}

	/**
	 * @return the ballParkPhoto
	 */
	public String getBallParkPhoto() {
		return ballParkPhoto;
	}

	/**
	 * @param ballParkPhoto
	 *            the ballParkPhoto to set
	 */
	public void setBallParkPhoto(String ballParkPhoto) {
		this.ballParkPhoto = ballParkPhoto;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getCardNumber()
	 */
	@Override
	public String getCardNumber() {
		return cardNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setCardNumber(java.lang.String)
	 */
	@Override
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getCardType()
	 */
	@Override
	public String getCardType() {
		return cardType;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setCardType(java.lang.String)
	 */
	@Override
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getSurplusNumber()
	 */
	@Override
	public String getSurplusNumber() {
		return surplusNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setSurplusNumber(java.lang.String)
	 */
	@Override
	public void setSurplusNumber(String surplusNumber) {
		this.surplusNumber = surplusNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getUseNumber()
	 */
	@Override
	public String getUseNumber() {
		return useNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setUseNumber(java.lang.String)
	 */
	@Override
	public void setUseNumber(String useNumber) {
		this.useNumber = useNumber;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#getUserName()
	 */
	@Override
	public String getUserName() {
		return userName;
	}

	/* (non-Javadoc)
	 * @see com.quavalia.golf.bean.MemberShipVipCardModel#setUserName(java.lang.String)
	 */
	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
