/*
 * Helpers that read and click list rows the way a user would, and fetch the intent of the next
 * started screen.
 */
package com.ats.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * 测试用：像用户那样看列表行、点列表行
 */
final class Screens {
	private Screens() {
	}

	/** 下一个被启动的界面的 Intent */
	static Intent next() {
		// Idles first so any startActivity posted to the main looper has been recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 点列表中显示 text 的那一行 */
	static void click(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < ServerTest.rows(list); i++) {
			View row = ServerTest.row(list, i);
			// Rows are counted from the first data row, but performItemClick takes the adapter
			// position, which includes headers.
			int position = i + list.getHeaderViewsCount();
			if (shows(row, text)) {
				list.performItemClick(row, position, adapter.getItemId(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Fails with the missing text instead of silently clicking nothing.
		throw new AssertionError("列表中没有 " + text);
	}

	/** 视图（含子视图）中是否有显示 text 的文字 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			// Matches the whole text exactly. EditText and Button rows also count because they are
			// TextViews.
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
