/*
 * Receives the result the WeChat SDK delivers after a payment and reports it to the user.
 * initActivity creates the SDK API object and passes the launching intent to handleIntent, which
 * calls back onReq or onResp on this handler; onNewIntent repeats this for intents that reach the
 * running activity. onResp shows a toast for success, failure or cancel and then closes the
 * screen.
 */
package com.quavalia.golf.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.BroadcastFilters;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

    private Context context;

	@Override
	protected int getContentViewId() {
		return R.layout.activiy_wx_pay_success;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
        context = this;
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent rather than the one that first started the
		// activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: pay response
		if(resp.getType() == 5){
			// On success a broadcast limited to this app's package and its signature permission
			// reports the payment, then the screen closes.
			if(resp.errCode == 0){
				Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("enevlope_pay_callback");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent, BroadcastFilters.PERMISSION_PAY_CALLBACK);
                finish();
			} else if (resp.errCode == -1) {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                finish();
            } else if (resp.errCode == -2) {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
                finish();
            }
		}
	}
}
