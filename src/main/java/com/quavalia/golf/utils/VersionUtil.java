/*
 * Reads this app's own version name and version code from the package manager, looked up by the
 * context's package name.
 */
package com.quavalia.golf.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本名和版本号
 */
public class VersionUtil {

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/**
	 * Like getVersionName, it throws NameNotFoundException if the package lookup fails.
	 */
	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
}
