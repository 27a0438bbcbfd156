/*
 * Builds one month of a date picker from plain child views: a title line, a row of weekday names,
 * then one row of seven cells for each week. Colours, text sizes, heights and the choice between a
 * rounded or oval selection background all come from the DayPickerView passed in. Taps go to the
 * OnDayClickListener together with this view. setMonth rebuilds every child on each call, so the
 * same view can be reused for another month.
 */
package com.quavalia.golf.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 一个月：月份标题、星期行，以及按星期排开的日期格（星期日在前）。每个日期格是一个可点击的TextView，
 * 今天之前的日期在enablePreviousDay为false时不可点击。
 */
public class SimpleMonthView extends LinearLayout {

	/**
	 * Receives the tapped day with its view; a day before today reaches it only when
	 * enablePreviousDay is set.
	 */
	public interface OnDayClickListener {
		void onDayClick(SimpleMonthView view, SimpleMonthAdapter.CalendarDay day);
	}

	private static final String[] DAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

	private final DayPickerView mPicker;
	private final OnDayClickListener mListener;

	public SimpleMonthView(Context context, DayPickerView picker, OnDayClickListener listener) {
		super(context);
		mPicker = picker;
		mListener = listener;
		setOrientation(VERTICAL);
		setPadding(0, 0, 0, dp(8));
	}

	private int dp(float v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	/** 显示year年month月（month从0开始），selected中的日期标为选中。 */
	public void setMonth(int year, int month, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected) {
		// Clears the previous month's children so that a reused view does not stack two months.
		removeAllViews();
		TextView title = new TextView(getContext());
		// month is 0-based as in Calendar, so month 0 is printed as 1.
		title.setText(year + "年" + (month + 1) + "月");
		title.setGravity(Gravity.CENTER);
		title.setTextColor(mPicker.colorMonthName);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPicker.textSizeMonth);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, mPicker.headerMonthHeight));

		LinearLayout names = newRow();
		for (String name : DAY_NAMES) {
			TextView t = newCell();
			t.setText(name);
			t.setTextColor(mPicker.colorDayName);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPicker.textSizeDayName);
			names.addView(t, cellParams());
		}
		addView(names);

		Calendar today = Calendar.getInstance();
		SimpleMonthAdapter.CalendarDay todayDay = new SimpleMonthAdapter.CalendarDay(today.get(Calendar.YEAR),
				today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		Calendar first = new SimpleMonthAdapter.CalendarDay(year, month, 1).getCalendar();
		// Number of blank cells before day 1, since Sunday is column 0: a month starting on a
		// Wednesday gives DAY_OF_WEEK 4 minus SUNDAY 1, which is 3 blanks.
		int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Ceiling of (blanks + days) / 7: 3 blanks and 31 days give (3 + 31 + 6) / 7 = 5 rows,
		// while a 28-day month starting on Sunday gives 34 / 7 = 4.
		int rows = (offset + days + 6) / 7;
		// The calendar height left after the title is split into seven parts, with a floor of 36dp
		// per row.
		int rowHeight = Math.max(dp(36), (mPicker.calendarHeight - mPicker.headerMonthHeight) / 7);
		for (int r = 0; r < rows; r++) {
			LinearLayout row = newRow();
			for (int c = 0; c < 7; c++) {
				// Day of the month for column c of row r; values below 1 or above days are padding
				// cells that get no text or listener but still take up a column.
				int d = r * 7 + c - offset + 1;
				TextView cell = newCell();
				if (d >= 1 && d <= days) {
					final SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(year, month, d);
					cell.setText(String.valueOf(d));
					cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPicker.textSizeDay);
					// previous picks the grey colour and, unless enablePreviousDay is set, leaves
					// the cell without a click listener.
					boolean previous = day.getCalendar().before(todayDay.getCalendar());
					// Only the first and last selected days are highlighted; days between them
					// keep their normal colours.
					boolean isSelected = day.equals(selected.getFirst()) || day.equals(selected.getLast());
					if (isSelected) {
						GradientDrawable bg = new GradientDrawable();
						bg.setColor(mPicker.colorSelectedDayBackground);
						if (mPicker.drawRoundRect) {
							bg.setCornerRadius(dp(4));
						} else {
							bg.setShape(GradientDrawable.OVAL);
						}
						cell.setBackground(bg);
						cell.setTextColor(mPicker.colorSelectedDayText);
					} else if (day.equals(todayDay)) {
						cell.setTextColor(mPicker.colorCurrentDay);
					} else {
						cell.setTextColor(previous ? mPicker.colorPreviousDay : mPicker.colorNormalDay);
					}
					if (!previous || mPicker.enablePreviousDay) {
						cell.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								mListener.onDayClick(SimpleMonthView.this, day);
							}
						});
					}
				}
				row.addView(cell, cellParams());
			}
			// newRow already set the layout params, so only the height is changed, fixing each
			// week row to rowHeight instead of wrapping its content.
			row.getLayoutParams().height = rowHeight;
			addView(row);
		}
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell() {
		TextView t = new TextView(getContext());
		t.setGravity(Gravity.CENTER);
		return t;
	}

	private LayoutParams cellParams() {
		// Zero width with weight 1 splits the row into seven equal columns whatever the text
		// width.
		LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lp.setMargins(dp(4), dp(2), dp(4), dp(2));
		return lp;
	}
}
