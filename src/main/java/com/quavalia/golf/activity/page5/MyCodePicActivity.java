/*
 * Shows a user's profile card: a round head picture, nickname, serial number and a code image
 * built from the profile. initActivity reads the UserInfoModel from the extras under
 * serializable_model. Only when one is there does refreshHeadImg fill the views and draw the code,
 * so without it the views keep their layout content.
 */
package com.quavalia.golf.activity.page5;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.BitmapUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.NotNull;

public class MyCodePicActivity extends BaseActivity {

	@Bind(R.id.iv_mycode)
	ImageView ivMyCode;
	@Bind(R.id.iv_head)
	ImageView ivHead;
	@Bind(R.id.tv_username)
	TextView tvUserName;
	@Bind(R.id.tv_user_number)
	TextView tvNumber;
	BitmapDisplayConfig config;
	private UserInfoModel userInfo;
	private String headPic;
	private String userName;
	private Bitmap logoBit;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_code;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (NotNull.isNotNull(bundle)) {
			userInfo = (UserInfoModel) bundle.getSerializable("serializable_model");
		}
		if (NotNull.isNotNull(userInfo)) {
			refreshHeadImg();
		}
		config = new BitmapDisplayConfig();
	}

	/**
	 * 设置用户头像、昵称和二维码
	 * */
	private void refreshHeadImg() {
		// A missing portrait becomes the text null, so headPic is never null and that text later
		// appears in the code content.
		headPic = NotNull.isNotNull(userInfo.getHeadPortrait()) ? userInfo
				.getHeadPortrait() : "null";
		userName = userInfo.getNickName();
		tvNumber.setText(userInfo.getSerialNumber());
		if (NotNull.isNotNull(headPic)) {
			Glide.with(mContext)
					.load(Config.SERVER_IMAGE_DOWNLOAD
							+ userInfo.getHeadPortrait())
					.bitmapTransform(new GlideCircleTransform(mContext))
					.placeholder(R.drawable.default_head_pic).into(ivHead);
			// The bundled default head picture is decoded here and used as the logo passed to
			// BitmapUtil.createCode along with the code content.
			logoBit = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_head_pic);
		} else {
			logoBit = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_head_pic);
			ivHead.setImageBitmap(ImageUtil.getBitmap(this, getResources().getDrawable(R.drawable.default_head_pic)));
		}
		if (NotNull.isNotNull(userName)) {
			tvUserName.setText(userName);
		}
		try {
			if (NotNull.isNotNull(logoBit)) {
				// The content joins nickname, headPic, id and phone with hyphens. For example,
				// nickname Tom, no portrait, id 7 and no phone give Tom-null-7-null.
				ivMyCode.setImageBitmap(BitmapUtil
						.createCode(
								userName
										+ "-"
										+ headPic
										+ "-"
										+ userInfo.getId()
										+ "-"
										+ (NotNull.isNotNull(userInfo
												.getPhoneNum()) ? userInfo
												.getPhoneNum() : "null"),
								logoBit));
			}
		} catch (Resources.NotFoundException e) {
			// If building the code fails, the trace is printed and ivMyCode keeps whatever it
			// showed before.
			e.printStackTrace();
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
