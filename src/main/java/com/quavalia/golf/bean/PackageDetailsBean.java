/*
 * Carries the full detail of one package as a serializable bean whose accessors only store and
 * return values. Every price-like field (price, cPrice, hPrice, wPrice, money) is a String, while
 * useIntegral, getIntegral, buyNum and limNum are ints defaulting to 0, so any numeric work needs
 * parsing by the caller. parkName is stored next to ballParkId with nothing tying them together,
 * so the two can disagree if they are set separately.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class PackageDetailsBean implements Serializable {

    /**
     * The fixed id keeps serialized instances readable after compatible field changes. Altering it
     * invalidates streams written earlier.
     */
    private static final long serialVersionUID = -4486942700532527388L;
    private String id;
    private String comboName;
    private String price;
    private String cPrice;
    private String money;
    /**
     * useIntegral and getIntegral are ints; the second yields the accessor pair
     * getGetIntegral/setGetIntegral.
     */
    private int useIntegral;
    private int getIntegral;
    private String comDesc;
    private String supplier;
    private String ballParkId;
    private String dfcNum;
    private String canDesc;
    /**
     * Single-letter prefixes give accessors such as getHPrice. JavaBeans introspection keeps
     * HPrice capitalised because its first two letters are upper case, so the property is HPrice,
     * not hPrice. The same holds for CPrice, CPriDesc and WPrice.
     */
    private String hPrice;
    private String cPriDesc;
    private String wPrice;
    /**
     * buyNum and limNum start at 0 until set, which reads the same as an explicit zero.
     */
    private int buyNum;
    private String comeTime;
    private int limNum;
    private String bookDesc;
    private String photo;
    private String loseTime;

    private String parkName;
    public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getBallParkId() {
        return ballParkId;
    }

    public void setBallParkId(String ballParkId) {
        this.ballParkId = ballParkId;
    }

    public String getDfcNum() {
        return dfcNum;
    }

    public void setDfcNum(String dfcNum) {
        this.dfcNum = dfcNum;
    }

    public String getCanDesc() {
        return canDesc;
    }

    public void setCanDesc(String canDesc) {
        this.canDesc = canDesc;
    }

    public String getHPrice() {
        return hPrice;
    }

    public void setHPrice(String hPrice) {
        this.hPrice = hPrice;
    }

    public String getCPriDesc() {
        return cPriDesc;
    }

    public void setCPriDesc(String cPriDesc) {
        this.cPriDesc = cPriDesc;
    }

    public String getWPrice() {
        return wPrice;
    }

    public void setWPrice(String wPrice) {
        this.wPrice = wPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public int getLimNum() {
        return limNum;
    }

    public void setLimNum(int limNum) {
        this.limNum = limNum;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(String loseTime) {
        this.loseTime = loseTime;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    /**
     * Returned exactly as stored. A caller summing prices must parse it first; for example, new
     * BigDecimal("12.50") keeps the exact two-place value.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCPrice() {
        return cPrice;
    }

    public void setCPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getComDesc() {
        return comDesc;
    }

    public void setComDesc(String comDesc) {
        this.comDesc = comDesc;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }


}
