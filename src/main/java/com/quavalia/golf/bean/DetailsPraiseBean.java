/*
 * Read-only record of one praise: the user's avatar, nickname and phone, and the praise time as a
 * string. It has no setters, and no constructor assigns them.
 */
package com.quavalia.golf.bean;

/**
 * One user who praised a ball-bar post.
 */
public class DetailsPraiseBean {

    private String headPortrait;
    private String userName;//昵称
    private String phoneNum;
    private String creatTime;//点赞时间

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCreatTime() {
        return creatTime;
    }
}
