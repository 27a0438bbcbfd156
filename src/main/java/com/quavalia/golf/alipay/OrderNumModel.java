package com.quavalia.golf.alipay;

/**
 * The order number that the server creates for a payment.
 */
public class OrderNumModel {

    private String orderNum;//订单号

    /**
     * There is no setter, so the value can only be read.
     */
    public String getOrderNum() {
        return orderNum;
    }
}
