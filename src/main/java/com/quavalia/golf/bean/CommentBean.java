/*
 * Serializable record of one comment. It holds the comment's author, content and time and the user
 * it replies to. A second set of c-prefixed fields holds a reply's content, author and time. All
 * values are Strings with plain accessors.
 */
package com.quavalia.golf.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    /**
     * A fixed serialVersionUID of 1 means Java serialization skips computing one from the class
     * shape; it has to be changed by hand if a change breaks older serialized data.
     */
    private static final long serialVersionUID = 1L;
    private String id;//评论Id
    private String appUserId;//评论者Id
    private String communityId;//圈子Id
    private String toUserId;//回复的评论者Id
    private String headPortrait;//评论者头像
    private String nickName;//评论者昵称
    private String phoneNum;
    private String commentContent;//评论内容
    private String createTime;//评论时间
    private String toNickName;//回复对象
    private String toPhoneNum;
    /**
     * Held as a String, so a check against the 0 or 1 named in the field comment must compare text
     * such as "1", not an int.
     */
    private String TYPE;//评论类型0评论1回复
    private String cHeadPortrait;//回复内容头像
    private String cNickName;//回复内容昵称
    private String cPhoneNum;
    private String cCommentContent;//回复内容
    private String cCreateTime;//回复时间
    private String cAppUserId;//回复内容评论者Id
    private String cToUserId;//回复内容回复的评论者Id
    /**
     * The c-prefixed accessors use a lowercase c after get and set, matching the field names
     * exactly.
     */
    public String getcAppUserId() {
        return cAppUserId;
    }
    public void setcAppUserId(String cAppUserId) {
        this.cAppUserId = cAppUserId;
    }
    public String getcCommentContent() {
        return cCommentContent;
    }
    public void setcCommentContent(String cCommentContent) {
        this.cCommentContent = cCommentContent;
    }
    public String getcCreateTime() {
        return cCreateTime;
    }
    public void setcCreateTime(String cCreateTime) {
        this.cCreateTime = cCreateTime;
    }
    public String getcHeadPortrait() {
        return cHeadPortrait;
    }
    public void setcHeadPortrait(String cHeadPortrait) {
        this.cHeadPortrait = cHeadPortrait;
    }
    public String getcNickName() {
        return cNickName;
    }
    public void setcNickName(String cNickName) {
        this.cNickName = cNickName;
    }
    public String getcPhoneNum() {
        return cPhoneNum;
    }
    public void setcPhoneNum(String cPhoneNum) {
        this.cPhoneNum = cPhoneNum;
    }
    public String getcToUserId() {
        return cToUserId;
    }
    public void setcToUserId(String cToUserId) {
        this.cToUserId = cToUserId;
    }
    public String getToUserId() {
        return toUserId;
    }
    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
    public String getTYPE() {
        return TYPE;
    }
    /**
     * The parameter is named tYPE, so the bare TYPE on the left is the field itself, without a
     * this qualifier.
     */
    public void setTYPE(String tYPE) {
        TYPE = tYPE;
    }
    public String getAppUserId() {
        return appUserId;
    }
    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
    public String getCommentContent() {
        return commentContent;
    }
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
    public String getCommunityId() {
        return communityId;
    }
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getHeadPortrait() {
        return headPortrait;
    }
    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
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
    public String getToNickName() {
        return toNickName;
    }
    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }
    public String getToPhoneNum() {
        return toPhoneNum;
    }
    public void setToPhoneNum(String toPhoneNum) {
        this.toPhoneNum = toPhoneNum;
    }
}
