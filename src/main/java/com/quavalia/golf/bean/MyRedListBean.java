package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One of my red envelopes, passed to its detail screens through Serializable.
 */
public class MyRedListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String recordId;//红包记录Id
    /**
     * entityName is matched by its exact text, so any other wording does not count as a lucky
     * envelope.
     */
    private String entityName;//"拼手气" 为手气红包
    private String title;//祝福语
    private String headPortrait;
    private String nickName;
    /**
     * A String as sent, so parse it before summing.
     */
    private String redMoney;//金额

    public String getRecordId() {
        return recordId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRedMoney() {
        return redMoney;
    }
}
