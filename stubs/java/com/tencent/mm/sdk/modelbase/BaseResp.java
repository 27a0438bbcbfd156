// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer, with its type and error code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/** 0 paid, -1 failed, -2 cancelled by the user. */
	public int errCode;

	/** 5 for a pay answer. */
	public abstract int getType();
}
