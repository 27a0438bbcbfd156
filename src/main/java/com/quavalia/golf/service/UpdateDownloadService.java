/*
 * Downloads an APK into a local Download folder and opens the system package installer when the
 * download finishes. A start intent with backgroundDownload=true only sets up a progress
 * notification; otherwise the url extra is downloaded at once. A bound client can also start a
 * download through UpdateBinder and the public prepareDownload. Download callbacks report progress
 * either to the notification or as the Mcontact.download_action broadcast, and they post
 * completion or failure to updateHandler. App.DOWNLOADING is set when a download is prepared and
 * cleared on completion, failure or onDestroy.
 */
package com.quavalia.golf.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.MyLogger;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.RequestUtil;

import java.io.File;

public class UpdateDownloadService extends Service {
    private File updateFile = null;// 下载包安装路径
    private String fileName = "";
    private NotificationManager updateNotificationManager = null;
    private NotificationCompat.Builder updateNotification = null;
    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_FAIL = 1;
    private static final String APPNAME = "Download";
    private HttpHandler httpHandler;
    /**
     * updateIntent is assigned only by initUpdateNotification.
     */
    private Intent updateIntent = null;
    private PendingIntent updatePendingIntent = null;
    private String downloadUrl = "";
    /**
     * Set from each start intent. It decides whether progress goes to the notification or to the
     * broadcast, and whether the notification builder exists at all.
     */
    private boolean backgroundDownload = false;
    /**
     * One Intent is reused for every progress broadcast; its current and total extras are
     * overwritten each time.
     */
    private Intent broadcastIntent = new Intent(Mcontact.download_action);

    /**
     * It is created without a Looper argument, so it binds to the looper of the thread that
     * constructs the service; download outcomes are funnelled through it as DOWNLOAD_COMPLETE or
     * DOWNLOAD_FAIL messages.
     */
    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:

                    // prepareDownload set updateFile before the download began, so it points at
                    // the finished APK.
                    Uri uri = Uri.fromFile(updateFile);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UpdateDownloadService.this.startActivity(installIntent);
                    // The notification builder and manager exist only in background mode, so the
                    // install notification is posted only then. It uses id 10, separate from the
                    // progress id 0.
                    if (backgroundDownload) {
                        updatePendingIntent = PendingIntent.getActivity(UpdateDownloadService.this, 0, installIntent, 0);
                        updateNotification.setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(updatePendingIntent);
                        updateNotificationManager.notify(10, updateNotification.build());
                    }
                    App.DOWNLOADING = false;
                    backgroundDownload = false;
                    break;
                case DOWNLOAD_FAIL:
                    httpHandler.cancel(isRestricted());
                    // Guarded for the same reason: showNotification needs the builder created in
                    // background mode.
                    if (backgroundDownload)
                        // 下载失败
                        showNotification(getString(R.string.app_name), "下载失败，请Clear并返回重新下载");
                    App.DOWNLOADING = false;
                    backgroundDownload = false;
                    break;
                default:// 停止服务
                    stopService(updateIntent);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NotNull.isNotNull(intent)) {
            backgroundDownload = intent.getBooleanExtra("backgroundDownload", false);
            if (backgroundDownload) {
                initUpdateNotification();
            } else {
                prepareDownload(intent.getStringExtra("url"));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Prefers <external storage>/Download/ when media is mounted. Otherwise it appends Download/
     * directly to the cache directory path, with no separator between them.
     */
    private String getDir() {
        return hasSDCard() ? Environment.getExternalStorageDirectory()
                + File.separator + APPNAME + File.separator : getCacheDir() + APPNAME + File.separator;
    }

    public void prepareDownload(String apkUrl) {
        App.DOWNLOADING = true;
        this.downloadUrl = apkUrl;

        if (NotNull.isNotNull(downloadUrl)) {
            fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            if (NotNull.isNotNull(fileName)) {
                File dirs = new File(getDir());
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                updateFile = new File(getDir(), fileName);// 获得文件对象。
                // Any file already at the target path is deleted first, so the download starts
                // from an empty path.
                if (updateFile.exists()) {
                    updateFile.delete();
                }
                updateFile = new File(getDir(), fileName);
                MyLogger.e("apk路径" + updateFile.getAbsolutePath());
                // Exceptions thrown while starting the download go through the same DOWNLOAD_FAIL
                // path as a failed transfer.
                try {
                    downloadUpdateFile(downloadUrl, updateFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    updateHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
            }
        }
    }

    // 通知栏设置
    public void showNotification(CharSequence ticker, CharSequence title) {
        // Requires initUpdateNotification to have run. It reuses one builder and always posts
        // under id 0, so each call replaces the previous progress text.
        updateNotification.setSmallIcon(R.drawable.app_logo)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentTitle("文件下载")
                .setContentText(title);
        updateNotificationManager.notify(0, updateNotification.build());
    }

    private void initUpdateNotification() {
        updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        updateNotification = new NotificationCompat.Builder(this);
        updateIntent = new Intent();
        updatePendingIntent = PendingIntent.getActivity(this, 0,
                updateIntent, 0);
        // Posts the initial 0% state as soon as background mode is entered.
        showNotification("后台下载", "正在下载0%");
    }

    public void downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
        // The returned handler is kept so that a failure message or onDestroy can cancel the
        // transfer.
        httpHandler = RequestUtil.getInstance().download(downloadUrl, saveFile.getAbsolutePath(), true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Computed in long before the int cast; for example, current 3,145,728 of total
                // 12,582,912 gives 25.
                int per = (int) (current * 100 / total);
                if (backgroundDownload) {
                    showNotification("正在下载", per + "%");
                } else {
                    // Broadcast receivers get raw byte counts and must work out the percentage
                    // themselves.
                    broadcastIntent.putExtra("current", current);
                    broadcastIntent.putExtra("total", total);
                    sendBroadcast(broadcastIntent);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                updateHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                updateHandler.sendEmptyMessage(DOWNLOAD_FAIL);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels only a transfer that is still running, then clears both the background mode and
        // the global downloading flag.
        if (NotNull.isNotNull(httpHandler) && !httpHandler.isCancelled()) {
            httpHandler.cancel(true);
        }
        backgroundDownload = false;
        App.DOWNLOADING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService gives the caller direct access to this
        // instance, for example to call prepareDownload.
        return new UpdateBinder();
    }

    public class UpdateBinder extends Binder {
        public UpdateDownloadService getService() {
            return UpdateDownloadService.this;
        }
    }
}
