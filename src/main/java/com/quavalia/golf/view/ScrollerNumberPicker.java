/*
 * A vertical picker view that draws its strings around a center band, fades rows with distance,
 * and moves the selection with finger drags. The constructor reads sizes, colors and the row count
 * from attributes, and setData and setDefault clamp selected into the list. onTouchEvent keeps a
 * live drag offset that onDraw adds to every row. On release the drag is turned into whole rows
 * and the offset is reset to zero.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quavalia.golf.R;

import java.util.ArrayList;

/**
 * 滚动选择器：竖排显示一组文字，选中项居中（上下两条线之间）；上下拖动换选中项，松手时停在最近的一项。
 * 外观由R.styleable.NumberPicker的属性设置。
 */
public class ScrollerNumberPicker extends View {

	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Index of the centered row; kept within 0..size-1, and 0 when the list is empty.
	 */
	private int selected;

	private int normalTextColor;
	private float normalTextSize;
	private int selectedTextColor;
	private float selectedTextSize;
	private float unitHeight;
	private int itemNumber;
	private int lineColor;
	private float maskHeight;
	private boolean isEnable;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downY;
	/**
	 * Finger travel in pixels since ACTION_DOWN; it is nonzero only during a drag, and onDraw
	 * shifts every row by it.
	 */
	private float moveOffset;

	public ScrollerNumberPicker(Context context) {
		this(context, null);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		normalTextColor = a.getColor(R.styleable.NumberPicker_normalTextColor, Color.GRAY);
		normalTextSize = a.getDimension(R.styleable.NumberPicker_normalTextSize, sp(14));
		selectedTextColor = a.getColor(R.styleable.NumberPicker_selecredTextColor, Color.BLACK);
		selectedTextSize = a.getDimension(R.styleable.NumberPicker_selecredTextSize, sp(18));
		unitHeight = a.getDimension(R.styleable.NumberPicker_unitHight, dp(40));
		itemNumber = a.getInt(R.styleable.NumberPicker_itemNumber, 5);
		lineColor = a.getColor(R.styleable.NumberPicker_lineColor, Color.LTGRAY);
		// The default mask covers the rows above the center: with 5 items and 40dp rows, 5/2 is 2
		// by integer division, which gives 80dp.
		maskHeight = a.getDimension(R.styleable.NumberPicker_maskHight, unitHeight * (itemNumber / 2));
		isEnable = a.getBoolean(R.styleable.NumberPicker_isEnable, true);
		a.recycle();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	private float sp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
	}

	private float dp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	public void setData(ArrayList<String> data) {
		dataList = data == null ? new ArrayList<String>() : data;
		// The old index is kept when it is still valid and clamped otherwise; for an empty list
		// size-1 is -1, and max turns that into 0.
		selected = Math.max(0, Math.min(selected, dataList.size() - 1));
		invalidate();
	}

	/** 选中第index项 */
	public void setDefault(int index) {
		selected = Math.max(0, Math.min(index, dataList.size() - 1));
		invalidate();
	}

	public int getSelected() {
		return selected;
	}

	/** 选中项的文字，没有数据时为"" */
	public String getSelectedText() {
		return dataList.isEmpty() ? "" : dataList.get(selected);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Preferred height is one unit per visible row, so 5 rows of 40dp ask for 200dp, subject
		// to the parent's spec.
		int height = (int) (unitHeight * itemNumber);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		for (int i = 0; i < dataList.size(); i++) {
			// Row i sits (i - selected) units from the center, plus the drag offset.
			float y = centerY + (i - selected) * unitHeight + moveOffset;
			// Rows more than one unit outside the view are skipped; that one unit of slack still
			// lets partly visible rows draw.
			if (y < -unitHeight || y > getHeight() + unitHeight) {
				continue;
			}
			// The large selected style is used only at rest, so during a drag every row draws in
			// the normal style.
			boolean isSelected = i == selected && moveOffset == 0;
			paint.setColor(isSelected ? selectedTextColor : normalTextColor);
			paint.setTextSize(isSelected ? selectedTextSize : normalTextSize);
			// 离中线越远越淡，遮罩高度内逐渐透明
			float distance = Math.abs(y - centerY);
			// Alpha falls linearly with distance over maskHeight plus one unit and stops at 20%:
			// with an 80 px mask and 40 px units, a row 60 px away gets 255 * 0.5 = 127.
			int alpha = maskHeight <= 0 ? 255 : (int) (255 * Math.max(0.2f, 1 - distance / (maskHeight + unitHeight)));
			paint.setAlpha(alpha);
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Subtracting half of ascent plus descent centers the glyphs on y, instead of using y
			// as the baseline.
			canvas.drawText(dataList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
		}
		paint.setColor(lineColor);
		// setColor took its alpha from lineColor, and this forces the lines fully opaque.
		paint.setAlpha(255);
		paint.setStrokeWidth(dp(1));
		// The two lines bound the center row, half a unit above and half a unit below the middle.
		canvas.drawLine(0, centerY - unitHeight / 2, getWidth(), centerY - unitHeight / 2, paint);
		canvas.drawLine(0, centerY + unitHeight / 2, getWidth(), centerY + unitHeight / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or empty declines the gesture, so its later events do not
		// arrive here.
		if (!isEnable || dataList.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				moveOffset = 0;
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				moveOffset = event.getY() - downY;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Dragging up selects later items: a 100 px upward drag with 40 px units gives
				// -(-100)/40 = 2.5, which rounds to 3 steps, and the result is then clamped to the
				// list.
				int steps = Math.round(-(event.getY() - downY) / unitHeight);
				selected = Math.max(0, Math.min(selected + steps, dataList.size() - 1));
				moveOffset = 0;
				invalidate();
				break;
		}
		return true;
	}
}
