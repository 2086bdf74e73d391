/*
 * Horizontally scrolling row of text tabs, one per page of the attached ViewPager's adapter,
 * titled with getPageTitle. setViewPager must be called after the pager has an adapter; it
 * installs a PagerPageChangeListener and builds the tabs through notifyDataSetChanged. onDraw
 * paints an indicator under the current tab that slides toward the next tab by
 * currentPositionOffset, plus a full-width underline and dividers between tabs. The listener
 * classes share state with the strip through its static accessors, which set currentPosition, the
 * offset and selectedPosition and call scrollToChild and updateTabStyles.
 */
package com.ats.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.R;

import unnamed.PagerPageChangeListener;
import unnamed.PagerTabClickListener;
import unnamed.PagerTabLayoutListener;
import unnamed.SavedStateCreator;

/**
 * 与ViewPager联动的滑动选项卡（基于astuetz的PagerSlidingTabStrip）
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	public ViewPager.OnPageChangeListener delegatePageListener;

	private final LinearLayout tabsContainer;
	private ViewPager pager;

	private int tabCount;
	/**
	 * currentPosition and currentPositionOffset drive the indicator during a swipe;
	 * selectedPosition only decides which tab gets selectedTabTextColor.
	 */
	private int currentPosition = 0;
	private int selectedPosition = 0;
	private float currentPositionOffset = 0f;

	private final Paint rectPaint;
	private final Paint dividerPaint;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private boolean textAllCaps = true;
	/**
	 * The size fields start as dp values (tabTextSize as sp) and are converted to pixels in the
	 * constructor before XML attributes may override them.
	 */
	private int scrollOffset = 52;
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int dividerPadding = 12;
	private int tabPadding = 24;
	private int dividerWidth = 1;
	private int tabTextSize = 14;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private int tabBackgroundResId = 0;
	/**
	 * The last x passed to scrollTo, so scrollToChild can skip repeated scrolls to the same spot.
	 */
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		// 默认尺寸dp转px
		scrollOffset = dp(scrollOffset);
		indicatorHeight = dp(indicatorHeight);
		underlineHeight = dp(underlineHeight);
		dividerPadding = dp(dividerPadding);
		tabPadding = dp(tabPadding);
		dividerWidth = dp(dividerWidth);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, getResources().getDisplayMetrics());

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
		// Without this attribute, the selected text color falls back to tabTextColor.
		selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectedTabTextColor, tabTextColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
		tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
		scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
		tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
		shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
		textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);
	}

	/**
	 * Truncates to whole pixels: at density 1.5, dp(12) gives 18 and dp(1) gives 1.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Setting this listener replaces any page change listener set on the pager before.
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Rebuilds every tab from the adapter, so it must be called again whenever the adapter's
		// pages or titles change.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new PagerTabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// With shouldExpand, each tab gets width 0 and weight 1, so all tabs share the strip
			// width equally; otherwise each tab is as wide as its text plus padding.
			tabsContainer.addView(tab, i, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		selectedPosition = pager.getCurrentItem();
		updateTabStyles(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new PagerTabLayoutListener(this));
	}

	public static void updateTabStyles(PagerSlidingTabStrip strip) {
		for (int i = 0; i < strip.tabCount; i++) {
			TextView tab = (TextView) strip.tabsContainer.getChildAt(i);
			// A resource id of zero means no background is applied and the tab keeps its default.
			if (strip.tabBackgroundResId != 0) {
				tab.setBackgroundResource(strip.tabBackgroundResId);
			}
			// The unit is pixels because tabTextSize was already converted from sp.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, strip.tabTextSize);
			tab.setAllCaps(strip.textAllCaps);
			tab.setTextColor(i == strip.selectedPosition ? strip.selectedTabTextColor : strip.tabTextColor);
		}
	}

	public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
		// With no tabs there is no child to measure, so scrolling is skipped.
		if (strip.tabCount == 0) {
			return;
		}
		int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
		// The scrollOffset margin is subtracted except at the first tab with no offset, so the
		// strip's start stays flush left; for example, tab left 300, offset 0 and scrollOffset 104
		// give scrollTo(196).
		if (position > 0 || offset > 0) {
			newScrollX -= strip.scrollOffset;
		}
		if (newScrollX != strip.lastScrollX) {
			strip.lastScrollX = newScrollX;
			strip.scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		// 指示条，滑动时在当前和下一个标签间插值
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Linear interpolation toward the next tab: with offset 0.25, a current tab spanning
		// 0..200 and a next tab spanning 200..350, the indicator spans 50..237.5. The last tab has
		// no next tab and keeps its own bounds.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// 底线
		rectPaint.setColor(underlineColor);
		// Spans the whole tab container, which can be wider than the visible strip.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 分隔线
		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of each tab except the last, inset by dividerPadding from
		// the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	public static ViewPager getPager(PagerSlidingTabStrip strip) {
		return strip.pager;
	}

	public static LinearLayout getTabsContainer(PagerSlidingTabStrip strip) {
		return strip.tabsContainer;
	}

	public static int getCurrentPosition(PagerSlidingTabStrip strip) {
		return strip.currentPosition;
	}

	public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
		strip.currentPosition = position;
	}

	public static void setCurrentPositionOffset(PagerSlidingTabStrip strip, float offset) {
		strip.currentPositionOffset = offset;
	}

	public static void setSelectedPosition(PagerSlidingTabStrip strip, int position) {
		strip.selectedPosition = position;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Only currentPosition is restored; the cast expects the state produced by
		// onSaveInstanceState here.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.currentPosition = currentPosition;
		return savedState;
	}

	public static class SavedState extends BaseSavedState {
		int currentPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The field is written after the superclass state and read back in the same order by
			// the Parcel constructor.
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}

		/**
		 * Parcelable requires this public static CREATOR field to rebuild a SavedState from a
		 * Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
