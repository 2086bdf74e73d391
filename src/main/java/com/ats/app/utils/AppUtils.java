/*
 * Reads the running app's version code and version name from the package manager, looking up the
 * context's own package name.
 */
package com.ats.app.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用信息工具
 */
public class AppUtils {
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// A failed package lookup returns 0 here, while getVersionName returns an empty
			// string.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}
}
