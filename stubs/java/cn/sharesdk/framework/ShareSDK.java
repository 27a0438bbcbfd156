// Stand-in for ShareSDK's ShareSDK: hands out the sign-in platforms the app names (QQ, Wechat, SinaWeibo).
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /** The platform of that name (one per process), or null for a name the app has no platform for. */
    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = QQ.NAME.equals(name) ? new QQ() : Wechat.NAME.equals(name) ? new Wechat()
                    : SinaWeibo.NAME.equals(name) ? new SinaWeibo() : null;
            if (p != null) {
                PLATFORMS.put(name, p);
            }
        }
        return p;
    }
}
