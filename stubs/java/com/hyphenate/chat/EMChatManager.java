// Stand-in for the Hyphenate SDK's EMChatManager: the conversations of the user logged in, on EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    EMChatManager() {
    }

    /** Loads the conversations from local storage; here they live in memory and are always loaded. */
    public void loadAllConversations() {
    }

    /**
     * The conversation of the user logged in with that user or group; null when there is none and none is to
     * be made, or nobody is logged in.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || username == null) {
            return null;
        }
        synchronized (EMChatServer.get()) {
            EMChatServer.Account account = EMChatServer.get().account(user);
            if (!createIfNotExists && !account.conversations.containsKey(username)) {
                return null;
            }
            account.conversation(username);
            return new EMConversation(account, username, type);
        }
    }

    /** Sends the message: the receiver (or every other member of the group) finds it in the conversation. */
    public void sendMessage(EMMessage message) {
        // Delivered at once on this thread, listeners included, unlike the SDK, which sends in the
        // background.
        EMChatServer.get().deliver(message);
    }

    /** Tells the listener of each message that reaches the user logged in, until it is removed. */
    public void addMessageListener(EMMessageListener listener) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            EMChatServer.get().account(user).listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            EMChatServer.get().account(user).listeners.remove(listener);
        }
    }

    /** The conversations of the user logged in, by the other user's name or the group's id. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return all;
        }
        synchronized (EMChatServer.get()) {
            EMChatServer.Account account = EMChatServer.get().account(user);
            for (String id : account.conversations.keySet()) {
                all.put(id, new EMConversation(account, id, EMChatServer.get().group(id) != null
                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat));
            }
        }
        return all;
    }

    /** Deletes the conversation with that user or group of the user logged in, with its messages. */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return false;
        }
        synchronized (EMChatServer.get()) {
            // deleteMessages is ignored; the SDK keeps the stored messages when it is false.
            return EMChatServer.get().account(user).conversations.remove(username) != null;
        }
    }
}
