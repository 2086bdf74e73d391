/*
 * Builds and shows Android alert dialogs for picking one entry from a list, a date, a date with an
 * hour, or a full date-time from wheel controls. A caller sets the labels, values, title, target
 * layout and input view on one instance, then calls a show method; each button gets a listener
 * object built with this instance. The static accessors below expose the private fields to any
 * code holding the instance. The target layout's year, month, day, hour and minute tags supply the
 * starting values of the date dialogs.
 */
package com.ats.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ats.app.R;
import com.ats.app.view.wheel.ScreenInfo;
import com.ats.app.view.wheel.WheelMain;

import java.util.Calendar;

import unnamed.ArrayChoiceClickListener;
import unnamed.DatePickerDashListener;
import unnamed.DatePickerSeparatorListener;
import unnamed.DateTimePickerListener;
import unnamed.DialogIndexClickListener;
import unnamed.DatePickerSlashCancelListener;
import unnamed.ArrayChoiceCancelListener;
import unnamed.DatePickerDashCancelListener;
import unnamed.DateTimePickerCancelListener;
import unnamed.WheelPickerCancelListener;
import unnamed.WheelPickerListener;

public class DialogCommon {
	/**
	 * Labels passed to the single-choice list in showDialog.
	 */
	private String[] names;
	private String[] values;
	/**
	 * Layout whose view tags data_year, data_month, data_day, data_hour and data_minute seed the
	 * date dialogs; it must be set before any date dialog is shown, since each one reads its tags.
	 */
	private View itemLayout;
	private View valueView;
	/**
	 * Selected list position; starts at 0 and is reset to 0 by setItemLayout, matching the item
	 * that showDialog preselects.
	 */
	private int index = 0;
	private String title;
	private Activity activity;

