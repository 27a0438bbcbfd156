/*
 * Turns a server-prepared payment bean into a WeChat PayReq and sends it through the WeChat
 * client, or shows a toast when WeChat is not installed. The API handle and the request are kept
 * in static fields. The order number and order type are copied into Config before sending, so they
 * outlive this call.
 */
package com.quavalia.golf.wechatpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.ToastUtil;

import java.io.File;

public class WechatPay {
	private Context context;
	// IWXAPI 是第三方app和微信通信的openapi接口
	public static IWXAPI msgApi;
	public static PayReq req;


	public WechatPay(Context context) {
		this.context = context;
	}

	// 获取packageName的包名下的目录
	private static boolean isInstallByread(String packPageName) {
		// Reports whether the package's private data directory exists under /data/data.
		return new File("/data/data/" + packPageName).exists();
	}

	public static void genPayReq(Context mContext, WechatPayBean wxb) {
		msgApi = WXAPIFactory.createWXAPI(mContext, null);
		// 检测是否安装微信客户端
		if (msgApi.isWXAppInstalled()) {
			req = new PayReq();
			req.appId = Constants.APP_ID;
			req.partnerId = wxb.partnerid;
			req.prepayId = wxb.prepayid;
			req.packageValue = wxb.pay_package;
			req.nonceStr = wxb.noncestr;
			req.timeStamp = wxb.timestamp;
			req.sign = wxb.sign;
			// These Config values are written before sendReq, so they are already set when the
			// request leaves the app.
			Config.weChatPay_orderNo = wxb.orderNum;
			Config.type = wxb.type;
			// 将该app注册到微信
			msgApi.registerApp(Constants.APP_ID);
			msgApi.sendReq(req);
		} else {
			ToastUtil.showLong(mContext, "未安装微信客户端");
		}
	}
}
