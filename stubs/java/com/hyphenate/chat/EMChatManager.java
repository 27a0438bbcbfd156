// Stand-in for the Hyphenate SDK's EMChatManager: the conversations of the user logged in, on EMChatServer.
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    /** Loads the conversations from local storage; here they live in memory and are always loaded. */
    public void loadAllConversations() {
    }
}
