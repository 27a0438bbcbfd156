/*
 * Prepares picked images for upload. Each source is decoded with power-of-two downsampling,
 * written as a JPEG under the user image directory, then decoded again more coarsely for a
 * thumbnail of the same name in the thumbnail directory. compressImages runs this over a
 * comma-separated list and joins the written paths the same way. The class also turns drawables
 * into bitmaps and makes sized video thumbnails.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavalia.golf.configs.FileConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：压缩后的图片写到FileConfig.PATH_USER_IMAGE，同名的缩略图写到FileConfig.PATH_USER_THUMBNAIL
 */
public class ImageUtil {

	/** 压缩后图片的长边 */
	private static final int MAX_SIDE = 1280;
	/** 缩略图的长边 */
	private static final int THUMB_SIDE = 200;

	/**
	 * 压缩一张图片，返回压缩后的路径PATH_USER_IMAGE+fileName；源文件读不出时返回null
	 */
	public String compressImage(String srcPath, String fileName) {
		// Returns null before writing anything when the source cannot be decoded.
		Bitmap bitmap = decode(srcPath, MAX_SIDE);
		if (bitmap == null) {
			return null;
		}
		String path = FileConfig.PATH_USER_IMAGE + fileName;
		bitmapToFile(path, bitmap);
		// The thumbnail is decoded afresh from the source with its own sample size, not scaled
		// down from bitmap.
		Bitmap thumb = decode(srcPath, THUMB_SIDE);
		bitmapToFile(FileConfig.PATH_USER_THUMBNAIL + fileName, thumb);
		return path;
	}

	/**
	 * 压缩逗号分隔的多张图片，返回逗号分隔的压缩后路径
	 */
	public String compressImages(String imagePaths) {
		if (TextUtils.isEmpty(imagePaths)) {
			return "";
		}
		String[] paths = imagePaths.split(",");
		// One timestamp prefixes every name in the batch and the index keeps the names apart,
		// giving T_0.jpg, T_1.jpg and so on for timestamp T.
		String time = String.valueOf(System.currentTimeMillis());
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < paths.length; i++) {
			String path = compressImage(paths[i], time + "_" + i + ".jpg");
			// Unreadable sources are skipped, so the result can hold fewer paths than the input,
			// or be empty if none succeed.
			if (path == null) {
				continue;
			}
			// Commas go only between entries, never at the start or end.
			if (result.length() > 0) {
				result.append(",");
			}
			result.append(path);
		}
		return result.toString();
	}

	/** 按长边不超过maxSide读出图片 */
	private static Bitmap decode(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Doubles the sample while one more halving would still leave at least maxSide. 4000 px
		// with maxSide 1280 stops at sample 2, giving 2000 px. 2560 px also gives sample 2, giving
		// 1280 px.
		while (side / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		// inSampleSize divides each dimension by the factor, so memory drops by its square.
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap getBitmap(Context context, Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned directly, without drawing.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1. Clamping to 1 keeps createBitmap from
		// rejecting the size and yields a 1x1 bitmap.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** 视频的缩略图，缩放到width*height */
	public static Bitmap createVideoThumbnail(String videoPath, int width, int height) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (bitmap == null) {
			return null;
		}
		// OPTIONS_RECYCLE_INPUT frees the full-size frame once the centre-cropped width by height
		// copy exists.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/** 把图片以JPEG写到文件 */
	public static void bitmapToFile(String path, Bitmap bitmap) {
		File file = new File(path);
		// Missing parent directories are created first. Write errors are printed and not rethrown.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG quality 80 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream even when compress or flush throws.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
