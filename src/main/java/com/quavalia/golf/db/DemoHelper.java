/*
 * Singleton that tracks the logged-in user's chat session on top of the EMClient chat SDK. init
 * must run once with a Context before friend requests can be stored: it keeps the application
 * context and registers a contact listener that writes each incoming request to the current user's
 * database through InviteMessgeDao. logout clears the stored name and id and closes that database
 * only after the SDK reports success, then forwards every callback.
 */
package com.quavalia.golf.db;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.quavalia.golf.domain.InviteMessage;

/**
 * The chat session of the logged-in user: its id, name, nick and avatar.
 */
public class DemoHelper {

    /**
     * Created lazily by the synchronized getInstance, so two threads cannot create two helpers.
     */
    private static DemoHelper instance;

    private Context appContext;
    private String currentUserName;
    private String currentUserId;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the listener registered
        // with the SDK does not hold on to an Activity.
        appContext = context.getApplicationContext();
        // 好友请求存入当前用户的数据库，通讯录的“新的朋友”读取它们
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                InviteMessage msg = new InviteMessage();
                msg.setFrom(username);
                msg.setTime(System.currentTimeMillis());
                msg.setReason(reason);
                msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                // A new Dao for each request; its constructor reuses or opens the current user's
                // database and creates the table if it is missing.
                new InviteMessgeDao(appContext).saveMessage(msg);
            }
        });
    }

    public boolean isLoggedIn() {
        // Asks the SDK about its stored login; it does not read currentUserName or currentUserId.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String userName) {
        currentUserName = userName;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Logs out of the chat; the user's own database is closed with it.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The fields are cleared only on success; after an error the session values stay
                // as they were.
                currentUserName = null;
                currentUserId = null;
                // The database file is named after the current chat user, so closing it here makes
                // the next getDB open the file of whoever logs in next.
                DemoDBManager.getInstance().closeDB();
                // callback may be null; each event is forwarded only when one was given.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * The nick and the avatar that the logged-in user shows in chats.
     */
    public class UserProfileManager {

        private String nickName;
        private String avatar;

        public void updateCurrentUserNickName(String nickName) {
            // Stored here and also pushed to the chat SDK, so the new nick is used there too.
            this.nickName = nickName;
            EMClient.getInstance().updateCurrentUserNick(nickName);
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
