package com.quavalia.golf.bean;

import java.io.Serializable;

/**
 * One player name of the user, passed to the edit screen through Serializable.
 */
public class palyerNameModel implements Serializable {

    /**
     * Fixed at 1L. Changing it breaks the deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String playName;//打球姓名

    public String getId() {
        return id;
    }

    public String getPlayName() {
        return playName;
    }
}
