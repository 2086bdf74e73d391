/*
 * Builds a CustomListView with two rows and a counting load listener, then clicks its footer to
 * check that loading starts only when allowed. A click starts one load and shows the loading text,
 * clicks during a load are ignored, and onLoadMoreComplete re-arms the footer. Turning load-more
 * off removes the footer, after which clicks no longer count.
 */
package com.ats.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ats.app.R;

/**
 * 列表底部“加载更多”：可加载时点击才加载，加载中不重复加载
 */
@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {
	/**
	 * Counts onLoadMore calls; only the listener writes it.
	 */
	private int loads;

	@Test
	public void footerLoadsMoreOnlyWhenItCan() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomListView list = new CustomListView(activity);
		list.setCanLoadMore(true);
		list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			public void onLoadMore() {
				loads++;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "订单1", "订单2" }));
		activity.setContentView(list);
		// Runs queued main-looper tasks after the list is attached and before the footer is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();

		TextView footerText = (TextView) list.findViewById(R.id.load_more);
		// Clicks go to the footer view, which is the parent of the load_more text.
		View footer = (View) footerText.getParent();
		assertEquals("上拉加载更多", footerText.getText().toString());

		footer.performClick();
		assertEquals(1, loads);
		assertEquals("加载中…", footerText.getText().toString());
		// 加载中再点不重复加载
		footer.performClick();
		assertEquals(1, loads);

		list.onLoadMoreComplete();
		assertEquals("上拉加载更多", footerText.getText().toString());
		footer.performClick();
		assertEquals(2, loads);

		// 没有更多数据时去掉底部
		list.onLoadMoreComplete();
		// Completing the load first means no load is in progress when the footer is removed.
		list.setCanLoadMore(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getFooterViewsCount());
		assertNull(list.findViewById(R.id.load_more));
		// Clicking the removed footer leaves the count at 2.
		footer.performClick();
		assertEquals(2, loads);
	}
}
