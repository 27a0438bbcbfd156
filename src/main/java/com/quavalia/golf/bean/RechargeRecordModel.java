package com.quavalia.golf.bean;

/**
 * One record of the wallet recharge list.
 */
public class RechargeRecordModel {

    private String changeTime;//时间
    /**
     * The amount is kept as the text sent, so parse it before arithmetic.
     */
    private String changeMoney;//金额

    public String getChangeTime() {
        return changeTime;
    }

    public String getChangeMoney() {
        return changeMoney;
    }
}
