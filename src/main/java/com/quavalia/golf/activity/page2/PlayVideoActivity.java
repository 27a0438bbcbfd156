/*
 * Plays one video in a VideoView with standard media controls. The source comes from intent
 * extras: a local file path under localpath or a network address under netpath.
 */
package com.quavalia.golf.activity.page2;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

import java.io.File;

public class PlayVideoActivity extends BaseActivity {
	@Bind(R.id.view_video)
	VideoView view_video;
	/**
	 * Extra keys read by init. The intent must carry extras, because getExtras() is used without a
	 * check.
	 */
	public static String localpath ="localpath";
	public static String netpath ="netpath";

	@Override
	protected int getContentViewId() {
		return R.layout.activity_vidio_player;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		init();
		// init runs first, so playback has already started when the base class's initActivity
		// runs.
		super.initActivity(savedInstanceState);
	}

	protected void init() {

		System.out.println("url>>>>>>" + getIntent().getStringExtra(netpath));

		// If both keys are present, both branches run and the network address replaces the local
		// file as the playing source.
		if (getIntent().getExtras().containsKey(localpath)) {
			Uri uri = Uri.fromFile(new File(getIntent().getStringExtra(localpath)));
			view_video.setMediaController(new MediaController(this));
			view_video.setVideoURI(uri);
			view_video.start();
			view_video.requestFocus();
		}

		// A network video plays from the address in netpath.
		if (getIntent().getExtras().containsKey(netpath)) {
			Uri uri = Uri.parse(getIntent().getStringExtra(netpath));
			view_video.setMediaController(new MediaController(this));
			view_video.setVideoURI(uri);
			view_video.start();
			view_video.requestFocus();
		}

	}
}
