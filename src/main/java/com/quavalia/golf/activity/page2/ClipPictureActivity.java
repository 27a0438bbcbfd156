/*
 * Crops a picture described by a ClipPictureBean from the "img_clip" extra. initActivity decodes
 * the source downsampled to about twice the output size and shows it. The confirm button takes the
 * largest centred region with the bean's aspect ratio, scales it to outputX by outputY and writes
 * it to FileConfig.PATH_IMAGE_TEMP. It then finishes with RESULT_OK. The result intent carries no
 * data, so the image exists only at that path.
 */
package com.quavalia.golf.activity.page2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.ClipPictureBean;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.TitleViewNew;

/**
 * 剪切图片：从源图片的中间取剪切框比例(aspectX:aspectY)最大的一块，缩放到outputX*outputY，
 * 写到FileConfig.PATH_IMAGE_TEMP后返回RESULT_OK
 */
public class ClipPictureActivity extends BaseActivity {

	private TitleViewNew view_Title;
	private ImageView img_Clip;
	private ClipPictureBean clipBean;
	private Bitmap source;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_clippicture;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		view_Title = (TitleViewNew) findViewById(R.id.view_title);
		img_Clip = (ImageView) findViewById(R.id.img_clip);
		clipBean = (ClipPictureBean) getIntent().getSerializableExtra("img_clip");
		view_Title.setTitle(getString(R.string.clip_picture_title));
		view_Title.setBackBtn();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions and does not allocate pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(clipBean.getSrcPath(), options);
		int sample = 1;
		// The sample size doubles while the short side, after one more halving, would still be at
		// least twice the larger output side. For example, 4000x3000 with a 300x300 output steps
		// to 2 and then 4, and stops because 3000/8 = 375 < 600. The decoded bitmap is then about
		// 1000x750.
		while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= Math.max(clipBean.getOutputX(), clipBean.getOutputY()) * 2) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		source = BitmapFactory.decodeFile(clipBean.getSrcPath(), options);
		// If decoding fails, a toast is shown and the activity finishes. The return skips setting
		// the image.
		if (source == null) {
			ToastUtil.showShortToast(this, getString(R.string.clip_picture_fail));
			finish();
			return;
		}
		img_Clip.setImageBitmap(source);
	}

	@Override
	public void bindBtnEvent() {
		view_Title.setRightBtn(getString(R.string.enter), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int w = source.getWidth();
				int h = source.getHeight();
				// 剪切框的宽高比为aspectX:aspectY，取图片中间能放下的最大一块
				int clipW = w;
				// Tries the full width first. For example, 1000x750 at 1:1 gives clipH 1000 > 750,
				// so the region becomes 750x750 at x offset (1000-750)/2 = 125, y 0. Integer
				// division rounds down.
				int clipH = w * clipBean.getAspectY() / clipBean.getAspectX();
				if (clipH > h) {
					clipH = h;
					clipW = h * clipBean.getAspectX() / clipBean.getAspectY();
				}
				Bitmap clip = Bitmap.createBitmap(source, (w - clipW) / 2, (h - clipH) / 2, clipW, clipH);
				Bitmap output = Bitmap.createScaledBitmap(clip, clipBean.getOutputX(), clipBean.getOutputY(), true);
				ImageUtil.bitmapToFile(FileConfig.PATH_IMAGE_TEMP, output);
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
