// Stand-in for the Hyphenate SDK's EMGroupManager: the groups of the user logged in, on EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMGroupManager {

    /** How others come into a group. */
    public enum EMGroupStyle {
        /** Public: anyone may join without approval. */
        EMGroupStylePublicOpenJoin
    }

    /** The settings of a group to be made. */
    public static class EMGroupOptions {
        public int maxUsers;
        public EMGroupStyle style;
    }

    EMGroupManager() {
    }

    /** Loads the groups from local storage; here they live in memory and are always loaded. */
    public void loadAllGroups() {
    }

    /**
     * Makes a group owned by the user logged in, with the members given, on the chat server; returns when it
     * is made, as the SDK's blocking call does.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
            EMGroupOptions option) throws HyphenateException {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            throw new HyphenateException("未登录");
        }
        return new EMGroup(EMChatServer.get().createGroup(owner, groupName, desc, allMembers, option.style,
                option.maxUsers).id);
    }
}
