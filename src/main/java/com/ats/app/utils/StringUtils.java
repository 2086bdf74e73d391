/*
 * Masks personal strings for display: names keep only their first character, and mobile numbers
 * hide four middle characters.
 */
package com.ats.app.utils;

import android.text.TextUtils;

/**
 * 字符串显示工具（隐私遮挡）
 */
public class StringUtils {
	/**
	 * 姓名只显示首字，如 张**
	 */
	public static String formatName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		// Example: "abc" becomes "a**", and a one-character name is returned unmasked.
		StringBuilder sb = new StringBuilder(name.substring(0, 1));
		for (int i = 1; i < name.length(); i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/**
	 * 手机号隐藏中间四位，如 138****1234
	 */
	public static String formatMobile(String mobile) {
		// Null or shorter than 11 characters returns the input unchanged; longer strings keep
		// everything from index 7 on.
		if (mobile == null || mobile.length() < 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}
}
