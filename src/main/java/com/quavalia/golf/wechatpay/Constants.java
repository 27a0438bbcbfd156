/*
 * Holds the WeChat app id used for registration and payment requests.
 */
package com.quavalia.golf.wechatpay;

public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
