/*
 * Helpers for Android views and device state: finding the NumberPicker widgets inside a date or
 * time picker and restyling or resizing them, checking an int against a fixed code table, and
 * asking the connectivity service whether a network is up. findNumberPicker supplies the pickers
 * that SetNumberPickerTxt and resizePicker then change.
 */
package com.ats.app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class Common {
	/**
	 * Scans direct children in order and descends only into LinearLayout children. The first such
	 * subtree that yields any picker ends the scan, and only that subtree's pickers are returned;
	 * otherwise the pickers found directly at this level are returned. A null group gives an empty
	 * list.
	 */
	public static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if (null != viewGroup) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}

	public static EditText findEditText(NumberPicker np) {
		if (null != np) {
			for (int i = 0; i < np.getChildCount(); i++) {
				if (np.getChildAt(i) instanceof EditText) {
					return (EditText) np.getChildAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * 设置选择器内容居中显示
	 */
	public static void SetNumberPickerTxt(ViewGroup viewGroup){
		List<NumberPicker> npList = findNumberPicker(viewGroup);
		if (npList != null) {
			for(int i = 0; i < npList.size(); i++){
				EditText editText = findEditText(npList.get(i));
				editText.setFocusable(false);
				editText.setGravity(Gravity.CENTER);
				editText.setTextSize(15);
			}
		}
	}
	
	/**
	 * Linear scan of Constants.resultState; for example, 162 gives true and 64 gives false.
	 */
	public static Boolean isArrayExites(int state) {
		Boolean result = false;
		int[] states = Constants.resultState;
		for(int i=0;i<states.length;i++) {
			if(states[i] == state) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void resizePicker(FrameLayout tp) {
		List<NumberPicker> npList = Common.findNumberPicker(tp);
		for (NumberPicker np : npList) {
			// Every picker found gets a width of 100 pixels and 10-pixel left and right margins,
			// with height following content.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0); 
			np.setLayoutParams(params);
		}
	}
	/**
	 * 检测网络是否可用
	 */
	public static boolean isConnected(Context context) {

		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		NetworkInfo net = conn.getActiveNetworkInfo();
		// A null active network, as when no network is up, yields false.
		if (net != null && net.isConnected()) {
			return true;
		}
		return false;
	}
}
