// Stand-in for the UnionPay SDK class com.unionpay.UPPayAssistEx: starts the UnionPay payment of a trade
// number (tn), whose answer comes back to the activity's onActivityResult with the extra "pay_result"
// ("success", "fail" or "cancel"). There is no UnionPay client here: startPay answers PLUGIN_NOT_FOUND and
// nothing is paid. Only a test may call setNextPayResult(payResult): the next startPay then answers
// PLUGIN_VALID and hands that pay_result to the activity's onActivityResult on its main thread.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NOT_FOUND = -1;

	private static final int REQUEST_CODE = 10;

	private static String nextPayResult;

	/** For tests only: the next payment answers with this pay_result. */
	public static void setNextPayResult(String payResult) {
		nextPayResult = payResult;
	}

	public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo,
			String mode) {
		// All arguments but activity are ignored; UnionPay pays the tn in mode "00" live or "01"
		// test.
		final String payResult = nextPayResult;
		nextPayResult = null;
		if (payResult == null) {
			return PLUGIN_NOT_FOUND;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Intent data = new Intent();
				data.putExtra("pay_result", payResult);
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
							Intent.class);
					m.setAccessible(true);
					m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return PLUGIN_VALID;
	}
}
