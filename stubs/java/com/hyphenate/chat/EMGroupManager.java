// Stand-in for the Hyphenate SDK's EMGroupManager: the groups of the user logged in, on EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    /** Who may join a group and who may invite. */
    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicOpenJoin
    }

    /** The options of a new group. */
    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    EMGroupManager() {
    }

    /**
     * Makes a group owned by the user logged in, with the members (user names) in it at once; the reason is the
     * invitation's note.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
            EMGroupOptions option) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException("未登录");
        }
        if (groupName == null || groupName.trim().isEmpty()) {
            throw new HyphenateException("群名称不能为空");
        }
        if (allMembers.length + 1 > option.maxUsers) {
            throw new HyphenateException("群成员超过上限");
        }
        // desc, reason and style are not kept; the SDK stores the description and applies the
        // style.
        return EMChatServer.get().createGroup(user, groupName, allMembers);
    }

    /** The groups the user logged in is a member of. */
    public List<EMGroup> getAllGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new ArrayList<EMGroup>() : EMChatServer.get().groupsOf(user);
    }

    /** The group of that id, or null. */
    public EMGroup getGroup(String groupId) {
        return EMChatServer.get().group(groupId);
    }

    /** Loads the groups from local storage; here they live in memory and are always loaded. */
    public void loadAllGroups() {
    }
}
