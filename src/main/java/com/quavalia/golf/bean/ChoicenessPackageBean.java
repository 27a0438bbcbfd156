package com.quavalia.golf.bean;

/**
 * One package (精选套餐) of the package list.
 */
public class ChoicenessPackageBean {

    private String id;//套餐Id
    private String photo;
    private String comboName;//套餐名称
    private String price;//价格

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComboName() {
        return comboName;
    }

    /**
     * The price is text and is shown as sent. Parse it before doing any arithmetic.
     */
    public String getPrice() {
        return price;
    }
}
