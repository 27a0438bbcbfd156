// Stand-in for the Hyphenate SDK's EMContactManager: the friends of the user logged in, on EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {

    private volatile EMContactListener contactListener;

    EMContactManager() {
    }

    /** The listener told of the friend requests made to the user logged in (one at a time). */
    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    /** The user names of the friends of the user logged in. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.get()) {
            return new ArrayList<>(EMChatServer.get().account(user).contacts);
        }
    }

    /** Agrees to that user's friend request: the two become friends of each other. */
    public void acceptInvitation(String username) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.get()) {
            EMChatServer.Account me = EMChatServer.get().account(user);
            if (!me.invitations.containsKey(username)) {
                throw new HyphenateException("没有这个好友请求");
            }
            me.invitations.remove(username);
            me.contacts.add(username);
            // The asker is not told, unlike the SDK, which reports onFriendRequestAccepted to that
            // user's listener.
            EMChatServer.get().account(username).contacts.add(user);
        }
    }

    /** Refuses that user's friend request. */
    public void declineInvitation(String username) throws HyphenateException {
        String user = loggedIn();
        synchronized (EMChatServer.get()) {
            if (EMChatServer.get().account(user).invitations.remove(username) == null) {
                throw new HyphenateException("没有这个好友请求");
            }
        }
    }

    /** Tells the listener of the requests waiting for the user logged in (on login, as the SDK does). */
    void deliverInvitations() {
        String user = EMClient.getInstance().getCurrentUser();
        EMContactListener listener = contactListener;
        if (user == null || listener == null) {
            return;
        }
        Map<String, String> waiting;
        synchronized (EMChatServer.get()) {
            waiting = new LinkedHashMap<>(EMChatServer.get().account(user).invitations);
        }
        for (Map.Entry<String, String> invitation : waiting.entrySet()) {
            listener.onContactInvited(invitation.getKey(), invitation.getValue());
        }
    }

    private static String loggedIn() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException("未登录");
        }
        return user;
    }

    /**
     * Asks the user to become a friend: the request waits on that user's account (with the reason) until it is
     * answered.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException("未登录");
        }
        if (username == null || username.equals(user)) {
            throw new HyphenateException("不能添加自己为好友");
        }
        synchronized (EMChatServer.get()) {
            EMChatServer.get().account(username).invitations.put(user, reason);
        }
    }
}