	public DialogCommon(Activity activity) {
		this.activity = activity;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public View getItemLayout() {
		return itemLayout;
	}

	public void setItemLayout(View itemLayout) {
		this.itemLayout = itemLayout;
		this.index = 0;
	}

	public View getValueView() {
		return valueView;
	}

	public void setValueView(View valueView) {
		this.valueView = valueView;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(title);
		dialog.setIcon(R.drawable.toolbar_icon);
		// Item 0 is checked when the list opens, which is why index defaults to 0.
		dialog.setSingleChoiceItems(names, 0, new DialogIndexClickListener(this));
		dialog.setPositiveButton("确认", new ArrayChoiceClickListener(this));		
		dialog.setNegativeButton("取消", new ArrayChoiceCancelListener(this));
		dialog.create().show();
	}

	public void showDateDialog() {
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.dialog_date, null);
		final DatePicker dp = (DatePicker) textEntryView.findViewById(R.id.et_date);
		Common.SetNumberPickerTxt(dp);
		// Only the year tag is tested; when it is present the month and day tags are read too,
		// each converted through toString and Integer.valueOf, so a non-numeric tag throws
		// NumberFormatException.
		if(itemLayout.getTag(R.id.data_year) != null) {
			dp.init(Integer.valueOf(itemLayout.getTag(R.id.data_year).toString())
					,Integer.valueOf(itemLayout.getTag(R.id.data_month).toString())
					,Integer.valueOf(itemLayout.getTag(R.id.data_day).toString()),null);
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setView(textEntryView);
		ad.setPositiveButton("确定", new DatePickerDashListener(this,dp));
		ad.setNegativeButton("取消", new DatePickerDashCancelListener(this));
		AlertDialog dlg = ad.create();
		// A touch outside the dialog does not dismiss it, so it closes through its buttons or the
		// back key.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	public void showDateTimeDialog() {
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.dialog_date_time, null);
		final DatePicker dp = (DatePicker) textEntryView.findViewById(R.id.et_date);
		// 调用自定义的修改尺寸方法
		final TimePicker tp = (TimePicker) textEntryView.findViewById(R.id.et_tp_time);
		
		// Both pickers are passed to Common.resizePicker, which narrows each NumberPicker found
		// inside them to 100 pixels.
		Common.resizePicker(dp);
		Common.resizePicker(tp);
		
		final Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		tp.setIs24HourView(true);
		tp.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
		// Hour starts at the current hour of day and minute at a fixed 12; both are replaced by
		// the stored tags when the year tag exists.
		tp.setCurrentMinute(12);
		// Reaches a view by fixed child positions inside the TimePicker's own layout and hides it;
		// the casts depend on that internal structure matching.
		View minuate = ((ViewGroup) ((ViewGroup) tp
				.getChildAt(0)).getChildAt(0)).getChildAt(1);
		minuate.setVisibility(View.GONE);
		if(itemLayout.getTag(R.id.data_year) != null) {
			int year = Integer.valueOf(itemLayout.getTag(R.id.data_year).toString());
			int month = Integer.valueOf(itemLayout.getTag(R.id.data_month).toString());
			int day = Integer.valueOf(itemLayout.getTag(R.id.data_day).toString());
			int hour = Integer.valueOf(itemLayout.getTag(R.id.data_hour).toString());
			int minute = Integer.valueOf(itemLayout.getTag(R.id.data_minute).toString());
			dp.init(year,month,day,null);
			tp.setCurrentHour(hour);
			tp.setCurrentMinute(minute);
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setView(textEntryView);
		ad.setPositiveButton("确定", new DateTimePickerListener(this,dp,tp));
		ad.setNegativeButton("取消", new DateTimePickerCancelListener(this));
		AlertDialog dlg = ad.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	public void showTimepickerDialog() {
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.dialog_alltime, null); 
		// WheelMain receives the screen height measured by ScreenInfo before its wheels are
		// initialised.
		ScreenInfo screenInfo = new ScreenInfo(activity);
		final WheelMain wheelMain = new WheelMain(textEntryView, true);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		if(itemLayout.getTag(R.id.data_year) != null) {
			int year = Integer.valueOf(itemLayout.getTag(R.id.data_year).toString());
			// The stored month is lowered by one, e.g. tag 3 becomes 2, to match the zero-based
			// Calendar.MONTH used in the else branch.
			int month = Integer.valueOf(itemLayout.getTag(R.id.data_month).toString()) - 1;
			int day = Integer.valueOf(itemLayout.getTag(R.id.data_day).toString());
			int hour = Integer.valueOf(itemLayout.getTag(R.id.data_hour).toString());
			int minute = Integer.valueOf(itemLayout.getTag(R.id.data_minute).toString());
			wheelMain.initDateTimePicker(year, month, day, hour, minute);
		} else {
			// Without stored tags the wheels start at the current date, hour and minute.
			wheelMain.initDateTimePicker(calendar.get(Calendar.YEAR)
					,calendar.get(Calendar.MONTH)
					,calendar.get(Calendar.DATE)
					, calendar.getTime().getHours(),
					calendar.getTime().getMinutes());
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setView(textEntryView);
		ad.setPositiveButton("确定", new WheelPickerListener(this,wheelMain));
		ad.setNegativeButton("取消", new WheelPickerCancelListener(this));
		AlertDialog dlg = ad.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	public void showDateDialog(String splitchar) {
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.dialog_date, null);
		final DatePicker dp = (DatePicker) textEntryView.findViewById(R.id.et_date);
		Common.SetNumberPickerTxt(dp);
		if(itemLayout.getTag(R.id.data_year) != null) {
			dp.init(Integer.valueOf(itemLayout.getTag(R.id.data_year).toString())
					,Integer.valueOf(itemLayout.getTag(R.id.data_month).toString())
					,Integer.valueOf(itemLayout.getTag(R.id.data_day).toString()),null);
		}
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setView(textEntryView);
		// Same dialog as showDateDialog(), but the separator text is handed to the confirm
		// listener.
		ad.setPositiveButton("确定", new DatePickerSeparatorListener(this,dp,splitchar));		
		ad.setNegativeButton("取消", new DatePickerSlashCancelListener(this));
		AlertDialog dlg = ad.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}

	/**
	 * Static accessors let code holding an instance read its private fields and set the selected
	 * index.
	 */
	public static void setSelectedIndex(DialogCommon dialogCommon, int i) {
		dialogCommon.index = i;

	}

	public static int getSelectedIndex(DialogCommon dialogCommon) {
		return dialogCommon.index;
	}

	public static String[] getLabels(DialogCommon dialogCommon) {
		return dialogCommon.names;
	}

	public static String[] getValues(DialogCommon dialogCommon) {
		return dialogCommon.values;
	}
	
	public static void setInputText(View view,String text) {
		// A view that is not a TextView is left unchanged.
		if(view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setText(text);
		} else if(view instanceof EditText) {
			EditText editText = (EditText) view;
			editText.setText(text);
		}
	}

	public static View getTargetView(DialogCommon dialogCommon) {
		return dialogCommon.itemLayout;
	}

	public static View getInputView(DialogCommon dialogCommon) {
		return dialogCommon.valueView;
	}

}
