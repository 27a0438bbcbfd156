// Stand-in for ShareSDK's QZone platform: the app names it only as a share target (see OnekeyShare).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
