package com.quavalia.golf.bean;

/**
 * The status and message of every reply of the server; 10000 is success.
 */
public class JsonResultCode {

    /**
     * An int, so an unset status reads 0 and never matches the success code 10000.
     */
    int status;
    String info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }
}
