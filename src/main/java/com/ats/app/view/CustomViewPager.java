/*
 * A ViewPager whose swiping can be turned off; scrollable starts false, so touches change pages
 * only after setScrollable(true).
 */
package com.ats.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean scrollable;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When paging is off this reports the event as unhandled, so it goes back to the parent
		// views.
		return scrollable ? super.onTouchEvent(ev) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting leaves child views free to handle drags while paging is off.
		return scrollable ? super.onInterceptTouchEvent(ev) : false;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}
