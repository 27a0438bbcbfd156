/*
 * Glide transformation that centre-crops an image to the requested size and redraws it with
 * rounded corners. The radius is given in dp. Both the crop and the rounding draw into bitmaps
 * taken from Glide's pool when possible. The radius is part of the cache key, so different radii
 * are cached apart.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide变换：居中裁剪后加圆角，圆角半径以dp计
 */
public class GlideRoundTransform extends BitmapTransformation {

	/**
	 * Corner radius in pixels, fixed at construction.
	 */
	private final float radius;

	public GlideRoundTransform(Context context, int dp) {
		super(context);
		// Uses the system display density, not the passed context's: 8 dp at density 3 gives 24
		// px.
		this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
		// centerCrop may draw into reuse or return another bitmap. If reuse was not used, it goes
		// back to the pool, and it is recycled if the pool refuses it.
		Bitmap cropped = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
		if (reuse != null && reuse != cropped && !pool.put(reuse)) {
			reuse.recycle();
		}

		Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		// A round rect filled through the cropped bitmap's shader keeps everything except the
		// corner areas.
		canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
		return result;
	}

	@Override
	public String getId() {
		// Appending the rounded radius separates cache entries: a radius of 24 px yields the class
		// name followed by 24.
		return getClass().getName() + Math.round(radius);
	}
}
