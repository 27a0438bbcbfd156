// Stand-in for xUtils 2's BitmapDisplayConfig: the app makes one and sets nothing on it.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
