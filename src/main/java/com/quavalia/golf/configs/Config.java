/*
 * Central app settings: server bases come from system properties with fallbacks, file endpoints
 * are built from the file base, share links append the stored user id, and mutable statics hold
 * shared state.
 */
package com.quavalia.golf.configs;

import com.quavalia.golf.App;

public class Config {
	public static final boolean isDebug = true;

	public static final String server = System.getProperty("golf.server", "http://203.0.113.10:9080/golfUp/");

	// 文件服务器
	private static final String files = System.getProperty("golf.files", "http://file.golfapp.example/");
	
	
	// 上传文件
	public static final String SERVER_IMAGE_UPLOAD = files + "uploadFile.do";
	// 下载文件
	public static final String SERVER_IMAGE_DOWNLOAD = files + "downloadFile.do?url=/";
	/* 分享的url */
	public static String getShareUrl() { return "http://203.0.113.10:9080/golfUp/h5contr/share.do?appUserId="+App.sp.getString("userId", "") +"&"; }
	
	/* 邀请分享的url */
	public static String getShareRecommendUrl() { return "http://203.0.113.10:9080/golfUp/h5contr/myShare.do?appUserId="+App.sp.getString("userId", ""); }

	/**
	 * Read once at class initialization, so App.sp must exist before Config is first touched, and
	 * later changes to the stored flag aren't seen here.
	 */
	public static boolean isRecommendNotice = App.sp.getBoolean("isrecommend", false);
	public static String weChatPay_orderNo = "";
	public static String type = "";
	public static String enevlope = "1" ;
}
