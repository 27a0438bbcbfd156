// Stand-in for ShareSDK's PlatformDb: what a platform keeps of its signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;

    /** The platform's id of the signed-in user (the open id), or null before a sign-in. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void signIn(String id, String name) {
        userId = id;
        userName = name;
    }
}
