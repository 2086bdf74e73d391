/*
 * Builds a device identifier for push aliasing. It tries the telephony device ID first, then
 * ANDROID_ID, then the literal "device", and finally turns every character outside letters, digits
 * and underscore into an underscore.
 */
package com.ats.app.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息工具
 */
public class DeviceUtils {
	/**
	 * 设备号（未登录时作为推送别名），取不到 IMEI 时用 ANDROID_ID
	 */
	public static String getDeviceId(Context context) {
		String deviceId = null;
		try {
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// 无权限或无电话模块
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = "device";
		}
		// For example, "a-b:1" becomes "a_b_1".
		return deviceId.replaceAll("[^0-9A-Za-z_]", "_");
	}
}
