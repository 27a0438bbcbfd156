package com.quavalia.golf.bean;

/**
 * The order of a UnionPay payment; tradeNum is the tn handed to UnionPay.
 */
public class UnionPayBean {

    /**
     * There are no setters, so both values stay as they were created.
     */
    private String orderNum;//订单号
    private String tradeNum;//交易流水号

    public String getOrderNum() {
        return orderNum;
    }

    public String getTradeNum() {
        return tradeNum;
    }
}
