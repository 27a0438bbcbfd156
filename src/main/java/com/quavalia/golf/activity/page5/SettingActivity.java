/*
 * Settings screen offering a recommendation toggle, feedback, about, update check and logout. The
 * toggle and the feedback gate read shared preferences through App. An update check asks the
 * server for a newer version, offers a dialog, then starts UpdateDownloadService. That service's
 * progress broadcasts reach a receiver which drives the progress dialog held in pd, and the
 * receiver is registered only between onResume and onPause. Logout goes through DemoHelper and
 * returns to the login screen after clearing preferences.
 */
package com.quavalia.golf.activity.page5;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UpdateInfo;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.db.DemoHelper;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.service.UpdateDownloadService;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.utils.VersionUtil;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.UISwitchButton;

import java.util.LinkedHashMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.setting_switch_btn)
    UISwitchButton switchBtn;
    @Bind(R.id.btn_feedback)
    Button btnFeedback;
    @Bind(R.id.btn_about)
    Button btnAbout;
    @Bind(R.id.ll_update)
    LinearLayout llUpdate;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.btn_exit)
    Button btnExit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            // Prefixes the version name with "V", so a version name of 1.2.0 shows as V1.2.0; if
            // the package lookup fails the text view keeps its layout text.
            tvVersion.setText("V" + VersionUtil.getVersionName(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindBtnEvent() {

        // Restores the stored flag before the listener below is attached, so setting the initial
        // state triggers no toast and no write.
        switchBtn.setChecked(App.sp.getBoolean("isrecommend", false));
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showLongToast(mContext,
                            R.string.setting_recommend_info_on);
                    // commit writes the preference synchronously, so the stored value matches the
                    // switch as soon as the handler returns.
                    App.editor.putBoolean("isrecommend", true).commit();
                } else {
                    ToastUtil.showLongToast(mContext,
                            R.string.setting_recommend_info_off);
                    App.editor.putBoolean("isrecommend", false).commit();
                }
            }
        });
        btnFeedback.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        btnExit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_about: {
                Tools.changeActivity(this, AboutusActivity.class, null);
            }
            break;
            case R.id.btn_feedback: {
                // Feedback needs a logged-in user according to the "logined" preference; otherwise
                // a toast is shown and the login screen opens instead.
                if (App.sp.getBoolean("logined", false)) {
                    Tools.changeActivity(this, FeedbackActivity.class, null);
                } else {
                    ToastUtil.showToast(mContext,
                            R.string.no_logined_info);
                    Tools.changeActivity(mContext, LoginActivity.class, null);
                }

            }
            break;
            case R.id.ll_update: {
                // While App.DOWNLOADING is set a new check is skipped and only a toast is shown,
                // so a second download is not offered during a running one.
                if (App.DOWNLOADING) {
                    ToastUtil.showLong(mContext, "新版本下载更新中。");
                } else {
                    updateRequest();
                }

            }
            break;
            case R.id.btn_exit: {
                CustomAlertDialog.showDialog(mContext, "是否确认退出登录？", "确定",
                        "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button logs out; every button, including an
                                // unexpected one, falls through to dismiss the dialog.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        outLogin();
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
            }
            break;

            default:
                break;
        }

    }

    /**
     * 升级请求
     */
    private void updateRequest() {
        ProgressDialogUtil.showProgressDialog(mContext, "检查更新中，请稍候...",
                false);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            // The installed version code is sent as a string, e.g. code 23 becomes "23"; if the
            // lookup fails the map stays empty and the request goes out without it.
            params.put("ver", "" + VersionUtil.getVersionCode(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        BaseTaskCall<UpdateInfo> call = new BaseTaskCall<UpdateInfo>(this,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .checkVersionUpdate(params));
        call.handleResponse(new BaseTaskCall.ResponseListener<UpdateInfo>() {

            @Override
            public void onSuccess(UpdateInfo info) {

                // A non-null reply with code "1" means a newer version exists; any other reply is
                // reported as already being the latest version.
                if (NotNull.isNotNull(info) && "1".equals(info.getCode())) {
                    // With code "1" but no url nothing is shown; otherwise the url is appended to
                    // Config.SERVER_IMAGE_DOWNLOAD to form the download address.
                    if (NotNull.isNotNull(info.getUrl())) {
                        showUpdataDialog(info.getVer(), Config.SERVER_IMAGE_DOWNLOAD + info.getUrl());
                    }

                } else {
                    ToastUtil.showLong(mContext, "您当前版本为最新版本");
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void outLogin() {
        ProgressDialogUtil.showProgressDialog(mContext,
                "正在退出登录,请稍后..", true);
        // The logout callbacks post their work with runOnUiThread, so the dialog, preference and
        // activity calls below run on the main thread.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtil.dismissProgressDialog();
                        App.clearSp();

                        // Result code 300 is set before finish so that it is delivered to the
                        // caller when this activity closes.
                        setResult(300);
                        finish();
                        Tools.changeActivity(mContext, LoginActivity.class, null);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtil.dismissProgressDialog();
                        Toast.makeText(mContext, "outLogin failed",
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * 提示更新
     */
    protected void showUpdataDialog(String ver, final String url) {
        // The message is built from the server's version string, e.g. "2.1" displays as v2.1.
        ProgressDialogUtil.alertDialog("版本升级", "发现新版本:\tv" + ver,
                "马上升级", "以后再说", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 确定升级则开始下载
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The download starts only on the positive button; the dialog is
                            // dismissed for either choice.
                            downLoadApk(url);
                        }
                        dialog.dismiss();
                    }
                }, mContext);
    }

    /***
     * 下载APK
     */
    protected void downLoadApk(String url) {

        // One explicit Intent is shared by the initial start and both dialog buttons, so the url
        // added below also travels with the later background restart.
        final Intent intent = new Intent(SettingActivity.this, UpdateDownloadService.class);
        intent.setPackage(getPackageName());
        intent.setAction("com.quavalia.golf.downloadprogress");
        // pd is kept in a field because the progress receiver updates this same dialog.
        pd = new ProgressDialog(mContext);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The background button starts the service again with the flag set to
                        // true; as an AlertDialog button it also dismisses the dialog.
                        intent.putExtra("backgroundDownload", true);
                        startService(intent);
                    }
                });
        pd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling stops the service started with this intent and then closes
                        // the dialog.
                        mContext.stopService(intent);
                        pd.dismiss();
                    }
                });
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The first start runs in the foreground with the dialog shown; backgroundDownload is
        // false until the user chooses the background button.
        intent.putExtra("backgroundDownload", false);
        intent.putExtra("url", url);
        startService(intent);

    }

    ProgressDialog pd;
    private Intent intent = new Intent("com.quavalia.golf.downloadservice");

    @SuppressLint("NewApi")
    BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent progressIntent) {
            // Both extras fall back to -1 when absent; if both are absent, current equals total
            // and the dialog is dismissed.
            long current = progressIntent.getLongExtra("current", -1);
            long total = progressIntent.getLongExtra("total", -1);
            // A null pd means no download has been started from this screen, so the broadcast is
            // ignored.
            if (pd == null) {
                return;
            }
            // The dialog is scaled in raw units cast to int, and the text shows them divided by
            // 1,000,000, e.g. 2,500,000 of 10,000,000 is displayed as 2.5 and 10.
            pd.setMax((int) total);
            pd.setProgress((int) current);
            pd.setProgressNumberFormat(
                    String.format(getString(R.string.download_progress),
                            Tools.formatPriceStr(current / 1000.0 / 1000.0),
                            Tools.formatPriceStr(total / 1000.0 / 1000.0)));
            // The dialog closes once the reported current amount reaches the total.
            if (current == total) {
                pd.dismiss();
            }

        }
    };

    @Override
    protected void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavalia.golf.downloadprogress");
        // The receiver is registered on every resume and unregistered on every pause, so
        // broadcasts sent while the screen is hidden are not seen.
        registerReceiver(br, intentFilter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(br);
        super.onPause();
    }
}
