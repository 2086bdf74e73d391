/*
 * Numeric checks on entered values: whether one float divides another exactly in decimal terms,
 * using BigDecimal, and whether text parses as a float.
 */
package com.ats.app.utils;

import java.math.BigDecimal;

public class VerifyUtils {
	
	/**
	 * 判断x对y是否能整除，如果能整除则返回true（按十进制计算，0.3对0.1能整除）
	 * @param x 被除数
	 * @param y 除数
	 * @return
	 */
	public static boolean isFloatMultiple(Float x, Float y) {
		// Building from toString keeps the short decimal form, so 0.3 remainder 0.1 is exactly 0;
		// a zero divisor throws ArithmeticException.
		BigDecimal n = new BigDecimal(x.toString()).remainder(new BigDecimal(y.toString()));
		return n.signum() == 0;
	}
	
	public static boolean isFloatMultiple(String x, Double y) {
		BigDecimal n = new BigDecimal(Float.valueOf(x).toString()).remainder(new BigDecimal(y.toString()));
		return n.signum() == 0;
	}
	
	/**
	 * 判断输入是否为数字，如只输入了小数点则不是
	 */
	public static boolean isNumber(String x) {
		try {
			Float.valueOf(x);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
}
