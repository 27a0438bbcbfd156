// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseReq: the base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
