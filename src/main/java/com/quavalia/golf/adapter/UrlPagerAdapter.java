/*
 * Shows server images in a pager. Each item is a path appended to Config.SERVER_IMAGE_DOWNLOAD,
 * giving the address Glide loads.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.configs.Config;

import java.util.List;

/**
 * 服务器上的图片，每项是文件的相对路径，由文件服务器的下载地址取得
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		collection.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The nophoto drawable shows until the download finishes, and fitCenter scales the image
		// to fit the view.
		Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + mResources.get(position)).fitCenter()
				.placeholder(R.drawable.nophoto).into(imageView);
		return imageView;
	}
}
