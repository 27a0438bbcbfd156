/*
 * Holds the red envelope listing: totalNum and sumMoney as strings for the whole list, and
 * datalist with one DatalistBean per envelope. All fields have only getters, and neither total is
 * computed from datalist here.
 */
package com.quavalia.golf.bean;

import java.util.List;

/**
 * The red envelopes I sent or received, with their count and sum.
 */
public class RedEnevlopeListModel {

    private String totalNum;//红包个数
    private String sumMoney;//总金额
    /**
     * Not initialized in this class, so it is null unless filled; check before iterating.
     */
    private List<DatalistBean> datalist;

    public String getTotalNum() {
        return totalNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One red envelope; entityName "拼手气" marks a lucky one.
     */
    public static class DatalistBean {

        private String id;//红包Id
        private String createTime;
        private String nickName;
        private String headPortrait;
        private String entityName;
        private String redType;//红包类型 -1/1/2 现金
        private String redMoney;//金额
        /**
         * Both counts are strings; the number already claimed is their parsed difference, e.g.
         * redNum "10" and surNum "3" gives 7.
         */
        private String redNum;//红包个数
        private String surNum;//剩余个数

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getRedType() {
            return redType;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public String getRedNum() {
            return redNum;
        }

        public String getSurNum() {
            return surNum;
        }
    }
}
