package com.quavalia.golf.bean;

/**
 * The result of grabbing a red envelope of a ball-bar post. redSurNum is a number, the screen puts it with putInt.
 */
public class EnevlopeModel {

    /**
     * redNum is a String while redSurNum is an int, so an unset redNum reads null and an unset
     * redSurNum reads 0.
     */
    private String redNum;//红包数量
    private String recordId;//红包记录Id
    private String redType;//红包类型 1/2 现金
    private String redName;//红包名称
    private String address;//领取地址
    private int redSurNum;//剩余红包数
    private String resType;

    public String getRedNum() {
        return redNum;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRedType() {
        return redType;
    }

    public String getRedName() {
        return redName;
    }

    public String getAddress() {
        return address;
    }

    public int getRedSurNum() {
        return redSurNum;
    }

    public String getResType() {
        return resType;
    }
}
