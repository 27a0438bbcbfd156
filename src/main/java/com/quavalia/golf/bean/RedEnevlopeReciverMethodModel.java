/*
 * Holds one record's data as twelve String fields with plain getter and setter pairs and no
 * validation or conversion. Because every field, including those ending in Num, is text, any
 * counting or comparison must parse the values first, and each field reads null until set. The
 * class does not implement Serializable, unlike several sibling beans, so ObjectOutputStream
 * rejects it as it stands.
 */
package com.quavalia.golf.bean;

public class RedEnevlopeReciverMethodModel {
    /**
     * actNum, redNum and surNum are Strings, so comparing them as text orders "10" before "9".
     * Parse them to numbers before comparing.
     */
    private String actNum;
    private String redNum;
    private String surNum;
    private String redName;
    private String redStatus;
    private String appUserId;
    private String address;
    private String recordId;
    /**
     * offTime is an unparsed String; no format is enforced here.
     */
    private String offTime;
    private String reserveType;
    private String courCompany;
    private String courNum;

    public String getActNum() {
        return actNum;
    }

    public void setActNum(String actNum) {
        this.actNum = actNum;
    }

    public String getRedNum() {
        return redNum;
    }

    public void setRedNum(String redNum) {
        this.redNum = redNum;
    }

    public String getSurNum() {
        return surNum;
    }

    public void setSurNum(String surNum) {
        this.surNum = surNum;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(String redStatus) {
        this.redStatus = redStatus;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public String getReserveType() {
        return reserveType;
    }

    public void setReserveType(String reserveType) {
        this.reserveType = reserveType;
    }

    public String getCourCompany() {
        return courCompany;
    }

    public void setCourCompany(String courCompany) {
        this.courCompany = courCompany;
    }

    public String getCourNum() {
        return courNum;
    }

    public void setCourNum(String courNum) {
        this.courNum = courNum;
    }
}
