/*
 * Holds one membership card as strings. cardId, cardName and delStatus have only getters, while
 * annualFee, cardNumber, cardType, the two use counts and userName also have setters, so a caller
 * can fill or change those after the object is built.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * <p>
 * 标题：会籍卡实体
 * </p>
 * MemberShipModel extends it and overrides its accessors.
 */
public class MemberShipVipCardModel implements Serializable {

    /**
     * A fixed version id keeps an older serialized copy readable after fields change; a field not
     * in the stream stays null.
     */
    private static final long serialVersionUID = 1L;

    private String cardId;//会籍卡Id
    private String cardName;//会籍卡名称
    private String annualFee;//年费
    private String cardNumber;//卡号
    private String cardType;//卡类型
    /**
     * surplusNumber and useNumber are separate strings with separate setters; nothing here keeps
     * them in step, so changing one leaves the other as it was.
     */
    private String surplusNumber;//剩余次数
    private String useNumber;//已使用次数
    private String userName;
    private String delStatus;//0 正常

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(String annualFee) {
        this.annualFee = annualFee;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSurplusNumber() {
        return surplusNumber;
    }

    public void setSurplusNumber(String surplusNumber) {
        this.surplusNumber = surplusNumber;
    }

    public String getUseNumber() {
        return useNumber;
    }

    public void setUseNumber(String useNumber) {
        this.useNumber = useNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDelStatus() {
        return delStatus;
    }
}
