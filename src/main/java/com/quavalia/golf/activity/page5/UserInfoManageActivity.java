/*
 * Shows and edits the signed-in user's profile. Each onResume fetches the profile with the stored
 * userId and fills the rows in initData. Row clicks open edit screens, a sex dialog or a photo
 * picker. Sex choices and avatar upload results come back as handler messages to handleMessage,
 * which sends the change through updateUserInfo. An image returned to onActivityResult goes
 * through gotoCrop, then the crop result goes to upLoadPortrait, then message 88 goes to
 * requestUpdateHeadImg, with picPath carrying the uploaded path into the success callback.
 */
package com.quavalia.golf.activity.page5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ClipPictureActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.ClipPictureBean;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.db.DemoHelper;
import com.quavalia.golf.dialog.PhotoSelectedDialog;
import com.quavalia.golf.dialog.SexSelectedDialog;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GetPathUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的资料
 * 
 */

public class UserInfoManageActivity extends BaseActivity implements
		View.OnClickListener {
	private Calendar mCalendar;
	private String nickName;
	private Integer sexId;
	private Integer age;
	@Bind(R.id.item_head)
	RelativeLayout itemHead;
	@Bind(R.id.img_head)
	ImageView imgHead;
	@Bind(R.id.item_nick_name)
	CustomItemLayout itemNickName;
	@Bind(R.id.item_user_account)
	CustomItemLayout itemAccountSerNumber;
	@Bind(R.id.item_recommend_code)
	CustomItemLayout itemRecommendCode;
	@Bind(R.id.item_bind_account)
	CustomItemLayout itemBindAccount;
	@Bind(R.id.item_sex)
	CustomItemLayout itemSex;
	@Bind(R.id.item_user_name)
	CustomItemLayout itemUserName;
	@Bind(R.id.item_user_phone)
	CustomItemLayout itemUserPhone;
	@Bind(R.id.item_modify_pwd)
	CustomItemLayout itemModifyPwd;

	private PhotoSelectedDialog mPhotoDialog;

	private String picPath = "";// 上传后的头像图片路径
	/**
	 * Holds the profile from the last successful fetch and stays null until UserInfoRequest
	 * succeeds. initData and the bind-account row both read it.
	 */
	private UserInfoModel userInfo;
	private String sexStr = null;
	private int currentId = R.id.select_rb_male;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_user_info_manage;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The photo dialog is built once per activity and reused for each tap on the head row.
		mPhotoDialog = new PhotoSelectedDialog(mContext);
	}

	@Override
	public void bindBtnEvent() {
		// Only six rows get this listener. The account, recommend-code and phone rows are
		// display-only, and their IDs would fall to the default case in onClick.
		itemHead.setOnClickListener(this);
		itemNickName.setOnClickListener(this);
		itemBindAccount.setOnClickListener(this);
		itemSex.setOnClickListener(this);
		itemUserName.setOnClickListener(this);
		itemModifyPwd.setOnClickListener(this);
	}

	/**
	 * Sends appUserId from shared preferences, or an empty string if none is stored, along with an
	 * empty basic parameter. On HTTP 200 with the success status it stores the data and refreshes
	 * the rows. Any other status shows the server's info text or a generic error, and a transport
	 * failure shows the exception message.
	 */
	public void UserInfoRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("basic", "");
		Call<JsonResult<UserInfoModel>> call = ServiceFactory
				.createServiceFrom(RequestApiService.class).getUserInfo(params);
		call.enqueue(new Callback<JsonResult<UserInfoModel>>() {

			@Override
			public void onResponse(Call<JsonResult<UserInfoModel>> call,
					Response<JsonResult<UserInfoModel>> response) {
				if (response.code() == 200) {
					if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
						userInfo = response.body().getData();
						initData();
					} else {
						ToastUtil.showLong(mContext, response.body().getInfo());
					}
				} else {
					ToastUtil.showLong(mContext, "请求服务器异常请稍后重试");
				}
			}

			@Override
			public void onFailure(Call<JsonResult<UserInfoModel>> call,
					Throwable t) {
				ToastUtil.showLong(mContext, t.getMessage());
			}
		});
	}

	private void initData() {

		itemNickName.setRightText(userInfo.getNickName());

		itemUserName.setRightText(userInfo.getRealName());

		itemAccountSerNumber.setRightText(userInfo.getSerialNumber());
		itemRecommendCode.setRightText(userInfo.getRecommendCode());

		// Only the string "1" shows male. "0", null or any other value shows female, which matches
		// the 1 and 0 that requestUpdateSex sends.
		if ("1".equals(userInfo.getSex())) {
			itemSex.setRightText(getResources().getString(R.string.male));
		} else {
			itemSex.setRightText(getResources().getString(R.string.female));
		}
		itemUserPhone.setRightText(userInfo.getPhoneNum());
		mCalendar = Calendar.getInstance(Locale.CHINA);
		// The avatar URL is the server download prefix plus the stored relative path. The
		// placeholder shows until the circle-transformed image loads.
		Glide.with(mContext)
				.load(Config.SERVER_IMAGE_DOWNLOAD
						+ userInfo.getHeadPortrait())
				.bitmapTransform(new GlideCircleTransform(mContext))
				.placeholder(R.drawable.default_head_pic).into(imgHead);

	}

	@Override
	public void onResume() {
		// Fetching on every resume refreshes the rows after returning from the nickname, name or
		// bind-account screens.
		UserInfoRequest();
		super.onResume();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages come from the sex dialog and from the upload request, both of which are given
		// this activity's handler.
		switch (msg.what) {
		// what 8 maps to sex 0 and what 9 maps to sex 1. The row text is set before the request is
		// sent.
		case 8:// 女
			itemSex.setRightText(getResources().getString(R.string.female));
			requestUpdateSex(0);
			break;
		case 9:// 男
			itemSex.setRightText(getResources().getString(R.string.male));
			requestUpdateSex(1);
			break;
		case 88:// 头像上传结果
			if (msg.obj != null) {
				// The upload result's string form is split on colons and the second piece is taken
				// as the image path, so "x:y" gives "y". The result therefore needs at least one
				// colon.
				picPath = msg.obj.toString().split(":")[1];
				requestUpdateHeadImg(picPath);
			} else {
				ToastUtil.showLong(mContext, "上传失败");
			}
			break;
		default:
			break;
		}
		// Runs after every message, whatever its what value.
		ProgressDialogUtil.dismissProgressDialog();
		return true;
	}

	public void requestUpdateHeadImg(String path) {
		ProgressDialogUtil.showProgressDialog(mContext, "正在保存数据，请稍后...",
				false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("headPortrait", path);
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("phoneToken", "ANDROID");
		updateUserInfo(params);
	}

	public void requestUpdateSex(int sex) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sex", "" + sex);
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("phoneToken", "Android");
		updateUserInfo(params);
	}

	/**
	 * Shared by the sex and avatar updates, and both callbacks dismiss the progress dialog first.
	 * Only the avatar case, detected by the headPortrait key, goes on to save the path under
	 * avatar, reload imgHead and set the profile manager's current avatar URL.
	 */
	public void updateUserInfo(final HashMap<String, String> params) {
		Call<JsonResult<UserInfoModel>> call = ServiceFactory
				.createServiceFrom(RequestApiService.class).modifyUserInfo(
						params);
		call.enqueue(new Callback<JsonResult<UserInfoModel>>() {

			@Override
			public void onResponse(Call<JsonResult<UserInfoModel>> call,
					Response<JsonResult<UserInfoModel>> response) {
				ProgressDialogUtil.dismissProgressDialog();
				if (response.code() == 200) {
					if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
						ToastUtil.showLong(mContext, "保存成功！");
						// 仅在修改头像时刷新头像
						if (params.containsKey("headPortrait")) {
							// picPath, not the params map, supplies the path here. handleMessage
							// set it just before this request was sent.
							App.editor.putString("avatar", picPath).commit();
							Glide.with((Context) mContext)
									.load(Config.SERVER_IMAGE_DOWNLOAD
											+ picPath)
									.bitmapTransform(
											new GlideCircleTransform(mContext))
									.placeholder(R.drawable.default_head_pic)
									.into(imgHead);
							DemoHelper
									.getInstance()
									.getUserProfileManager()
									.setCurrentUserAvatar(
											Config.SERVER_IMAGE_DOWNLOAD
													+ picPath);
						}
					} else {
						ToastUtil.showLong(mContext, "更新失败，请稍后重试！");
					}
				} else {
					ToastUtil.showLong(mContext, "请求服务器异常请稍后重试");
				}
			}

			@Override
			public void onFailure(Call<JsonResult<UserInfoModel>> call,
					Throwable t) {
				ProgressDialogUtil.dismissProgressDialog();
				ToastUtil.showLong(mContext, t.getMessage());
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 0 is skipped entirely, including the call to super.
		if (requestCode != 0) {
			// After cropping, the fixed temp file is uploaded only if it exists. A crop that does
			// not return RESULT_OK uploads nothing.
			if (requestCode == Mcontact.REQUEST_CODE_CROP_ICON && resultCode == RESULT_OK) {// 剪切完成
				File newFile = new File(FileConfig.PATH_IMAGE_TEMP);
				if (newFile.exists()) {
					upLoadPortrait(newFile);
				}
			} else if (requestCode == Mcontact.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == RESULT_OK) {// 拍照
				// The camera result is cropped from FileConfig.PATH_IMAGE_TEMP, the same path that
				// is checked after cropping.
				gotoCrop(FileConfig.PATH_IMAGE_TEMP);
			} else if (requestCode == Mcontact.REQUEST_CODE_SELECT_LOCAL && resultCode == RESULT_OK
					&& null != data) {// 相册
				Uri uri = data.getData();
				String path;
				if (uri.toString().indexOf("file://") != -1) {
					path = uri.toString().replaceAll("file://", "");
				} else {
					if (Build.VERSION.SDK_INT >= 19) {
						path = GetPathUtil.getPath(this, uri);
					} else {
						path = GetPathUtil.getDataColumn(this, uri, null, null);
					}
				}
				gotoCrop(path);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 上传头像
	 */
	private void upLoadPortrait(File file) {
		ProgressDialogUtil
				.showProgressDialog(mContext, "正在上传，请稍后...", false);
		// The body carries the file plus two fixed form fields. RequestUtil posts it to the upload
		// URL and delivers the result to handler as message 88.
		RequestParams params = new RequestParams();
		params.addBodyParameter("ft", "1");
		params.addBodyParameter("lt", "0");
		params.addBodyParameter("fileData", file);
		RequestUtil.request(Config.SERVER_IMAGE_UPLOAD, params,
				handler, 88);
	}

	private void gotoCrop(String path) {
		Bundle bundle = new Bundle();
		ClipPictureBean clipPictureBean = new ClipPictureBean();
		clipPictureBean.setSrcPath(path);
		// Asks for a 150 by 150 output inside a 1:1 crop frame. The cropped image comes back to
		// onActivityResult under REQUEST_CODE_CROP_ICON.
		clipPictureBean.setOutputX(150);// 剪切后目标图片大小
		clipPictureBean.setOutputY(150);
		clipPictureBean.setAspectX(1);// 剪切框的比例
		clipPictureBean.setAspectY(1);
		bundle.putSerializable("img_clip", clipPictureBean);
		Tools.changeActivityForResult(UserInfoManageActivity.this,
				ClipPictureActivity.class, bundle, Mcontact.REQUEST_CODE_CROP_ICON);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		// Nickname and real name both open ModifUserInfoActivity, told apart by a modify_userinfo
		// value of 100 or 200.
		switch (v.getId()) {
		case R.id.item_head:
			mPhotoDialog.showImagePickDialog();
			break;
		case R.id.item_nick_name:// 昵称
			bundle = new Bundle();
			bundle.putInt("modify_userinfo", 100);
			Tools.changeActivity(mContext, ModifUserInfoActivity.class, bundle);
			break;
		case R.id.item_bind_account:// 绑定第三方账号
			Bundle bindAccountBundle = new Bundle();
			// Passes the last fetched userInfo, which is null if no fetch has succeeded yet.
			bindAccountBundle.putSerializable("bean", userInfo);
			Tools.changeActivity(mContext,
					BindThirdPartyAccountActivity.class, bindAccountBundle);
			break;
		case R.id.item_user_name:
			bundle = new Bundle();
			bundle.putInt("modify_userinfo", 200);
			Tools.changeActivity(mContext, ModifUserInfoActivity.class, bundle);
			break;
		case R.id.item_sex:
			// A new sex dialog is made on each tap and given handler, so the choice comes back as
			// message 8 or 9.
			SexSelectedDialog sexDialog = new SexSelectedDialog(mContext,
					handler);
			sexDialog.showImagePickDialog();
			break;
		case R.id.item_modify_pwd:
			Tools.changeActivity(mContext, ModifyPwdActivity.class, null);
			break;

		default:

			break;
		}
	}
}
