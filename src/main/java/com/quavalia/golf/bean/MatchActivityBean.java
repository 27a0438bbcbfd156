package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One match activity, passed between screens through Serializable. badDot is filled in by the apply screen.
 */
public class MatchActivityBean implements Serializable {

    /**
     * Fixed at 1L. Changing it breaks the deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String id;//赛事Id
    private String photo;
    private String actName;//赛事名称
    private String applyEndTime;//报名截止时间
    private String startTime;//活动时间
    private String isFee;//是否收费 0 免费
    private String actFee;//费用
    private String actType;//赛事类型
    private String url;//详情页地址
    /**
     * This is the only field with a setter. It is null until set and is carried along when the
     * object is serialized.
     */
    private String badDot;//差点

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getActName() {
        return actName;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getIsFee() {
        return isFee;
    }

    public String getActFee() {
        return actFee;
    }

    public String getActType() {
        return actType;
    }

    public String getUrl() {
        return url;
    }

    public String getBadDot() {
        return badDot;
    }

    public void setBadDot(String badDot) {
        this.badDot = badDot;
    }
}
