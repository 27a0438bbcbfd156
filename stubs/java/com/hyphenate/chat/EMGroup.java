// Stand-in for the Hyphenate SDK's EMGroup: a group's id, name, description and owner, kept on EMChatServer
// (its members are EMChatServer.groupMembers(id)).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String description;
    private final String owner;

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members' user names, the owner first. */
    public List<String> getMembers() {
        return new ArrayList<>(EMChatServer.get().groupMembers(groupId));
    }
}
