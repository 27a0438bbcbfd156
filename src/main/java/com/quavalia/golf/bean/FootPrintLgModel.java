package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One ball park in my footprint; lat and longitude are numbers for the map.
 */
public class FootPrintLgModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String parkName;//球场名字
    private String price;//价格
    /**
     * lat and longitude default to 0.0 when unset, which is a real point on the map and not a
     * missing marker.
     */
    private double lat;
    private double longitude;

    public String getParkName() {
        return parkName;
    }

    public String getPrice() {
        return price;
    }

    public double getLat() {
        return lat;
    }

    public double getLongitude() {
        return longitude;
    }
}
