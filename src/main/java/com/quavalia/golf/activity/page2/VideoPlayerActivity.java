/*
 * Plays a video from a local cache file, downloading it first when that file is missing or empty.
 * The download runs on a background thread into a ".tmp" sibling, which is renamed onto the cache
 * path only after the whole stream is written. A partial download therefore never passes the
 * exists-and-nonempty check. The thread reports back with MSG_CACHED or MSG_FAIL through handler,
 * and handleMessage then either starts playback or hides the loading view and shows a toast.
 */
package com.quavalia.golf.activity.page2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 播放帖子中的视频：extra "url"为视频的下载地址，"cache"为缓存文件；
 * 视频先下载到缓存文件（已缓存的直接用），再从缓存文件播放
 */
public class VideoPlayerActivity extends BaseActivity {

	private static final int MSG_CACHED = 1;
	private static final int MSG_FAIL = 2;

	private VideoView mVideoView;
	private View view_Loading;
	private String url;
	private File cacheFile;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_video_player;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		mVideoView = (VideoView) findViewById(R.id.mVideoView);
		view_Loading = findViewById(R.id.view_loading);
		url = getIntent().getStringExtra("url");
		// The "cache" extra must be present, because File's constructor throws
		// NullPointerException on a null path.
		cacheFile = new File(getIntent().getStringExtra("cache"));
		mVideoView.setMediaController(new MediaController(this));
		// A zero-length file counts as not cached, so an empty file left on disk leads to a fresh
		// download instead of an attempt to play it.
		if (cacheFile.exists() && cacheFile.length() > 0) {
			play();
		} else {
			download();
		}
	}

	private void download() {
		view_Loading.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Bytes go to "<cache>.tmp" first, so cacheFile only ever appears complete.
				File tmpFile = new File(cacheFile.getPath() + ".tmp");
				try {
					cacheFile.getParentFile().mkdirs();
					HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
					InputStream is = con.getInputStream();
					OutputStream os = new FileOutputStream(tmpFile);
					byte[] bs = new byte[8192];
					int len;
					while ((len = is.read(bs)) != -1) {
						os.write(bs, 0, len);
					}
					os.close();
					is.close();
					// renameTo reports failure by returning false, not by throwing. The explicit
					// throw routes that case into the same cleanup and failure message as an I/O
					// error.
					if (!tmpFile.renameTo(cacheFile)) {
						throw new Exception("rename failed");
					}
					handler.sendEmptyMessage(MSG_CACHED);
				} catch (Exception e) {
					e.printStackTrace();
					tmpFile.delete();
					// Both files are removed so the next open of this screen starts a clean
					// download.
					cacheFile.delete();
					handler.sendEmptyMessage(MSG_FAIL);
				}
			}
		}).start();
	}

	private void play() {
		view_Loading.setVisibility(View.GONE);
		mVideoView.setVideoURI(Uri.fromFile(cacheFile));
		mVideoView.start();
		mVideoView.requestFocus();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The message can arrive after the user has left the screen; returning early keeps a
		// finishing activity from starting playback or showing a toast.
		if (isFinishing()) {
			return true;
		}
		switch (msg.what) {
			case MSG_CACHED:
				play();
				break;
			case MSG_FAIL:
				view_Loading.setVisibility(View.GONE);
				ToastUtil.showShortToast(this, getString(R.string.video_load_fail));
				break;
		}
		return true;
	}
}
