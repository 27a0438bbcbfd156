/*
 * Serializable page of price results: the login flag, the totals and surNum as Strings, plus the
 * list of BallParkPriceModel rows on this page.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;
import java.util.List;

public class BallParkPriceListModel implements Serializable{
    private static final long serialVersionUID = 5759441050030903064L;
    private String login; //值为Y表示用户已登录，N表示用户未登录
    /**
     * totalNum and totalPage are Strings, so any paging arithmetic needs parsing first.
     */
    private String totalNum;//总记录数
    private String totalPage;//总页数
    private String surNum;
    /**
     * Stays null until setDatalist is called; the setter stores the list it is given as is.
     */
    private List<BallParkPriceModel> datalist;
    public String getSurNum() {
        return surNum;
    }
    public void setSurNum(String surNum) {
        this.surNum = surNum;
    }

    public String getLogin() {
        return login;
    }
    public void setLogin(String login) {
        this.login = login;
    }
    public String getTotalNum() {
        return totalNum;
    }
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
    public String getTotalPage() {
        return totalPage;
    }
    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<BallParkPriceModel> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<BallParkPriceModel> datalist) {
        this.datalist = datalist;
    }
}
