// Stand-in for EaseUI's EaseUser: a chat user by user name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    /**
     * The user name is dropped here; EaseUI's EaseUser keeps it.
     */
    public EaseUser(String username) {
    }
}
