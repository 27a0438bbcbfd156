// Stand-in for the Hyphenate SDK's EMGroup: a group's id and name, kept on EMChatServer
// (its owner and members are EMChatServer.groupMembers(id), the owner first).
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
