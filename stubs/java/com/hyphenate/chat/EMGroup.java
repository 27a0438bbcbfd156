// Stand-in for the Hyphenate SDK's EMGroup: a group made on the in-memory EMChatServer, known by its id.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
