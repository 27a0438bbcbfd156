// Stand-in for the WeChat SDK class com.tencent.mm.sdk.openapi.WXAPIFactory: makes the IWXAPI.
// There is no WeChat client here: isWXAppInstalled() answers false, so nothing is paid. Only a test may
// call setNextPayResult(errCode): then the client counts as installed for one payment, and sendReq(PayReq)
// answers as WeChat does, by starting <package>.wxapi.WXPayEntryActivity with the answer in its intent,
// where handleIntent hands a PayResp with that errCode (0 paid, -1 failed, -2 cancelled) to onResp.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private static Integer nextPayResult;

	/** For tests only: the next payment finds WeChat installed and answers with errCode. */
	public static void setNextPayResult(int errCode) {
		nextPayResult = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	private static class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean isWXAppInstalled() {
			return nextPayResult != null;
		}

		@Override
		public boolean registerApp(String appId) {
			return isWXAppInstalled();
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Any request but a PayReq fails here; the WeChat SDK also sends login and share
			// requests.
			if (nextPayResult == null || !(req instanceof PayReq)) {
				return false;
			}
			int errCode = nextPayResult;
			nextPayResult = null;
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, PayResp.TYPE_PAY);
			intent.putExtra(EXTRA_ERR_CODE, errCode);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayResp.TYPE_PAY) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
			handler.onResp(resp);
			return true;
		}
	}
}
