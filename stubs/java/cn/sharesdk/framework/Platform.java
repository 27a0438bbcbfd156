// Stand-in for ShareSDK's Platform: a sign-in that needs no other app. It completes, on the main thread,
// with the user id set by the system property "golf.signin.<NAME>" (e.g. golf.signin.QQ), by default
// "<name>-test-user"; the property set to "" makes the user cancel the sign-in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs the user in if needed and gives the user's info: onComplete(ACTION_USER_INFOR) or onCancel. */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        final String id = System.getProperty("golf.signin." + name, name.toLowerCase() + "-test-user");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (id.isEmpty()) {
                    listener.onCancel(Platform.this, action);
                    return;
                }
                db.signIn(id, name + "用户");
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("userId", id);
                res.put("nickname", db.getUserName());
                listener.onComplete(Platform.this, action, res);
            }
        });
    }
}
