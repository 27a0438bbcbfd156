/*
 * Carries one practice-field price entry as a serializable bean with the same field names as
 * PracticeFieldDetailListBean.PriceListBean, but with price as a String and refundMoney as an int
 * instead of doubles. Accessors only store and return values. No time-range, price or status rules
 * are enforced, so those belong to the code that fills and reads it.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class PracticePriceModel implements Serializable {
    /**
     * An explicit id keeps earlier serialized instances readable after compatible changes, unlike
     * a computed one that shifts with every field edit.
     */
    private static final long serialVersionUID = 6049353317080281468L;
    private String id;
    private String ballParkId;
    private String timeDesc;
    private String supplier;
    private int delStatus;
    private String createTime;
    private String updateTime;
    /**
     * startTime and endTime are unparsed Strings; the order between them is not checked.
     */
    private String startTime;
    private String endTime;
    /**
     * Held as text, so a caller must parse it before arithmetic (for example, "80.00" to 80.00).
     * The caller must also handle null when the value was never set.
     */
    private String price;
    private String photo;
    /**
     * priType, isRecommend, payType and delStatus are int codes accepted without range checks.
     */
    private int priType;
    private String priCon;
    private int isRecommend;
    private int useIntegral;
    /**
     * refundTime, like the other int fields, reads 0 both when it was never set and when it was
     * set to zero.
     */
    private int refundTime;
    private int getIntegral;
    private String refundHint;
    private String descCancel;
    private String payHint;
    private String descBook;
    private int payType;
    /**
     * An int, so a fractional amount cannot be stored. Converting a PriceListBean refundMoney of
     * 12.5 with an int cast gives 12.
     */
    private int refundMoney;

    public int getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(int refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayHint() {
        return payHint;
    }

    public void setPayHint(String payHint) {
        this.payHint = payHint;
    }

    public String getDescBook() {
        return descBook;
    }

    public void setDescBook(String descBook) {
        this.descBook = descBook;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPriType() {
        return priType;
    }

    public void setPriType(int priType) {
        this.priType = priType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPriCon() {
        return priCon;
    }

    public void setPriCon(String priCon) {
        this.priCon = priCon;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(int refundTime) {
        this.refundTime = refundTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(int useIntegral) {
        this.useIntegral = useIntegral;
    }

    public int getGetIntegral() {
        return getIntegral;
    }

    public void setGetIntegral(int getIntegral) {
        this.getIntegral = getIntegral;
    }

    public String getBallParkId() {
        return ballParkId;
    }

    public void setBallParkId(String ballParkId) {
        this.ballParkId = ballParkId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getDescCancel() {
        return descCancel;
    }

    public void setDescCancel(String descCancel) {
        this.descCancel = descCancel;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getRefundHint() {
        return refundHint;
    }

    public void setRefundHint(String refundHint) {
        this.refundHint = refundHint;
    }
}
