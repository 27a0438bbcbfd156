package com.quavalia.golf.bean;

/**
 * Ball park head info of the booking detail screen; coun "0" means not collected.
 */
public class BallParkDetailInfoModel {

    private String ballParkName;//球场名字
    private String photo;
    private String coun;//收藏 0 未收藏
    private String ballParkAddress;//球场地址
    private String city;
    /**
     * Coordinates are text and must be parsed before any numeric use.
     */
    private String lat;
    private String lon;

    public String getBallParkName() {
        return ballParkName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCoun() {
        return coun;
    }

    public String getBallParkAddress() {
        return ballParkAddress;
    }

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
