/*
 * Shows the splash layout, then after a fixed 2000 ms delay opens one of three screens and closes
 * itself. A stored "guide_first" flag sends a first launch to the guide page, and later launches
 * go to the main or login screen based on the stored "logined" flag. All delayed work runs on
 * mHandler, which is cleared in onDestroy.
 */
package com.quavalia.golf.activity;

import android.os.Bundle;
import android.os.Handler;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.Tools;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Holds the pending 2000 ms navigation so that onDestroy can cancel it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Passing null drops every pending runnable, so leaving the splash early does not start
        // the next screen after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //判断引导页是否显示过
        if (!App.sp.getBoolean("guide_first", false)) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Tools.changeActivity(mContext, PageGuideActivity.class, null);
                    // The flag is set only when the delayed step runs, so a splash closed before
                    // 2000 ms shows the guide again on the next launch.
                    App.editor.putBoolean("guide_first", true).commit();
                    finish();
                }
            }, 2000);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean logined = App.sp.getBoolean("logined", false);
                    if (logined) {
                        Tools.changeActivity(mContext, MainActivity.class, null);
                    } else {
                        Tools.changeActivity(mContext, LoginActivity.class, null);
                    }
                    finish();
                }

            }, 2000);

        }

    }

}
