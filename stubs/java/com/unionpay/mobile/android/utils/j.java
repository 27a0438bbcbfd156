// Stand-in for the UnionPay SDK class com.unionpay.mobile.android.utils.j: its logger, c(tag, text).
package com.unionpay.mobile.android.utils;

import android.util.Log;

public class j {
	public static void c(String tag, String text) {
		Log.d(tag, text);
	}
}
