package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * A user found or listed as a friend, passed between screens through Serializable.
 * sortLetters is set by the contact list for its index, it is not sent by the server.
 */
public class UserInfoDetailBean implements Serializable {

    /**
     * Fixed at 1L. Changing it breaks the deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String id;//用户Id
    private String nickName;
    private String phoneNum;
    private String headPortrait;
    private String accountSpare;
    /**
     * sex, fd, dis and city have no setters, unlike the other fields, so they only hold what the
     * object was created with.
     */
    private String sex;//1 男
    private String fd;//1 好友
    private String dis;//距离
    private String city;
    /**
     * Stays null until setSortLetters runs, so sorting or grouping on it before then meets null.
     */
    private String sortLetters;//首字母

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getAccountSpare() {
        return accountSpare;
    }

    public void setAccountSpare(String accountSpare) {
        this.accountSpare = accountSpare;
    }

    public String getSex() {
        return sex;
    }

    public String getFd() {
        return fd;
    }

    public String getDis() {
        return dis;
    }

    public String getCity() {
        return city;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
