/*
 * Starts UnionPay payments and maps the result onto a three-way callback. pay only launches the
 * plugin; the outcome comes back later to the Activity's onActivityResult, where payResult must be
 * called with its data Intent.
 */
package com.quavalia.golf.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavalia.golf.utils.ToastUtil;
import com.unionpay.UPPayAssistEx;

/**
 * 银联支付：pay 用服务器给的流水号 tn 调起银联，结果回到该 Activity 的 onActivityResult，
 * 由 payResult 读出 "pay_result"（success / fail / cancel）。
 */
public class UnionPayUtil {

	/**
	 * @param mode "00" 正式环境，"01" 测试环境
	 */
	public static void pay(Activity activity, String tn, String mode) {
		int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
		// Only a missing plugin is reported here; other return values are ignored.
		if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
			ToastUtil.showShortToast(activity, "未安装银联支付控件");
		}
	}

	/**
	 * 解析银联的支付结果；没有结果（data 为空或没有 pay_result）时什么也不做。
	 */
	public static void payResult(Intent data, UnionResult result) {
		if (data == null) {
			return;
		}
		Bundle extras = data.getExtras();
		if (extras == null) {
			return;
		}
		String str = extras.getString("pay_result");
		// equalsIgnoreCase returns false for a null str, so a missing key or any other value calls
		// nothing.
		if ("success".equalsIgnoreCase(str)) {
			result.onSuccess();
		} else if ("fail".equalsIgnoreCase(str)) {
			result.onFail();
		} else if ("cancel".equalsIgnoreCase(str)) {
			result.onCancel();
		}
	}

	public interface UnionResult {
		void onSuccess();

		void onFail();

		void onCancel();
	}
}
