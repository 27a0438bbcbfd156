// Stand-in for the Hyphenate SDK's EMGroupManager: the groups of the user logged in, on EMChatServer.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the groups from local storage; here they live in memory and are always loaded. */
    public void loadAllGroups() {
    }
}
