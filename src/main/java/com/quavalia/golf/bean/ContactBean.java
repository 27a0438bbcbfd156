package com.quavalia.golf.bean;

/**
 * A phone contact: the name and one of its numbers.
 */
public class ContactBean {

    private String name;
    /**
     * One number per bean, so a contact with several numbers needs several beans.
     */
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
