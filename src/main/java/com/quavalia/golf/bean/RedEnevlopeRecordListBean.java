/*
 * Describes one red envelope and its claims: title, type, name and money figures, the total and
 * remaining counts, and datalist with one DatalistBean per claim. Every value is a String with
 * only a getter, so amounts must be parsed before any arithmetic.
 */
package com.quavalia.golf.bean;

import java.util.List;

/**
 * The claim records of one red envelope with its totals.
 */
public class RedEnevlopeRecordListBean {

    private String title;
    private String redType;//红包类型 -1/1/2 现金
    private String redName;//红包名称
    /**
     * The amounts arrive as separate strings and none is derived from another here; e.g. with
     * redMoney "10.00" and surMoney "4.50", the part already claimed is 5.50 only after both are
     * parsed.
     */
    private String redMoney;//红包金额
    private String gradMoney;//抢到的金额
    private String surMoney;//剩余金额
    private String redNum;//红包个数
    private String surNum;//剩余个数
    /**
     * Not initialized in this class, so it is null unless filled; check before iterating.
     */
    private List<DatalistBean> datalist;//领取记录

    public String getTitle() {
        return title;
    }

    public String getRedType() {
        return redType;
    }

    public String getRedName() {
        return redName;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public String getGradMoney() {
        return gradMoney;
    }

    public String getSurMoney() {
        return surMoney;
    }

    public String getRedNum() {
        return redNum;
    }

    public String getSurNum() {
        return surNum;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One claim; luckyOnes "1" marks the best luck.
     */
    public static class DatalistBean {

        private String headPortrait;
        private String nickName;
        private String createTime;
        private String entityName;
        private String luckyOnes;//1 手气最佳
        /**
         * Each claim carries its own redType and entityName, apart from the envelope's redType
         * above.
         */
        private String redType;
        private String redMoney;//金额
        private String unit;//单位

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getLuckyOnes() {
            return luckyOnes;
        }

        public String getRedType() {
            return redType;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public String getUnit() {
            return unit;
        }
    }
}
