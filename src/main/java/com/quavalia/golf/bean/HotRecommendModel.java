package com.quavalia.golf.bean;

/**
 * One hot recommendation of the home page; parkType "1"/"3" ball park, "2" package, "4" match, "5" practice field.
 */
public class HotRecommendModel {

    private String ballParkId;
    /**
     * parkType is a String, so compare it with equals("1") and not with ==. An absent value is
     * null.
     */
    private String parkType;//类型
    private String photo;
    private String parkName;//名字
    private String address;//地址
    /**
     * price is kept as the text sent and needs parsing before any arithmetic.
     */
    private String price;//价格

    public String getBallParkId() {
        return ballParkId;
    }

    public String getParkType() {
        return parkType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getParkName() {
        return parkName;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }
}
