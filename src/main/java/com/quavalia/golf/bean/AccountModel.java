package com.quavalia.golf.bean;

/**
 * 用户钱包账户. Both values are strings because the screens pass them straight to setText.
 */
public class AccountModel {

    private String accountSpare;//账户余额
    private String count;//银行卡数量

    /**
     * There are no setters; both values are only read.
     */
    public String getAccountSpare() {
        return accountSpare;
    }

    public String getCount() {
        return count;
    }
}
