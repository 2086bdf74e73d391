/*
 * Builds an info row from three TextViews (left, content, right), each styled from the
 * ItemInfoLayout XML attributes for text, color, bold and size, then added in that order with
 * wrap-content size. There is only the XML constructor, and afterwards the string getters and
 * setters read or replace each view's text directly.
 */
package com.ats.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.R;

public class ItemInfoLayout extends LinearLayout {
	/**
	 * Starts as a size in sp; the constructor overwrites it in place with its pixel value, so
	 * after construction it holds pixels.
	 */
	private int textSize = 12;
	private TextView leftTextView;
	private TextView contentTextView;
	private TextView rightTextView;
	public ItemInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		 this.setClickable(true);
		 leftTextView = new TextView(context);
		 contentTextView = new TextView(context);
		 rightTextView = new TextView(context);
		 DisplayMetrics dm = getResources().getDisplayMetrics();

		 TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ItemInfoLayout);
		 CharSequence leftText = typedArray.getText(R.styleable.ItemInfoLayout_leftText);
		 CharSequence content = typedArray.getText(R.styleable.ItemInfoLayout_content);
		 CharSequence rightText = typedArray.getText(R.styleable.ItemInfoLayout_rightText);
		 // Shared fallback color for any of the three color attributes left unset.
		 int defaultTextColor = getResources().getColor(R.color.text_color_999999);
		 int leftTextColor = typedArray.getColor(R.styleable.ItemInfoLayout_leftTextColor,defaultTextColor);
		 int contentTextColor = typedArray.getColor(R.styleable.ItemInfoLayout_contentTextColor,defaultTextColor);
		 int rightTextColor = typedArray.getColor(R.styleable.ItemInfoLayout_rightTextColor,defaultTextColor);
		 boolean leftTextStyle = typedArray.getBoolean(R.styleable.ItemInfoLayout_leftTextStyle,false);
		 boolean contentTextStyle = typedArray.getBoolean(R.styleable.ItemInfoLayout_contentTextStyle,false);
		 boolean rightTextStyle = typedArray.getBoolean(R.styleable.ItemInfoLayout_rightTextStyle,false);
		 // Converts 12 sp to pixels for the current display; e.g. a density scale of 2.0 with font
		 // scale 1.0 gives 24, and the int cast truncates any fraction.
		 textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize, dm);
		 // Size attributes come back in pixels, and so does the default, which is why setTextSize
		 // below uses COMPLEX_UNIT_PX rather than sp, so the size is not scaled a second time.
		 float leftTextDimension = typedArray.getDimensionPixelSize(R.styleable.ItemInfoLayout_leftTextDimension, textSize);
		 float contentTextDimension = typedArray.getDimensionPixelSize(R.styleable.ItemInfoLayout_contentTextDimension, textSize);
		 float rightTextDimension = typedArray.getDimensionPixelSize(R.styleable.ItemInfoLayout_rightTextDimension, textSize);
		 // Recycle only after every attribute is read; the TypedArray must not be used afterwards.
		 typedArray.recycle();
		 leftTextView.setText(leftText);
		 leftTextView.setTextColor(leftTextColor);
		 leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextDimension);
		 if (leftTextStyle) {//是否加粗
			 // Fake bold thickens the strokes on the paint instead of switching the typeface.
			 leftTextView.getPaint().setFakeBoldText(true);
		 }
		 contentTextView.setText(content);
		 contentTextView.setTextColor(contentTextColor);
		 contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextDimension);
		 if (contentTextStyle) {//是否加粗
			 contentTextView.getPaint().setFakeBoldText(true);
		 }
		 rightTextView.setText(rightText);
		 rightTextView.setTextColor(rightTextColor);
		 rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextDimension);
		 if (rightTextStyle) {//是否加粗
		 	rightTextView.getPaint().setFakeBoldText(true);
		 }
		 // The order of these addView calls sets the children's order within the layout.
		 addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		 addView(contentTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		 addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	public void setContent(String content) {
		contentTextView.setText(content);
	}
	
	/**
	 * Converts the view's CharSequence to a String, dropping any span styling.
	 */
	public String getContent() {
		return contentTextView.getText().toString();
	}
	
	public void setLeftText(String leftText) {
		leftTextView.setText(leftText);
	}
	
	public String getLeftText() {
		return leftTextView.getText().toString();
	}
	
	public void setRightText(String rightText) {
		rightTextView.setText(rightText);
	}
	
	public String getRightText() {
		return rightTextView.getText().toString();
	}
	
}
