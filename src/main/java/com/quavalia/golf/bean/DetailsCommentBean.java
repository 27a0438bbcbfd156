package com.quavalia.golf.bean;

import java.util.List;

/**
 * The comments of a ball-bar post with the red envelope record id.
 */
public class DetailsCommentBean {

    private String recordId;//红包记录Id
    /**
     * No default is set, so the list is null unless it is filled.
     */
    private List<CommentBean> datalist;//评论集合

    public String getRecordId() {
        return recordId;
    }

    public List<CommentBean> getDatalist() {
        return datalist;
    }

    /**
     * One comment; TYPE "1" is a reply to toNickName.
     */
    public static class CommentBean {

        private String appUserId;//评论者Id
        private String headPortrait;//评论者头像
        private String nickName;//评论者昵称
        private String phoneNum;
        private String commentContent;//评论内容
        private String createTime;//评论时间
        private String TYPE;//评论类型0评论1回复
        /**
         * toNickName and toPhoneNum only matter when TYPE is "1".
         */
        private String toNickName;//回复对象
        private String toPhoneNum;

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

        public String getCommentContent() {
            return commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The getter keeps the field's upper-case name TYPE.
         */
        public String getTYPE() {
            return TYPE;
        }

        public String getToNickName() {
            return toNickName;
        }

        public String getToPhoneNum() {
            return toPhoneNum;
        }
    }
}
