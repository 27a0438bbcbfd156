// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelpay.PayResp: the answer to a PayReq (type 5),
// which IWXAPI.handleIntent hands to the app's IWXAPIEventHandler.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public static final int TYPE_PAY = 5;

	@Override
	public int getType() {
		return TYPE_PAY;
	}
}
