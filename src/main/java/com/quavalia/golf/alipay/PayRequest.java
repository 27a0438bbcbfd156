package com.quavalia.golf.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：把订单交给支付宝，结果以 what=1 (SDK_PAY_FLAG)、obj=结果字符串 发给调用者的 Handler，
 * 调用者用 PayResult 解析。
 */
public class PayRequest {

	/**
	 * Callers match msg.what against this value to find the payment result.
	 */
	public static final int SDK_PAY_FLAG = 1;

	/**
	 * @param context 调用的 Activity
	 * @param subject 商品名称
	 * @param body    商品详情
	 * @param price   金额（元）
	 * @param orderNo 服务器生成的订单号
	 */
	public static void pay(final Context context, final Handler handler, String subject, String body,
			String price, String orderNo) {
		final String orderInfo = getOrderInfo(subject, body, price, orderNo);
		// PayTask.pay 会阻塞，须在子线程调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The context must be an Activity, or this cast throws.
				PayTask payTask = new PayTask((Activity) context);
				String result = payTask.pay(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// The raw result string reaches the caller on the handler's thread, ready for
				// PayResult.
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 订单信息
	 */
	private static String getOrderInfo(String subject, String body, String price, String orderNo) {
		// Each value is inserted as given, inside double quotes. For example, "A1", "Ball", "B",
		// "0.01" gives out_trade_no="A1"&subject="Ball"&body="B"&total_fee="0.01".
		return "out_trade_no=\"" + orderNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"";
	}
}
