package com.quavalia.golf.bean;

/**
 * One city of the city list; the screen copies the hot and foreign ones into new instances.
 */
public class CityListModel {

    private String id;
    private String cName;//城市名
    private String lev;//级别
    private String foreig;//2 国外
    /**
     * The value "2" marks a city as foreign (foreig) or hot. Any other value means not.
     */
    private String hot;//2 热门

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getForeig() {
        return foreig;
    }

    public void setForeig(String foreig) {
        this.foreig = foreig;
    }

    /**
     * hot has no setter, so a copy built through the setters leaves hot null.
     */
    public String getHot() {
        return hot;
    }
}
