// Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask: pays an order string and answers
// "resultStatus={..};memo={..};result={..}". There is no Alipay here: every payment answers 6001, cancelled
// by the user. Only a test may call setNextResultStatus(status) (e.g. "9000" paid, "8000" pending): the next
// payment then answers with that status and the order string as its result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile String nextResultStatus;

	/** For tests only: the next payment answers with this resultStatus. */
	public static void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	/**
	 * Ignored here; the SDK opens its payment screens from it.
	 */
	public PayTask(Activity activity) {
	}

	/** Blocks like the SDK's call does, so it runs off the main thread. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status = nextResultStatus;
		nextResultStatus = null;
		if (status == null) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
	}
}
