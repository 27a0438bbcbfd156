package com.quavalia.golf.bean;

/**
 * A conversation of the message tab: type "3" a group, else a one-to-one chat; user_Jid is the other user's id
 * or the group's id; the last message, its time and the unread count.
 */
public class SessionMessageData {

    /**
     * Only "3" marks a group, so null or any other type is treated as a one-to-one chat.
     */
    private String type;
    private String name;
    private String userPic;
    private String user_Jid;
    private String content;
    /**
     * A long that reads 0 until setTime runs.
     */
    private long time;
    /**
     * Starts at 0. This class does not bound it or reset it.
     */
    private int unreadCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUser_Jid() {
        return user_Jid;
    }

    public void setUser_Jid(String user_Jid) {
        this.user_Jid = user_Jid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
