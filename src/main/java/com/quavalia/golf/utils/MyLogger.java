/*
 * Writes messages at error level under one fixed tag, gated by the debug flag.
 */
package com.quavalia.golf.utils;

import android.util.Log;

import com.quavalia.golf.configs.Config;

/**
 * 调试日志，只在Config.isDebug时输出
 */
public class MyLogger {

	private static final String TAG = "golf";

	public static void e(String msg) {
		if (Config.isDebug) {
			// String.valueOf turns a null message into the text null.
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
