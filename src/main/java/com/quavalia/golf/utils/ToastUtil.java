/*
 * Shows toasts through a single static reference. Each new message cancels the previous one first,
 * so rapid calls replace each other instead of queuing. Every public method funnels into show with
 * a short or long duration and optional centring.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示：只保留一个Toast，新的提示替换上一个，页面销毁时用cancekToast()取消
 */
public class ToastUtil {

	/**
	 * The toast now showing, or null after cancekToast.
	 */
	private static Toast toast;

	private static void show(Context context, CharSequence text, int duration, boolean center) {
		cancekToast();
		// The application context keeps the static toast from holding on to an activity; null text
		// shows as empty.
		toast = Toast.makeText(context.getApplicationContext(), text == null ? "" : text, duration);
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	public static void showLong(Context context, String text) {
		show(context, text, Toast.LENGTH_LONG, false);
	}

	public static void showShortToast(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT, false);
	}

	public static void showLongToast(Context context, int resId) {
		// Resource ids are resolved with the caller's context before showing.
		show(context, context.getString(resId), Toast.LENGTH_LONG, false);
	}

	public static void showToast(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT, false);
	}

	/** 屏幕中间显示 */
	public static void showCenterToast(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT, true);
	}

	public static void cancekToast() {
		if (toast != null) {
			toast.cancel();
			// Nulled after cancel, so a second call does nothing.
			toast = null;
		}
	}
}
