/*
 * Validates an identity-card number. It accepts a 15-digit form, or an 18-digit form whose last
 * character may be X or x. For the long form it checks the weighted check character, and for both
 * forms it confirms that the embedded birth date is a real calendar date.
 */
package com.ats.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 格式校验工具
 */
public class RegexUtils {
	/**
	 * Weight for each of the first 17 digits; the weighted sum modulo 11 indexes CHECK_CODES.
	 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 校验身份证号码：15位数字，或18位（17位数字加校验位），出生日期与校验位须正确
	 */
	public static boolean checkIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		String birth;
		if (idCard.matches("\\d{15}")) {
			// The short form stores a two-digit year, so "19" is prefixed, and it has no check
			// character.
			birth = "19" + idCard.substring(6, 12);
		} else if (idCard.matches("\\d{17}[0-9Xx]")) {
			birth = idCard.substring(6, 14);
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
			}
			// For example, if the sum modulo 11 is 2, the last character must be 'X' (a lowercase
			// x also passes).
			if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
				return false;
			}
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible dates such as month 13 or 19990230 instead of
		// rolling them over.
		format.setLenient(false);
		try {
			format.parse(birth);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
