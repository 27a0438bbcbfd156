/*
 * Shares a ShareBean either through a platform picker dialog or directly to one ShareSDK platform
 * through OnekeyShare. The direct path copies the title, text, link and any image.
 */
package com.quavalia.golf.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.dialog.ShareDialog;

/**
 * 分享：showShareDialog弹出选择平台的底部菜单，showShare把内容分享到指定的ShareSDK平台。
 */
public class ShareUtil {

	public static void showShareDialog(Context context, ShareBean bean) {
		new ShareDialog(context, bean).showDialog();
	}

	/**
	 * @param platform 平台的NAME，如QQ.NAME、Wechat.NAME
	 */
	public static void showShare(Context context, String platform, ShareBean bean) {
		OnekeyShare oks = new OnekeyShare();
		oks.setPlatform(platform);
		oks.setTitle(bean.getTitle());
		oks.setText(bean.getTextContent());
		oks.setUrl(bean.getContentUrl());
		// Each image source is set only when present, and both may be set together.
		if (bean.getPhotoUrl() != null) {
			oks.setImageUrl(bean.getPhotoUrl());
		}
		if (bean.getPhotoPath() != null) {
			oks.setImagePath(bean.getPhotoPath());
		}
		// With a platform set, OnekeyShare shares straight to it instead of showing its platform
		// grid.
		oks.show(context);
	}
}
