/*
 * Supplies wheel items for the integers minValue through maxValue inclusive, each formatted with
 * the given pattern.
 */
package com.ats.app.view.wheel;

/**
 * 数字滚轮适配器：min..max，按format格式化
 */
public class NumericWheelAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Index 0 maps to minValue. For example, with min 1, max 12 and "%02d", index 8 gives
			// "09"; an index out of range gives null.
			return String.format(format, minValue + index);
		}
		return null;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/** 最长项的字符数，用于计算滚轮宽度 */
	public int getMaximumLength() {
		// Measured on maxValue's formatted text; for example, "%02d" with max 12 gives 2.
		return String.format(format, maxValue).length();
	}
}
