/*
 * Fills the version text view with the app name, the letter V and the installed version name when
 * the screen starts.
 */
package com.quavalia.golf.activity.page5;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.VersionUtil;

public class AboutusActivity extends BaseActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        // If the version lookup throws NameNotFoundException, the stack trace is printed and the
        // text keeps whatever the layout set.
        try {
            tvVersion.setText(getResources().getString(R.string.app_name) + "V" + VersionUtil.getVersionName(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
