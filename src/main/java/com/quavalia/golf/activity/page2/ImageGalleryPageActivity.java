/*
 * Shows a full-screen gallery of image paths passed in the launching intent, opened at a given
 * position, with the title showing the one-based page and the total. The title's right button
 * downloads the current image: a background thread streams it from the image server into the
 * download folder and reports progress through myHandler, which updates the shared ProgressDialog
 * on the activity's thread. When the handler receives 100, it closes the dialog and asks the media
 * scanner to index the saved file.
 */
package com.quavalia.golf.activity.page2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.BasePagerAdapter;
import com.quavalia.golf.adapter.UrlPagerAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.utils.MyLogger;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.GalleryViewPager;
import com.quavalia.golf.view.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryPageActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.gallery_viewPager)
    GalleryViewPager galleryViewPager;
    /**
     * initActivity replaces this with the "urls" extra, and the adapter and both listeners then
     * read that same list.
     */
    List<String> items = new ArrayList<>();
    /**
     * Index of the page on screen, kept in step with the pager so that the download button fetches
     * the visible image.
     */
    private int currentItem;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_gallery_page;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        items =getIntent().getStringArrayListExtra("urls");
        currentItem =getIntent().getIntExtra("position",0);
        final UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
        // Keeps up to three pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        galleryViewPager.setOffscreenPageLimit(3);
        galleryViewPager.setAdapter(pagerAdapter);

        // Opens at the "position" extra, or at the first image when the extra is absent.
        galleryViewPager.setCurrentItem(currentItem,true);
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                currentItem =currentPosition;
                // For the third of eight images (position 2), this shows 3 and 8.
                title.setTitleText("第" + (currentPosition+1) + "张(共" + items.size() + "张)");
            }
        });
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.e(items.get(currentItem));
                // The file name is the third "/"-separated segment of the path, so
                // "img/2016/a.jpg" gives "a.jpg". A path with fewer than three segments throws
                // here.
                newFilename = FileConfig.PATH_DOWNLOAD + items.get(currentItem).split("/")[2];
             final    File file=new File(newFilename);
                // A file of the same name already in the folder stops the download, so each image
                // is fetched only once.
                if(file.exists()){
                    ToastUtil.showLong(mContext,"图片已存在！");
                }else {
                    pd = new ProgressDialog(mContext);
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载文件...");
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                file.createNewFile();
                                URL url = new URL(Config.SERVER_IMAGE_DOWNLOAD
                                        + items.get(currentItem));
                                URLConnection con = url.openConnection();
                                int contentLength = con.getContentLength();
                                InputStream is = con.getInputStream();
                                byte[] bs = new byte[1024];
                                int len;
                                int hasRead = 0;
                                OutputStream os = new FileOutputStream(
                                        newFilename);
                                while ((len = is.read(bs)) != -1) {
                                    os.write(bs, 0, len);
                                    hasRead = hasRead + len;
                                    // Percentage of the bytes read so far; for example, 3072 of
                                    // 10240 bytes gives 30.
                                    int progress = (int) (((double) hasRead / contentLength) * 100);
                                    Message msg = myHandler.obtainMessage();
                                    msg.arg1 = Math.min(progress, 99);
                                    msg.sendToTarget();
                                    // Sleeps half a second after each read of up to 1024 bytes, so
                                    // a download takes at least half a second per kilobyte.
                                    Thread.sleep(500);
                                }
                                os.close();
                                is.close();
                                myHandler.obtainMessage(0, 100, 0).sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On any failure the partly written file is deleted, so the exists
                                // check does not block a retry. The dialog is then closed on the
                                // handler's thread.
                                file.delete();
                                myHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pd.dismiss();
                                    }
                                });
                            }
                        }
                    }).start();
                }

            }
        });
    }

    /**
     * Shared by the click handler, the download thread and myHandler; each click that starts a
     * download replaces it.
     */
    ProgressDialog pd;
    String newFilename;
    /**
     * Created without a Looper, this handler binds to the thread that builds the activity.
     * Messages sent from the download thread are therefore handled there, where they can safely
     * touch the dialog.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int progress = msg.arg1;
            pd.setProgress(progress);
            // The loop reports at most 99, so completion is seen only from the 100 sent after the
            // file is closed; the dialog and the media scan depend on it.
            if (progress == 100) {
                pd.dismiss();
                ToastUtil.showLong(mContext, "下载成功,图片已经保存至目录：" + FileConfig.PATH_DOWNLOAD);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(new File(newFilename));
                intent.setData(uri);
                sendBroadcast(intent);

            }
        }
    };
}
