// Stand-in for the Hyphenate SDK's EMContactManager: the friends of the user logged in, on EMChatServer.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMContactManager {

    EMContactManager() {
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
