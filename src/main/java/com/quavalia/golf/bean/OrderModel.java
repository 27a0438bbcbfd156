/*
 * Carries one order's data as a mutable, serializable value object. Each field is read and written
 * only through its getter and setter, with no validation, conversion or derived values. Amounts
 * are split between double fields (actuallyMoney, costPrice) and a String (refundMoney), and every
 * timestamp is kept as an unparsed String, so any arithmetic or date handling happens in the
 * caller. Unset int fields read as 0 and unset String fields as null, so a zero status cannot be
 * told apart from one that was never filled in.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * The fixed id lets instances serialized earlier still deserialize after compatible changes
     * such as adding fields. Changing this value makes old streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2683237138047190577L;

    private String id;
    private String nickName;
    /**
     * Held as a double, so sums use binary floating point: 0.1 + 0.2 gives 0.30000000000000004.
     * Round totals before display or equality checks.
     */
    private double actuallyMoney;
    private String appUserId;
    private String phone;
    private String updateTime;
    private String createTime;
    /**
     * orderTime, payTime, playTime and the other time fields are unparsed Strings. Comparing them
     * as text only orders them correctly if every producer uses one fixed-width format.
     */
    private String orderTime;
    private String loginTime;
    private double costPrice;
    private int orderType;
    private String ballParkId;
    /**
     * Exposed under the property name ballParkName through getBallParkName/setBallParkName, not as
     * parkName. Accessor-based mapping and reflection on the field therefore see different names.
     */
    private String parkName;
    private String ballParkPhoto;
    /**
     * Status and type codes are plain ints with no range check. A bean built without calling the
     * setter reports 0 for each of them.
     */
    private int tradeStatus;
    private int userType;
    private int tradeType;
    private int delStatus;
    private int payStatus;
    /**
     * Member order has no effect in Java, so these accessors declared among the fields behave like
     * the others.
     */
    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * The field name starts with get, which yields the accessors getGetIntegral/setGetIntegral and
     * a bean property named getIntegral.
     */
    private int getIntegral;
    private String supplier;
    private String priCon;
    private String playTime;
    private String payTime;
    private String url;
    private String orderAddress;
    private String orderNum;
    private int thisUseTimes;
    private String publicId;
    private int isUse;
    private int payType;
    private int playBallNum;
    /**
     * Kept as a String while refundTime is an int, so the amount must be parsed before any
     * calculation. Double.parseDouble(null) throws NullPointerException when the value was never
     * set.
     */
    private String refundMoney;
    private int refundTime;

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(int refundTime) {
        this.refundTime = refundTime;
    }

    //球场名字
    public String getBallParkName() {
        return parkName;
    }

    public void setBallParkName(String ballParkName) {
        this.parkName = ballParkName;
    }

    public String getBallParkPhoto() {
        return ballParkPhoto;
    }

    public void setBallParkPhoto(String ballParkPhoto) {
        this.ballParkPhoto = ballParkPhoto;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }


    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getThisUseTimes() {
        return thisUseTimes;
    }

    public void setThisUseTimes(int thisUseTimes) {
        this.thisUseTimes = thisUseTimes;
    }

    public String getPriCon() {
        return priCon;
    }

    public void setPriCon(String priCon) {
        this.priCon = priCon;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getActuallyMoney() {
        return actuallyMoney;
    }

    public void setActuallyMoney(double actuallyMoney) {
        this.actuallyMoney = actuallyMoney;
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

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPlayBallNum() {
        return playBallNum;
    }

    public void setPlayBallNum(int playBallNum) {
        this.playBallNum = playBallNum;
    }
}
