/*
 * Holds one package entry's id, park id, name, photo and price as a serializable bean with plain
 * accessors. The price is a String, while n_id and BallParkId are ints.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class PackageDetailBean implements Serializable {

    private static final long serialVersionUID = 5354384428197729319L;
    private int n_id;
    private int BallParkId;
    private String c_combo_name;
    private String c_combo_photo;
    private String d_price;

    public int getBallParkId() {
        return BallParkId;
    }

    /**
     * The field is BallParkId and the parameter is ballParkId. Java is case-sensitive, so the bare
     * assignment targets the field, whereas a parameter named BallParkId would assign the
     * parameter to itself.
     */
    public void setBallParkId(int ballParkId) {
        BallParkId = ballParkId;
    }

    public String getC_combo_name() {
        return c_combo_name;
    }

    public void setC_combo_name(String c_combo_name) {
        this.c_combo_name = c_combo_name;
    }

    public String getC_combo_photo() {
        return c_combo_photo;
    }

    public void setC_combo_photo(String c_combo_photo) {
        this.c_combo_photo = c_combo_photo;
    }

    public String getD_price() {
        return d_price;
    }

    public void setD_price(String d_price) {
        this.d_price = d_price;
    }

    public int getN_id() {
        return n_id;
    }

    public void setN_id(int n_id) {
        this.n_id = n_id;
    }


}
