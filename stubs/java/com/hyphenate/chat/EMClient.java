// Stand-in for the Hyphenate SDK's EMClient: logs this process's user in and out of the in-memory
// EMChatServer. Callbacks run at once on the calling thread; any password is accepted, as the app sends
// a fixed one.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Logs in as the user (made on the server on first login); a user already logged in is replaced. */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(101, "用户名不能为空");
            return;
        }
        EMChatServer.get().account(userName);
        currentUser = userName;
        contactManager.deliverInvitations();
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        // unbindToken is ignored because this stub has no push token to unbind, unlike the SDK.
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The user logged in, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Sets the nick of the user logged in; false when nobody is. */
    public boolean updateCurrentUserNick(String nick) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        EMChatServer.get().account(user).nick = nick;
        return true;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
