/*
 * Shows a toast through makeText, using the short duration when the caller gives none.
 */
package com.ats.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息工具
 */
public class ToastUtils {
	public static void show(Context context, CharSequence msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, CharSequence msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}
}
