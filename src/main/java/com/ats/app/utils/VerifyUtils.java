package com.ats.app.utils;

public class VerifyUtils {
	
	/**
	 * 判断x对y是否能整除，如果能整除则返回true
	 * @param x 被除数
	 * @param y 除数
	 * @return
	 */
	public static boolean isFloatMultiple(Float x, Float y) {
		Float n = x%y;
		return !(n > 0);
	}
	
	public static boolean isFloatMultiple(String x, Double y) {
		Float n = Float.valueOf(x)%y.floatValue();
		return !(n > 0);
	}
	
}
