/*
 * Holds two String values; the goodsExist accessors read and write the myGood field, so property
 * and field names differ.
 */
package com.quavalia.golf.bean;

public class PraiseBean {

    private String goodsNum;
    private String myGood;


    public String getGoodsExist() {
        return myGood;
    }

    public void setGoodsExist(String goodsExist) {
        this.myGood = goodsExist;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

}
