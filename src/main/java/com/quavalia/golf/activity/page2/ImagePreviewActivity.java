/*
 * Previews a photo before it is used. The path, the name and a remark flag come from extras whose
 * keys are string resources. The image is decoded downsampled to roughly the screen width.
 * Confirming compresses it through ImageUtil and returns the compressed path and a thumbnail path
 * under FileConfig.PATH_USER_THUMBNAIL. In remark mode, the typed message is returned too.
 */
package com.quavalia.golf.activity.page2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.view.TitleViewNew;

/**
 * 拍照后的预览：确定后把照片压缩到FileConfig.PATH_USER_IMAGE下的同名文件，
 * 返回压缩后的图片和缩略图路径；备注图片时还返回留言
 */
public class ImagePreviewActivity extends BaseActivity {

	private TitleViewNew view_Title;
	private ImageView img_Zoom;
	private EditText edit_Message;
	private Button btn_Enter;
	private String imagePath;
	private String imageName;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_image_preview;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		view_Title = (TitleViewNew) findViewById(R.id.view_title);
		img_Zoom = (ImageView) findViewById(R.id.img_zoom);
		edit_Message = (EditText) findViewById(R.id.edit_message);
		btn_Enter = (Button) findViewById(R.id.select_photo_btn_enter);
		Bundle bundle = getIntent().getExtras();
		// Expects the extras bundle to be present.
		imagePath = bundle.getString(getString(R.string.intent_key_image_path));
		imageName = bundle.getString(getString(R.string.intent_key_image_name));
		// The message box starts out as the layout defines it, and is shown only when the remark
		// flag is true.
		if (bundle.getBoolean(getString(R.string.intent_key_isremark), false)) {
			edit_Message.setVisibility(View.VISIBLE);
		}
		view_Title.setTitle(getString(R.string.activity_image_preview_title));
		view_Title.setBackBtn();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int width = DisplayUtil.getScreenWidthPx(this);
		int sample = 1;
		// The width > 0 check ends the loop when the screen width is reported as 0, which would
		// otherwise keep the condition true forever. For example, a 4000 px wide photo on a 1080
		// px screen stops at sample 2, giving a 2000 px wide preview.
		while (width > 0 && options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// When decoding fails, the preview is left empty.
		if (bitmap != null) {
			img_Zoom.setImageBitmap(bitmap);
		}
	}

	@Override
	public void bindBtnEvent() {
		btn_Enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = new ImageUtil().compressImage(imagePath, imageName);
				Intent data = new Intent();
				data.putExtra(getString(R.string.intent_key_image), path);
				// The thumbnail path is built here from imageName; it is not returned by
				// compressImage.
				data.putExtra(getString(R.string.intent_key_thumbnail), FileConfig.PATH_USER_THUMBNAIL + imageName);
				// isShown is true only when the box and all its ancestors are visible, so the
				// message is added only in remark mode.
				if (edit_Message.isShown()) {
					data.putExtra(getString(R.string.intent_key_content), edit_Message.getText().toString());
				}
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
