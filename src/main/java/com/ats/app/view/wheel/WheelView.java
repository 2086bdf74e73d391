/*
 * Custom View that draws numeric items from a NumericWheelAdapter around currentItem, with the
 * current item in bold between two lines. Touch goes to a GestureDetector with a
 * WheelGestureListener. Scrolling builds up in scrollingOffset through doScroll, which moves
 * currentItem whenever the offset passes whole item heights. justify then animates the leftover
 * offset toward the nearest item, using the Scroller and messages posted to a WheelScrollHandler.
 * Helper classes reach the private state through the static accessors, and each change of
 * currentItem through setCurrentItem notifies the registered listeners in the order they were
 * added.
 */
package com.ats.app.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * 滚轮选择控件（基于Kanivets的android-wheel）
 */
public class WheelView extends View {
	/** 滚动动画时长 */
	private static final int SCROLLING_DURATION = 400;
	/** 小于此距离不再滚动 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;
	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 消息：滚动 / 对齐 */
	public static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	/** 文字大小(px)，由WheelMain按屏幕高度设置 */
	public int textSize = 24;
	/** 是否循环 */
	public boolean cyclic = false;

	private NumericWheelAdapter adapter;
	private int currentItem = 0;
	private String label;
	private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private boolean isScrollingPerformed;
	/**
	 * Pixel distance the items are drawn away from their rest position; a positive value moves
	 * toward lower indexes.
	 */
	private int scrollingOffset;
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private Handler animationHandler;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);
		itemsPaint.setColor(Color.GRAY);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setFakeBoldText(true);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// 项数变少时（如大月换小月）当前项不越界
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Cyclic wheels wrap out-of-range indexes: with 12 items, -1 becomes 11 and 13 becomes
			// 1; non-cyclic wheels ignore them.
			index = (index % count + count) % count;
		}
		// Listeners run only when the index actually changes, and each receives the old and the
		// new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/**
	 * 结束滚动
	 */
	public void finishScrolling() {
		isScrollingPerformed = false;
		invalidate();
	}

	private int itemHeight() {
		// The item height is twice the text size: at 36 px each row is 72 px, and onMeasure asks
		// for 5 rows, which is 360 px.
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemsPaint.setTextSize(textSize);
		int chars = adapter == null ? 2 : adapter.getMaximumLength();
		// The width fits one more digit than the longest item, plus the label; without an adapter,
		// two characters are assumed.
		int width = (int) (itemsPaint.measureText("0") * (chars + 1)) + (label == null ? 0 : (int) itemsPaint.measureText(label));
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		itemsPaint.setTextSize(textSize);
		valuePaint.setTextSize(textSize);
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// half is 3, so seven rows from -3 to +3 are drawn, one beyond each visible edge so rows
		// sliding in are painted.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text != null) {
				// Adding textSize / 3 lowers the baseline to roughly centre the text on its row.
				float y = centerY + i * itemHeight() + scrollingOffset + textSize / 3f;
				canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemsPaint);
			}
		}
		// 选中区域上下线及单位
		float top = centerY - itemHeight() / 2f;
		float bottom = centerY + itemHeight() / 2f;
		canvas.drawLine(0, top, getWidth(), top, itemsPaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, itemsPaint);
		if (label != null) {
			valuePaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(label, getWidth() - getPaddingRight(), centerY + textSize / 3f, valuePaint);
			valuePaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// An UP event the detector did not consume starts justify, so the wheel snaps to an item;
		// every event is reported as handled.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify(this);
		}
		return true;
	}

	public static boolean isScrollingPerformed(WheelView view) {
		return view.isScrollingPerformed;
	}

	public static Scroller getScroller(WheelView view) {
		return view.scroller;
	}

	public static Handler getAnimationHandler(WheelView view) {
		return view.animationHandler;
	}

	public static NumericWheelAdapter getWheelAdapter(WheelView view) {
		return view.adapter;
	}

	public static int getCurrentIndex(WheelView view) {
		return view.currentItem;
	}

	public static int getItemHeight(WheelView view) {
		return view.itemHeight();
	}

	public static int getScrollingOffset(WheelView view) {
		return view.scrollingOffset;
	}

	public static int getLastScrollY(WheelView view) {
		return view.lastScrollY;
	}

	public static void setLastScrollY(WheelView view, int y) {
		view.lastScrollY = y;
	}

	public static void clearMessages(WheelView view) {
		view.animationHandler.removeMessages(MESSAGE_SCROLL);
		view.animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	public static void sendScrollMessage(WheelView view) {
		clearMessages(view);
		view.animationHandler.sendEmptyMessage(MESSAGE_SCROLL);
	}

	public static void startScrolling(WheelView view) {
		view.isScrollingPerformed = true;
	}

	/**
	 * 滚动delta像素，越过整项时改变当前项
	 */
	public static void doScroll(WheelView view, int delta) {
		view.scrollingOffset += delta;
		// Whole items passed are counted by integer division: itemHeight 72, currentItem 5 and
		// offset 150 give count 2, position 3 and a leftover offset of 6. A non-cyclic wheel stops
		// at its ends: from item 1, the same offset of 150 gives position 0, count 1 and a
		// leftover of 78.
		int count = view.scrollingOffset / view.itemHeight();
		int pos = view.currentItem - count;
		int items = view.adapter.getItemsCount();
		if (view.cyclic) {
			pos = (pos % items + items) % items;
		} else if (pos < 0) {
			count = view.currentItem;
			pos = 0;
		} else if (pos >= items) {
			count = view.currentItem - items + 1;
			pos = items - 1;
		}
		int offset = view.scrollingOffset;
		if (pos != view.currentItem) {
			view.setCurrentItem(pos);
		} else {
			view.invalidate();
		}
		view.scrollingOffset = offset - count * view.itemHeight();
		// Offsets beyond the view height are folded back to between one and two heights: with a
		// height of 360, an offset of 800 becomes 440.
		if (view.scrollingOffset > view.getHeight() && view.getHeight() > 0) {
			view.scrollingOffset = view.scrollingOffset % view.getHeight() + view.getHeight();
		}
	}

	/**
	 * 滚动停止后对齐到最近的项
	 */
	public static void justify(WheelView view) {
		if (view.adapter == null) {
			return;
		}
		view.lastScrollY = 0;
		int offset = view.scrollingOffset;
		int itemHeight = view.itemHeight();
		// Snapping past the midpoint is allowed only when an item exists in that direction, unless
		// the wheel is cyclic.
		boolean needToIncrease = offset > 0 ? view.currentItem > 0 : view.currentItem < view.adapter.getItemsCount() - 1;
		if ((view.cyclic || needToIncrease) && Math.abs(offset) > itemHeight / 2f) {
			if (offset < 0) {
				// Beyond half an item, the target becomes the neighbour, one item height plus one
				// pixel the other way: itemHeight 72 and offset 50 give -23.
				offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
			} else {
				offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
			}
		}
		// A remaining offset of one pixel or less counts as aligned, and scrolling ends at once.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			view.scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			clearMessages(view);
			view.animationHandler.sendEmptyMessage(MESSAGE_JUSTIFY);
		} else {
			view.finishScrolling();
		}
	}
}
