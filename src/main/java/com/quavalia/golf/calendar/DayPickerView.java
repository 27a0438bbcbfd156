/*
 * Configures a vertical ListView of months from XML attributes, each with a default, and hands the
 * rows to SimpleMonthAdapter once a controller is given. The adapter reads firstMonth and
 * lastMonth straight from this view, so these package-private fields set the visible range. A date
 * set before setController also scrolls the list to its month; set after, it is only marked.
 */
package com.quavalia.golf.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;

import com.quavalia.golf.R;

import java.util.Calendar;

/**
 * 日历选择器：从本月起逐月列出，直到控制器getMaxYear()那一年的lastMonth月；点击某天交给DatePickerController。
 * 外观由R.styleable.DayPickerView的属性设置。
 */
public class DayPickerView extends ListView {

	int colorCurrentDay;
	int colorSelectedDayBackground;
	int colorSelectedDayText;
	int colorPreviousDay;
	int colorNormalDay;
	int colorMonthName;
	int colorDayName;
	float textSizeDay;
	float textSizeMonth;
	float textSizeDayName;
	int headerMonthHeight;
	int calendarHeight;
	boolean enablePreviousDay;
	boolean drawRoundRect;
	int firstMonth;
	/**
	 * firstMonth counts from January of the current year, 0-based like Calendar.MONTH, so its
	 * default is this month; lastMonth is the month in the controller's last year, default
	 * Calendar.DECEMBER (11).
	 */
	int lastMonth;

	private SimpleMonthAdapter mAdapter;
	private SimpleMonthAdapter.CalendarDay mSelectedDay;

	public DayPickerView(Context context) {
		this(context, null);
	}

	public DayPickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each attribute falls back to the default given when the layout leaves it out; dimension
		// defaults go through sp and dp so they scale with the display.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
		colorCurrentDay = a.getColor(R.styleable.DayPickerView_colorCurrentDay, Color.rgb(0xFF, 0x98, 0x00));
		colorSelectedDayBackground = a.getColor(R.styleable.DayPickerView_colorSelectedDayBackground,
				Color.rgb(0x2E, 0x8B, 0x57));
		colorSelectedDayText = a.getColor(R.styleable.DayPickerView_colorSelectedDayText, Color.WHITE);
		colorPreviousDay = a.getColor(R.styleable.DayPickerView_colorPreviousDay, Color.rgb(0xBB, 0xBB, 0xBB));
		colorNormalDay = a.getColor(R.styleable.DayPickerView_colorNormalDay, Color.rgb(0x33, 0x33, 0x33));
		colorMonthName = a.getColor(R.styleable.DayPickerView_colorMonthName, Color.rgb(0x33, 0x33, 0x33));
		colorDayName = a.getColor(R.styleable.DayPickerView_colorDayName, Color.rgb(0x99, 0x99, 0x99));
		// Text sizes stay float pixels, while the two heights are rounded to whole pixels by
		// getDimensionPixelSize.
		textSizeDay = a.getDimension(R.styleable.DayPickerView_textSizeDay, sp(16));
		textSizeMonth = a.getDimension(R.styleable.DayPickerView_textSizeMonth, sp(16));
		textSizeDayName = a.getDimension(R.styleable.DayPickerView_textSizeDayName, sp(12));
		headerMonthHeight = a.getDimensionPixelSize(R.styleable.DayPickerView_headerMonthHeight, (int) dp(44));
		calendarHeight = a.getDimensionPixelSize(R.styleable.DayPickerView_calendarHeight, (int) dp(270));
		enablePreviousDay = a.getBoolean(R.styleable.DayPickerView_enablePreviousDay, true);
		drawRoundRect = a.getBoolean(R.styleable.DayPickerView_drawRoundRect, false);
		firstMonth = a.getInt(R.styleable.DayPickerView_firstMonth, Calendar.getInstance().get(Calendar.MONTH));
		lastMonth = a.getInt(R.styleable.DayPickerView_lastMonth, Calendar.DECEMBER);
		// The TypedArray must be recycled once read; nothing may be read from it after this.
		a.recycle();
		setDivider(null);
		setVerticalScrollBarEnabled(false);
	}

	private float sp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
	}

	private float dp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	/**
	 * 设置控制器并显示日历，列表停在选中日期（没有时为本月）所在的月份。
	 */
	public void setController(DatePickerController controller) {
		mAdapter = new SimpleMonthAdapter(getContext(), controller, this);
		if (mSelectedDay != null) {
			mAdapter.setSelectedDay(mSelectedDay);
		}
		setAdapter(mAdapter);
		if (mSelectedDay != null) {
			// Must follow setAdapter, since the position refers to the adapter's rows; a date
			// outside the range lands on the first or last month because getPosition clamps it.
			setSelection(mAdapter.getPosition(mSelectedDay));
		}
	}

	/**
	 * 标出当前选中的日期，month从0开始（同Calendar.MONTH）。
	 */
	public void setCurrentSelectDate(int year, int month, int day) {
		mSelectedDay = new SimpleMonthAdapter.CalendarDay(year, month, day);
		if (mAdapter != null) {
			// Without an adapter the date is only stored, and setController applies it later.
			mAdapter.setSelectedDay(mSelectedDay);
		}
	}
}
