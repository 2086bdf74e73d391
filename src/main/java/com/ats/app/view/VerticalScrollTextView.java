/*
 * Paints a list of message titles on the canvas, with the title at index drawn in the larger
 * highlight paint at the view's vertical centre, then walks outward above and below it in the
 * plain paint until the y coordinate leaves the view. onSizeChanged sets the centre coordinates
 * and height that onDraw reads. index, handler and invalidateRunnable are public so the runnables
 * built with this view can reach them.
 */
package com.ats.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.VerticalScrollInvalidateRunnable;
import unnamed.VerticalScrollRunnable;

public class VerticalScrollTextView extends TextView {

	/**
	 * Not null after construction, because initView seeds a one-entry placeholder list. setList
	 * replaces it as given.
	 */
	private List<MessageInfo> messages;
	private float textY ; // 默认文字竖直偏移量
	private float textX ; // 默认文字横向偏移量
	private int viewHeight;
	private Paint textPaint,highlightPaint;
	
	/**
	 * Position of the highlighted title, or -1 to draw no text. Any other value must be a valid
	 * index into messages, since onDraw calls messages.get(index).
	 */
	public int index = 0;
	public Handler handler = new Handler();
	public Runnable invalidateRunnable = new VerticalScrollInvalidateRunnable(this);
	
	public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public VerticalScrollTextView(Context context) {
		super(context);
		initView();
	}
	
	/**
	 * Runs from every constructor. messages has no initializer, so the null check always passes
	 * here and the placeholder title is installed.
	 */
	private void initView() {
		setFocusable(true);
		if(null == messages) {
			messages = new ArrayList<MessageInfo>();
			MessageInfo msg = new MessageInfo();
			msg.setTitle("暂无消息");
			messages.add(0, msg);
		}
		textPaint = new Paint();
		textPaint.setAntiAlias(true); // 抗锯齿
		// 设置字体大小
		textPaint.setTextSize(24);
		// 设置字体颜色
		textPaint.setColor(Color.BLACK);
		// 设置字体，并非所有手机通用
		textPaint.setTypeface(Typeface.SERIF); 
		
		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true); // 抗锯齿
		highlightPaint.setColor(getResources().getColor(R.color.app_main));
		highlightPaint.setTextSize(32);
		highlightPaint.setTypeface(Typeface.SANS_SERIF);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0x0EFEFFFF);
		// drawText()参数说明：文字内容，起始X坐标，起始Y坐标，画笔
		Paint otherPaint = textPaint;
		Paint focusedPaint = highlightPaint;
		otherPaint.setTextAlign(Paint.Align.LEFT); // 左对齐
		// With index -1 only the background is painted.
		if(-1 != index) {
			focusedPaint.setTextAlign(Paint.Align.LEFT); // 左对齐
			canvas.drawText(messages.get(index).getTitle(),
					textX, textY, focusedPaint);
			float outTextY = textY ;
			// Walks upward from index and stops once the y coordinate drops below 0.
			for (int i = index-1; i >= 0; i--) {
				// 每次往上偏移一个行间距（当前间距为0）
				outTextY -= 0;
				if(outTextY < 0)
					 break;
				canvas.drawText(messages.get(i).getTitle(),
						textX, outTextY, otherPaint);
			}
			outTextY = textY ;
			// Walks downward from index and stops once the y coordinate passes viewHeight.
			for (int i = index+1; i < messages.size(); i++) {
				// 每次往下偏移一个行间距（当前间距为0）
				outTextY += 0;
				if(outTextY > viewHeight)
					 break;
				canvas.drawText(messages.get(i).getTitle(),
						textX, outTextY, otherPaint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Text is left-aligned, so titles start at the horizontal midpoint. For example, a width
		// of 400 starts text at x 200.
		textX = w * 0.5f;
		viewHeight = h;
		textY = h * 0.5f;
	}

	/**
	 * Returns -1 without touching index. Any other value, even out of range, is stored and
	 * returned as a long, and no redraw is requested.
	 */
	public long updateIndex(int idx) {
		if(-1 == idx)
			return -1;
		else {
			index = idx;
			return idx;
		}
	}

	public List<MessageInfo> getList() {
		return messages;
	}

	public void setList(List<MessageInfo> list) {
		messages = list;
	}

	public float mTouchHistoryY;

	public void updateUI() {
		// Each call starts a separate thread.
		new Thread(new VerticalScrollRunnable(this)).start();
	}
}
