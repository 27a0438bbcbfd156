/*
 * TextView that centres its left drawable and text together as one block. At construction a left
 * drawable switches gravity to left, and onDraw then shifts the canvas by the space left over;
 * without one, drawing is left to TextView.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左边的图片和文字一起居中显示的TextView
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		this(context, null);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (getCompoundDrawables()[0] != null) {
			// Left gravity gives a known start from which onDraw shifts the block to the middle.
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			float bodyWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth()
					+ getCompoundDrawablePadding();
			int save = canvas.save();
			// Shift is half the free width minus left padding; e.g. width 200, body 120, padding
			// 10 moves by 30, so the block spans 40 to 160.
			canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
			super.onDraw(canvas);
			canvas.restoreToCount(save);
		} else {
			super.onDraw(canvas);
		}
	}
}
