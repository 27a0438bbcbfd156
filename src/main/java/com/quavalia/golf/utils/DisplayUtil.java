/*
 * Converts dp values to whole pixels and reads the screen's pixel width and height from the
 * display metrics of the context's resources.
 */
package com.quavalia.golf.utils;

import android.content.Context;

/**
 * dp与px的换算和屏幕尺寸
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5, then
		// 5.0, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidthPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHightPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
