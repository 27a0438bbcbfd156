package com.quavalia.golf.bean;

/**
 * A row of the new-friends list: who, and the state of the friend request ("1".."7", see NewFriendAdpater).
 */
public class NewFriendBean {

    /**
     * An unset type is null and matches none of the request states.
     */
    private String type;
    private String nickName;
    private String portrait;

    public String getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }
}
