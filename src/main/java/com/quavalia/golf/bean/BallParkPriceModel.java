/*
 * Serializable record for one price entry of a course, read and written through plain getters and
 * setters. Most values are Strings, while mem and payType are ints.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class BallParkPriceModel implements Serializable {

    private static final long serialVersionUID = -4986846758913602796L;
    private String id;
    private String useNum;
    private String plat;
    private String parkName;//球场名字
    private String canDesc;
    private String supplier;//供球商
    private String bookDesc;
    /**
     * The int fields default to 0 when never set, whereas the String fields default to null.
     */
    private int mem;
    private int payType;
    private String priCon;
    /**
     * price, sPrice and mPrice are three separate String fields, and nothing here relates one to
     * another.
     */
    private String price;  //价格
    /**
     * Stored as a String here.
     */
    private String holeNumber;//洞数
    private String integral;//积分数
    private String priType;
    private String sPrice;
    private String mPrice;

    public String getPriType() {
        return priType;
    }

    /**
     * Accessor names keep the field's lowercase first letter after get and set, as in getmPrice
     * and getsPrice.
     */
    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public void setPriType(String priType) {
        this.priType = priType;
    }
    public String getBookDesc() {
        return bookDesc;
    }
    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }
    public int getMem() {
        return mem;
    }
    public void setMem(int mem) {
        this.mem = mem;
    }
    public String getUseNum() {
        return useNum;
    }
    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
    public String getPlat() {
        return plat;
    }
    public void setPlat(String plat) {
        this.plat = plat;
    }
    public String getParkName() {
        return parkName;
    }
    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getHoleNumber() {
        return holeNumber;
    }
    public void setHoleNumber(String holeNumber) {
        this.holeNumber = holeNumber;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSupplier() {
        return supplier;
    }
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
    public int getPayType() {
        return payType;
    }
    public void setPayType(int payType) {
        this.payType = payType;
    }
    public String getPriCon() {
        return priCon;
    }
    public void setPriCon(String priCon) {
        this.priCon = priCon;
    }
    public String getCanDesc() {
        return canDesc;
    }
    public void setCanDesc(String canDesc) {
        this.canDesc = canDesc;
    }
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getsPrice() {
        return sPrice;
    }
    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }
}
