package com.quavalia.golf.bean;

/**
 * One notice of the notice list; isRead "1" marks an unread notice.
 */
public class NoticeMessage {

    private String noticeId;
    /**
     * A String. Anything other than "1", including null, counts as read.
     */
    private String isRead;
    private String content;
    private String creTime;//时间

    public String getNoticeId() {
        return noticeId;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getContent() {
        return content;
    }

    public String getCreTime() {
        return creTime;
    }
}
