package com.quavalia.golf.bean;

/**
 * One ball park found by the home search.
 */
public class Ballpark {

    private String id;
    private String parkName;//球场名字

    /**
     * Both fields are read-only; there are no setters.
     */
    public String getId() {
        return id;
    }

    public String getParkName() {
        return parkName;
    }
}
