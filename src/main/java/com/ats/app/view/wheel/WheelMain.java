/*
 * Sets up the year, month, day, hour and minute WheelViews found in a given view and reads the
 * selection back as numbers or a formatted string. The caller constructs it, sets screenheight,
 * then calls initDateTimePicker before any getter, because the wheels are looked up and the text
 * size is computed there. The year and month wheels get listeners built with the long-month and
 * short-month lists. Wheel indexes map to values by adding START_YEAR, adding 1, or adding
 * nothing.
 */
package com.ats.app.view.wheel;

import android.view.View;

import com.ats.app.R;

import java.util.Arrays;
import java.util.List;

import unnamed.WheelMonthChangedDayListener;
import unnamed.WheelYearChangedDayListener;

/**
 * 年月日时分滚轮选择（布局dialog_alltime）
 */
public class WheelMain {
	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	private final View view;
	private final boolean hasSelectTime;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	/**
	 * Screen height in pixels; it must be set before initDateTimePicker, which divides it to get
	 * the text size.
	 */
	public int screenheight;

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	/**
	 * 初始化滚轮，month从0开始
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		// 大月、小月
		List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
		List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "%d"));
		wv_year.setLabel("年");
		// The index is the offset from START_YEAR, so 2024 selects index 34.
		wv_year.setCurrentItem(year - START_YEAR);

		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);

		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_day.setCyclic(true);
		// The day count is chosen from the 1-based month: 31 or 30 days from the lists, otherwise
		// February under the leap-year rule. For example, 2024 gives 29, and 2100 gives 28 because
		// it is divisible by 100 but not by 400.
		if (longMonths.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (shortMonths.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
		} else {
			wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		}
		wv_day.setLabel("日");
		wv_day.setCurrentItem(day - 1);

		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		wv_hours.setCyclic(true);
		wv_hours.setLabel("时");
		wv_hours.setCurrentItem(h);

		wv_mins = (WheelView) view.findViewById(R.id.min);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		wv_mins.setLabel("分");
		wv_mins.setCurrentItem(m);

		// Without time selection, the hour and minute wheels are still created and set, only
		// hidden.
		if (!hasSelectTime) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}

		// 年、月改变时更新当月天数
		wv_year.addChangingListener(new WheelYearChangedDayListener(this, longMonths, shortMonths));
		wv_month.addChangingListener(new WheelMonthChangedDayListener(this, longMonths, shortMonths));

		// 按屏幕高度确定文字大小
		int textSize = (screenheight / 100) * (hasSelectTime ? 3 : 4);
		wv_year.textSize = textSize;
		wv_month.textSize = textSize;
		wv_day.textSize = textSize;
		wv_hours.textSize = textSize;
		wv_mins.textSize = textSize;
	}

	/**
	 * 选中的时间，格式yyyy-MM-dd HH:mm
	 */
	public String getTime() {
		// For example, 2024, 3, 5 and 9:07 give 2024-03-05 09:07; without time selection only the
		// date part is returned.
		String date = String.format("%d-%02d-%02d", getCurrYear(), getCurrMonth(), getCurrDay());
		if (!hasSelectTime) {
			return date;
		}
		return date + String.format(" %02d:%02d", getCurrHour(), getCurrMinute());
	}

	public int getCurrYear() {
		return wv_year.getCurrentItem() + START_YEAR;
	}

	/** 月份，从1开始 */
	public int getCurrMonth() {
		return wv_month.getCurrentItem() + 1;
	}

	public int getCurrDay() {
		return wv_day.getCurrentItem() + 1;
	}

	public int getCurrHour() {
		return wv_hours.getCurrentItem();
	}

	public int getCurrMinute() {
		return wv_mins.getCurrentItem();
	}

	public static WheelView getYearWheel(WheelMain main) {
		return main.wv_year;
	}

	public static WheelView getMonthWheel(WheelMain main) {
		return main.wv_month;
	}

	public static WheelView getDayWheel(WheelMain main) {
		return main.wv_day;
	}

	public static int getStartYear() {
		return START_YEAR;
	}
}
