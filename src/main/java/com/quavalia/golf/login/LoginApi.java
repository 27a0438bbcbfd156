/*
 * Starts a third-party sign-in through ShareSDK and reports the outcome on the main thread.
 * setPlatform must be called before login, because the platform is looked up inside login; the
 * listener is read only when the reply arrives. On success the platform name and the user data map
 * go to the OnLoginListener, while an error or a cancel only shows a toast.
 */
package com.quavalia.golf.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.quavalia.golf.utils.ToastUtil;

import java.util.HashMap;

/**
 * Signs in with a third-party platform and hands the result to the OnLoginListener on the main
 * thread.
 */
public class LoginApi {

    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(final Context context) {
        // Every reply is posted to the main looper, so the listener and the toasts run on the UI
        // thread whatever thread the SDK replies on.
        final Handler handler = new Handler(Looper.getMainLooper());
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If no listener is set, the result is dropped.
                        if (loginListener != null) {
                            loginListener.onLogin(platform, res);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(context, "授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(context, "授权已取消");
                    }
                });
            }
        });
        // Requests the profile of the user who authorizes; the reply arrives through the listener
        // set above.
        plat.showUser(null);
    }
}
