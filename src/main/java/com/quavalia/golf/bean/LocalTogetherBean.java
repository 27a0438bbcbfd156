/*
 * Carries one invitation as fourteen String fields, each exposed only through a getter, so none of
 * them can be changed through this class once the object exists. Ids, counters and the status all
 * stay text, so callers compare or parse them as strings.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One invitation (约球), passed between screens through Serializable. Counts are strings for setText; type "1" means open.
 */
public class LocalTogetherBean implements Serializable {

    /**
     * A fixed version id lets a serialized copy still be read after fields are added or removed; a
     * field missing from the stream comes back as null.
     */
    private static final long serialVersionUID = 1L;

    private String id;//预约局Id
    private String appUserId;//发起人Id
    private String headPortrait;//发起人头像
    private String userNick;//发起人昵称
    private String phoneNum;
    private String createTime;//发布时间
    private String title;//标题
    private String content;//内容
    private String balParkCity;//球场城市
    private String viewNum;//浏览数
    private String discussNum;//评论数
    private String applyNum;//申请数
    /**
     * Compare as "1".equals(type) rather than type.equals("1"), since nothing in this class keeps
     * type from being null.
     */
    private String type;//1 约球中
    private String pubName;//群组Id

    public String getId() {
        return id;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBalParkCity() {
        return balParkCity;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getDiscussNum() {
        return discussNum;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getType() {
        return type;
    }

    public String getPubName() {
        return pubName;
    }
}
