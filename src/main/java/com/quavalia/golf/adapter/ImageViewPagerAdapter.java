/*
 * Builds the pages of a full-screen image browser, one inflated layout with a ZoomImageView per
 * path. A path starting with "http" is fetched by Glide into a target sized width by height. Any
 * other path is decoded from the file with a power-of-two sample size. The inflated view is both
 * added to the container and returned, which is what isViewFromObject and destroyItem expect.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavalia.golf.R;
import com.quavalia.golf.widget.ImageBrowseViewpager;
import com.quavalia.golf.widget.ZoomImageView;

import java.util.ArrayList;

/**
 * 浏览大图：每页一个ZoomImageView，id为页的位置；本地路径直接读出，网址由Glide取得
 */
public class ImageViewPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<String> list_Images;
	private int width;
	private int height;

	public ImageViewPagerAdapter(Context context, ArrayList<String> list_Images, ImageBrowseViewpager viewPager,
			int width, int height) {
		this.context = context;
		this.list_Images = list_Images;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return list_Images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_image_browse_viewpager, container, false);
		final ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.item_image_browse_view_pager_img);
		// Each page's image view gets its position as id, so the ids differ between pages.
		imageView.setId(position);
		String path = list_Images.get(position);
		if (path.startsWith("http")) {
			// The bitmap is set only when Glide delivers it, so the page stays empty until the
			// download finishes.
			Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					imageView.setImageBitmap(resource);
				}
			});
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass fills only outWidth and outHeight and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// The sample doubles while one more halving would still leave both sides at least the
			// target size. Example: a 4000x3000 file with a 1080x800 target gives 2000>=1080 and
			// 1500>=800, so sample becomes 2; then 1000<1080 stops the loop. A width or height of
			// zero or less keeps full size.
			while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// decodeFile returns null when the file cannot be decoded, and the view is then left
			// empty.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
