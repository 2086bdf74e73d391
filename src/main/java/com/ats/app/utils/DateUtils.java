/*
 * Formats and parses dates, building a new SimpleDateFormat on each call so that calls share no
 * formatter state.
 */
package com.ats.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateUtils {
	public static String getDateFromate(Date date, String pattern) {
		// A null date yields an empty string instead of an exception.
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String getDateFromate(String pattern) {
		return getDateFromate(new Date(), pattern);
	}

	/**
	 * 字符串转日期，格式不符时返回当前时间
	 */
	public static Date strToDate(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			// A string that does not parse yields the current time, so callers cannot tell bad
			// input from the present moment.
			return new Date();
		}
	}
}
