/*
 * Turns the range set on DayPickerView into rows, one per month counted from firstMonth of the
 * year the adapter was built, and passes the same SelectedDays to every row. A tap reaches
 * onDayTapped, which always reports the single day first and then either completes a range or
 * starts a new one. Each change calls notifyDataSetChanged so the shown rows are bound again with
 * the new selection.
 */
package com.quavalia.golf.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * DayPickerView的月份列表：每行一个SimpleMonthView。点击某天时按(年, 月, 日)的顺序回调
 * DatePickerController.onDayOfMonthSelected（月从0开始），DateSelectActivity正是按这个顺序实现的；
 * 再点另一天时组成区间，回调onDateRangeSelected。
 */
public class SimpleMonthAdapter extends BaseAdapter implements SimpleMonthView.OnDayClickListener {

	private final Context mContext;
	private final DatePickerController mController;
	private final DayPickerView mPicker;
	/**
	 * Taken once at construction; getCount, getItem and getPosition all count from it, so they
	 * stay consistent with each other.
	 */
	private final int mStartYear;
	private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();

	public SimpleMonthAdapter(Context context, DatePickerController controller, DayPickerView picker) {
		mContext = context;
		mController = controller;
		mPicker = picker;
		mStartYear = Calendar.getInstance().get(Calendar.YEAR);
	}

	@Override
	public int getCount() {
		// Example: firstMonth 3, lastMonth 11 and a max year one after mStartYear give 12 + 11 - 3
		// + 1 = 21 rows; a max year before mStartYear makes the sum negative and the list empty.
		return Math.max(0, (mController.getMaxYear() - mStartYear) * 12 + mPicker.lastMonth - mPicker.firstMonth + 1);
	}

	/** 该行月份的1号 */
	@Override
	public CalendarDay getItem(int position) {
		int months = mPicker.firstMonth + position;
		return new CalendarDay(mStartYear + months / 12, months % 12, 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 某天所在月份的行号 */
	public int getPosition(CalendarDay day) {
		int position = (day.year - mStartYear) * 12 + day.month - mPicker.firstMonth;
		// Clamped into the rows; with no rows getCount() - 1 is -1 and the result is 0.
		return Math.max(0, Math.min(getCount() - 1, position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a SimpleMonthView; every row gets the same
		// mSelectedDays object.
		SimpleMonthView view = convertView instanceof SimpleMonthView ? (SimpleMonthView) convertView
				: new SimpleMonthView(mContext, mPicker, this);
		CalendarDay month = getItem(position);
		view.setMonth(month.year, month.month, mSelectedDays);
		return view;
	}

	public void setSelectedDay(CalendarDay day) {
		mSelectedDays.setFirst(day);
		mSelectedDays.setLast(null);
		notifyDataSetChanged();
	}

	@Override
	public void onDayClick(SimpleMonthView view, CalendarDay day) {
		if (day != null) {
			onDayTapped(day);
		}
	}

	protected void onDayTapped(CalendarDay day) {
		mController.onDayOfMonthSelected(day.year, day.month, day.day);
		// Example: tap the 5th and it becomes first; tap the 9th and it becomes last and the range
		// is reported; a third tap finds last set and starts over with that day. Tapping the first
		// day again keeps it as the only selection.
		if (mSelectedDays.getFirst() != null && mSelectedDays.getLast() == null
				&& !mSelectedDays.getFirst().equals(day)) {
			mSelectedDays.setLast(day);
			mController.onDateRangeSelected(mSelectedDays);
		} else {
			mSelectedDays.setFirst(day);
			mSelectedDays.setLast(null);
		}
		notifyDataSetChanged();
	}

	/** 一天，month从0开始 */
	public static class CalendarDay implements Serializable {
		private static final long serialVersionUID = 1L;

		public int year;
		public int month;
		public int day;

		public CalendarDay(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public Calendar getCalendar() {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month, day);
			return calendar;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof CalendarDay)) {
				return false;
			}
			CalendarDay d = (CalendarDay) o;
			return year == d.year && month == d.month && day == d.day;
		}

		@Override
		public int hashCode() {
			return (year * 12 + month) * 31 + day;
		}

		@Override
		public String toString() {
			// Prints the month 1-based, so month 0, day 5 shows as year-1-5.
			return year + "-" + (month + 1) + "-" + day;
		}
	}

	/** 选中的区间：first为起点，last为终点（未选时为null） */
	public static class SelectedDays<K> implements Serializable {
		private static final long serialVersionUID = 1L;

		private K first;
		private K last;

		public K getFirst() {
			return first;
		}

		public void setFirst(K first) {
			this.first = first;
		}

		public K getLast() {
			return last;
		}

		public void setLast(K last) {
			this.last = last;
		}
	}
}
