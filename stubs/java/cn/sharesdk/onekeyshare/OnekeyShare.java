// Stand-in for ShareSDK's OnekeyShare: sharing to one platform without the SDK. show() hands the content
// to the platform's app as an ACTION_SEND intent (package of that app; extra "platform" = the platform
// NAME; subject = title; text = text and link; extra "imageUrl"/"imagePath" = the picture).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String platform;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(imageUrl != null || imagePath != null ? "image/*" : "text/plain");
        intent.setPackage(packageOf(platform));
        intent.putExtra("platform", platform);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imagePath", imagePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A null or unknown platform means WeChat's package here; the real OnekeyShare with none set
     * shows its platform list.
     */
    private static String packageOf(String platform) {
        if ("QQ".equals(platform)) {
            return "com.tencent.mobileqq";
        } else if ("QZone".equals(platform)) {
            return "com.qzone";
        } else if ("SinaWeibo".equals(platform)) {
            return "com.sina.weibo";
        }
        return "com.tencent.mm";
    }
}
