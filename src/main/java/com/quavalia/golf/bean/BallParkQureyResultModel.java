/*
 * Serializable row for a course search result. Unlike the other models here, price is a double and
 * holeNum and priType are ints, while the distance and text fields stay Strings.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class BallParkQureyResultModel implements Serializable {

    private static final long serialVersionUID = 3364095499650192355L;
    private String ballParkName;//球场名称
    private String id;//球场ID
    private String parkStyle;//球场所属风格
    /**
     * A double holds the price in binary floating point, so a value such as 0.1 is not stored
     * exactly; formatting for display is left to callers.
     */
    private double price;//价格
    private String address;//球场地址
    private String dis;//距离
    private int holeNum;//洞数
    /**
     * The setter stores any int unchecked, and an unset value reads as 0, the case the field
     * comment gives for no offer.
     */
    private int priType;//是否有优惠活动（0表示无优惠活动，1表示有优惠活动）
    private String descCancel;//免费取消原因
    private String photo;
    public String getBallParkName() {
        return ballParkName;
    }
    public void setBallParkName(String ballParkName) {
        this.ballParkName = ballParkName;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getParkStyle() {
        return parkStyle;
    }
    public void setParkStyle(String parkStyle) {
        this.parkStyle = parkStyle;
    }
    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getDis() {
        return dis;
    }
    public void setDis(String dis) {
        this.dis = dis;
    }
    public int getHoleNum() {
        return holeNum;
    }
    public void setHoleNum(int holeNum) {
        this.holeNum = holeNum;
    }
    public int getPriType() {
        return priType;
    }
    public void setPriType(int priType) {
        this.priType = priType;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getDescCancel() {
        return descCancel;
    }
    public void setDescCancel(String descCancel) {
        this.descCancel = descCancel;
    }
}
