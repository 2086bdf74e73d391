/*
 * Opens DialogCommon's date, wheel-time and choice dialogs on a blank activity, confirms a pick,
 * and checks what lands in the value TextView and in tags on the row view. It then reopens each
 * picker to check that it starts from the stored values. setUp wires one row and one TextView into
 * a fresh DialogCommon, and ok presses the positive button and runs the main looper so queued
 * updates finish before the asserts. A last test checks that QuotedPriceDialog draws a captcha
 * image and replaces both code and image on refresh.
 */
package com.ats.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.ats.app.R;
import com.ats.app.view.wheel.WheelView;

/**
 * 日期、滚轮时间选择写入行的标记供表单读取，再次打开时从已选值开始；报价对话框的验证码
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Rebuilt in setUp before each test, so tags written in one test never reach another.
	 */
	private Activity activity;
	private View row;
	private TextView valueText;
	private DialogCommon dialogCommon;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		row = new LinearLayout(activity);
		valueText = new TextView(activity);
		dialogCommon = new DialogCommon(activity);
		dialogCommon.setItemLayout(row);
		dialogCommon.setValueView(valueText);
	}

	private AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks the click queued on the main looper, so text and tags are set before
		// anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void datePickWritesTheRowAndReopensThere() {
		dialogCommon.showDateDialog();
		DatePicker picker = (DatePicker) latest().findViewById(R.id.et_date);
		// DatePicker months are zero-based: month 1 appears as 02 in the text, while the
		// data_month tag keeps the zero-based 1.
		picker.updateDate(2024, 1, 29);
		ok(latest());

		assertEquals("2024-02-29", valueText.getText().toString());
		// The formatted text is also stored under viewholder_listitem_linktid, the tag that forms
		// read the chosen value from.
		assertEquals("2024-02-29", row.getTag(R.id.viewholder_listitem_linktid));
		assertEquals(2024, row.getTag(R.id.data_year));
		assertEquals(1, row.getTag(R.id.data_month));
		assertEquals(29, row.getTag(R.id.data_day));

		// Reopening must seed the picker from the row's year, month and day tags.
		dialogCommon.showDateDialog();
		DatePicker reopened = (DatePicker) latest().findViewById(R.id.et_date);
		assertEquals(2024, reopened.getYear());
		assertEquals(1, reopened.getMonth());
		assertEquals(29, reopened.getDayOfMonth());
	}

	@Test
	public void wheelPickWritesTheRowAndReopensThere() {
		dialogCommon.showTimepickerDialog();
		AlertDialog dialog = latest();
		// The year index counts from 1990; year and month are set first because the day wheel's
		// length depends on them.
		wheel(dialog, R.id.year).setCurrentItem(2025 - 1990);
		wheel(dialog, R.id.month).setCurrentItem(1);
		// 2025年2月只有28天
		assertEquals(28, WheelView.getWheelAdapter(wheel(dialog, R.id.day)).getItemsCount());
		// Day index 27 is day 28. Unlike the date picker, the month wheel's index 1 is stored as
		// data_month 2.
		wheel(dialog, R.id.day).setCurrentItem(27);
		wheel(dialog, R.id.hour).setCurrentItem(9);
		wheel(dialog, R.id.min).setCurrentItem(5);
		ok(dialog);

		// Hour index 9 and minute index 5 appear zero-padded as 09:05.
		assertEquals("2025-02-28 09:05", valueText.getText().toString());
		assertEquals("2025-02-28 09:05", row.getTag(R.id.viewholder_listitem_linktid));
		assertEquals(2, row.getTag(R.id.data_month));
		assertEquals(9, row.getTag(R.id.data_hour));

		// Reopening must restore every wheel index from the stored tags.
		dialogCommon.showTimepickerDialog();
		AlertDialog reopened = latest();
		assertEquals(2025 - 1990, wheel(reopened, R.id.year).getCurrentItem());
		assertEquals(1, wheel(reopened, R.id.month).getCurrentItem());
		assertEquals(27, wheel(reopened, R.id.day).getCurrentItem());
		assertEquals(9, wheel(reopened, R.id.hour).getCurrentItem());
		assertEquals(5, wheel(reopened, R.id.min).getCurrentItem());
	}

	@Test
	public void choiceListShowsThePickedLabelAndTagsItsValue() {
		dialogCommon.setNames(new String[] { "池塘", "网箱" });
		dialogCommon.setValues(new String[] { "1", "2" });
		dialogCommon.showDialog();
		AlertDialog dialog = latest();
		// clickOnItem(1) picks the second entry: its label goes to the TextView and to
		// R.id.layoutValue, and its value goes to R.id.layoutName.
		shadowOf(dialog).clickOnItem(1);
		ok(dialog);

		assertEquals("网箱", valueText.getText().toString());
		assertEquals("2", row.getTag(R.id.layoutName));
		assertEquals("网箱", row.getTag(R.id.layoutValue));
	}

	private WheelView wheel(AlertDialog dialog, int id) {
		return (WheelView) dialog.findViewById(id);
	}

	/**
	 * NATIVE graphics mode makes Robolectric render real pixels, which the bitmap checks below
	 * depend on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void quoteDialogShowsTheCaptchaItChecks() {
		QuotedPriceDialog dialog = new QuotedPriceDialog(activity, R.style.MyDialog);
		dialog.show();
		ImageView image = (ImageView) dialog.findViewById(R.id.verCodeImage);
		Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
		String firstCode = dialog.getVerCode();
		// The code is four characters drawn from the digits 2 to 9 and capital letters.
		assertTrue(firstCode.matches("[2-9A-Z]{4}"));
		assertTrue(drewSomething(first));

		dialog.findViewById(R.id.refreshText).performClick();
		Bitmap second = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertNotEquals(firstCode, dialog.getVerCode());
		// After a refresh, the dialog's code must match the code held by the shared VerCode
		// instance.
		assertEquals(VerCode.getInstance().getCode(), dialog.getVerCode());
		assertFalse(first.sameAs(second));
	}

	/**
	 * Scans column by column and stops at the first pixel that is not white; an all-white bitmap
	 * returns false.
	 */
	private boolean drewSomething(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != Color.WHITE) {
					return true;
				}
			}
		}
		return false;
	}
}
