package com.quavalia.golf.bean;

import java.util.List;

/**
 * One row of the ball-bar "about me" list: a like (isGood "1") or a comment on one of my posts.
 * The fields starting with c describe the comment; up* describe the user who liked the post.
 */
public class BallBarAboutMeBean {

    private String communityId;//球吧Id
    private String appUserId;//发帖人Id
    private String headPortrait;//头像
    private String nickName;//发帖人昵称
    private String phoneNum;
    private String content;//球吧内容
    private String location;//位置
    private String ntype;//球吧类型
    private String isGood;//1 点赞
    private String upNickName;//点赞人昵称
    private String upPhoneNum;//点赞人手机号
    private String cAppUserId;//评论人Id
    private String cNickName;//评论人昵称
    private String cPhoneNum;//评论人手机号
    private String cCommentContent;//评论内容
    private String cCreateTime;//评论时间
    private List<ImageBean> resList;//图片/视频
    private List<CommentBean> commentList;//回复列表

    public String getCommunityId() {
        return communityId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public String getNtype() {
        return ntype;
    }

    public String getIsGood() {
        return isGood;
    }

    public String getUpNickName() {
        return upNickName;
    }

    public String getUpPhoneNum() {
        return upPhoneNum;
    }

    public String getcAppUserId() {
        return cAppUserId;
    }

    public String getcNickName() {
        return cNickName;
    }

    public String getcPhoneNum() {
        return cPhoneNum;
    }

    public String getcCommentContent() {
        return cCommentContent;
    }

    public String getcCreateTime() {
        return cCreateTime;
    }

    public List<ImageBean> getResList() {
        return resList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}
