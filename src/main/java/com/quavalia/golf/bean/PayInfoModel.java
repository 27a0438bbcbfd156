package com.quavalia.golf.bean;

/**
 * Price and wallet info of a ball park order before it is paid.
 * price and money are strings and are parsed before any arithmetic; mem is a String compared with "1"; dikouMoney is a number.
 */
public class PayInfoModel {

    private String ballParkName;//球场名字
    private String timeDescription;//打球时间
    private String price;//价格
    private String money;//钱包余额
    private String integral;//赠送积分
    private String residue;//可用积分
    /**
     * An int, so an unset deduction reads 0, meaning no deduction. It cannot hold a fraction of a
     * unit.
     */
    private int dikouMoney;//积分抵扣金额
    /**
     * A String. Null or any value other than "1" means not a member.
     */
    private String mem;//1 会员

    public String getBallParkName() {
        return ballParkName;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getResidue() {
        return residue;
    }

    public int getDikouMoney() {
        return dikouMoney;
    }

    public String getMem() {
        return mem;
    }
}
