/*
 * Serializable holder for one course record, with a private field and a plain getter and setter
 * for each value. Every value is kept as a String, so numeric and date-like fields such as
 * holeNumber, lat, lon and the time fields are parsed, if at all, by callers.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class BallParkDetailtoDetailModel implements Serializable{

    /**
     * An explicit value means Java serialization does not compute one from the class shape, so
     * adding fields does not by itself make earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -3397935171274266116L;
    private String id;
    private String ballParkName;
    private String stylist;
    private String ballParkStyle;
    private String ballMode;
    private String ballParkAddress;
    private String ballParkPhone;
    /**
     * Held as a String, unlike the int hole count in BallParkQureyResultModel.
     */
    private String holeNumber;
    private String photo;
    private String descCancel;
    private String city;
    private String ballParkAbstract;
    /**
     * dis and coun are stored exactly as supplied, with no conversion or check.
     */
    private String dis;
    private String ballParkArea;
    private String grassType;
    private String supplier;
    /**
     * createTime and ballParkCreateTime are separate fields with separate accessors; neither is
     * set from the other.
     */
    private String createTime;
    private String ballParkCreateTime;
    /**
     * Coordinates are Strings, so any numeric use outside this class must handle null or
     * non-numeric text.
     */
    private String lon;
    private String lat;
    /**
     * delStatus is a String like the rest; no value is checked or mapped here.
     */
    private String delStatus;
    private String updateTime;
    private String coun;
    private String fairwayLength;
    private String antenna;//天线
    private String ballParkType;
    private String fairwayGrass;

    /**
     * Accessors only read or replace a field, with no checks, copying or defaults, so an unset
     * value reads as null.
     */
    public String getBallParkAddress() {
        return ballParkAddress;
    }
    public void setBallParkAddress(String ballParkAddress) {
        this.ballParkAddress = ballParkAddress;
    }
    public String getBallParkName() {
        return ballParkName;
    }
    public void setBallParkName(String ballParkName) {
        this.ballParkName = ballParkName;
    }
    public String getStylist() {
        return stylist;
    }
    public void setStylist(String stylist) {
        this.stylist = stylist;
    }
    public String getBallParkStyle() {
        return ballParkStyle;
    }
    public void setBallParkStyle(String ballParkStyle) {
        this.ballParkStyle = ballParkStyle;
    }
    public String getBallMode() {
        return ballMode;
    }
    public void setBallMode(String ballMode) {
        this.ballMode = ballMode;
    }
    public String getBallParkPhone() {
        return ballParkPhone;
    }
    public void setBallParkPhone(String ballParkPhone) {
        this.ballParkPhone = ballParkPhone;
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
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getBallParkAbstract() {
        return ballParkAbstract;
    }
    public void setBallParkAbstract(String ballParkAbstract) {
        this.ballParkAbstract = ballParkAbstract;
    }
    public String getDis() {
        return dis;
    }
    public void setDis(String dis) {
        this.dis = dis;
    }
    public String getBallParkCreateTime() {
        return ballParkCreateTime;
    }
    public void setBallParkCreateTime(String ballParkCreateTime) {
        this.ballParkCreateTime = ballParkCreateTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getSupplier() {
        return supplier;
    }
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
    public String getGrassType() {
        return grassType;
    }
    public void setGrassType(String grassType) {
        this.grassType = grassType;
    }
    public String getDelStatus() {
        return delStatus;
    }
    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }
    public String getLat() {
        return lat;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public String getLon() {
        return lon;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }
    public String getBallParkArea() {
        return ballParkArea;
    }
    public void setBallParkArea(String ballParkArea) {
        this.ballParkArea = ballParkArea;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getCoun() {
        return coun;
    }
    public void setCoun(String coun) {
        this.coun = coun;
    }
    public String getFairwayLength() {
        return fairwayLength;
    }
    public void setFairwayLength(String fairwayLength) {
        this.fairwayLength = fairwayLength;
    }
    public String getAntenna() {
        return antenna;
    }
    public void setAntenna(String antenna) {
        this.antenna = antenna;
    }
    public String getBallParkType() {
        return ballParkType;
    }
    public void setBallParkType(String ballParkType) {
        this.ballParkType = ballParkType;
    }
    public String getFairwayGrass() {
        return fairwayGrass;
    }
    public void setFairwayGrass(String fairwayGrass) {
        this.fairwayGrass = fairwayGrass;
    }

}
