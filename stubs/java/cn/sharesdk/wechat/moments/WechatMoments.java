// Stand-in for ShareSDK's WechatMoments platform: the app names it only as a share target (see OnekeyShare).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
