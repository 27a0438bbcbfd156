// Stand-in for the Hyphenate SDK's EMConversation: the messages that the user logged in exchanged with one
// user or in one group, kept on EMChatServer.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final EMChatServer.Account owner;
    private final String conversationId;
    private final EMConversationType type;

    EMConversation(EMChatServer.Account owner, String conversationId, EMConversationType type) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        synchronized (EMChatServer.get()) {
            // All stored messages; the SDK returns only those loaded into memory.
            return new ArrayList<>(owner.conversation(conversationId));
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (EMChatServer.get()) {
            for (EMMessage m : owner.conversation(conversationId)) {
                m.setUnread(false);
            }
        }
    }
}
