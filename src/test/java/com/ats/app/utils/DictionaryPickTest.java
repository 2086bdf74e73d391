/*
 * Feeds a DictionaryDialog two entries in the same way as its data callback, and checks that the
 * dialog shows with its title. It then clicks an entry and checks that DictSelectCallback closed
 * the dialog, tagged the row with the entry's type code and label, and put the label into the
 * TextView.
 */
package com.ats.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ats.app.R;
import com.ats.app.common.DictionaryDialog;
import com.ats.app.entity.DictConfigInfo;

import unnamed.DictSelectCallback;

/**
 * 字典选择：选中项的代码记在行的tag上（表单提交它），名称显示在行上
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryPickTest {

	@Test
	public void pickWritesCodeAndLabelOnTheRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View row = new LinearLayout(activity);
		TextView label = new TextView(activity);
		DictionaryDialog dialog = new DictionaryDialog(activity, R.style.MyDictDialog);
		dialog.setDialogTitle("品种");
		dialog.setDictDialogCallBack(new DictSelectCallback(dialog, row, label));
		// 字典数据到达（DictionaryRequestCallback的做法）
		DictionaryDialog.setDataList(dialog, Arrays.asList(dict(1, "草鱼"), dict(2, "鲫鱼")));
		// Tells the select listener that data is ready; the main looper must then run before the
		// dialog can be checked as showing.
		DictionaryDialog.getSelectListener(dialog).onInitData(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertEquals("品种", ((TextView) dialog.findViewById(R.id.dict_dialog_title)).getText().toString());

		ListView list = (ListView) dialog.findViewById(R.id.dictionary_list_view);
		// Position 1 is the second entry, whose type is 2.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		// R.id.tag holds the type as an Integer and R.id.tag_value holds the label.
		assertEquals(2, row.getTag(R.id.tag));
		assertEquals("鲫鱼", row.getTag(R.id.tag_value));
		assertEquals("鲫鱼", label.getText().toString());
	}

	private DictConfigInfo dict(int type, String value) {
		DictConfigInfo info = new DictConfigInfo();
		info.setType(type);
		info.setTypeValue(value);
		return info;
	}
}
