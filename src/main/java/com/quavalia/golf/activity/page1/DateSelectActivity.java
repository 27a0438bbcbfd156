/*
 * Shows a day picker that starts on today's date and returns the tapped day with result code 300,
 * passing the day in "date", the month as 1 to 12 in "month" and the year in "year". getMaxYear
 * gives the picker this year plus one.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.calendar.DatePickerController;
import com.quavalia.golf.calendar.DayPickerView;
import com.quavalia.golf.calendar.SimpleMonthAdapter;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;

import java.util.Calendar;

public class DateSelectActivity extends BaseActivity implements DatePickerController {
    @Bind(R.id.pickerview)
    DayPickerView dayPickerView;

    private int day;
    private int month;
    private int year;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_date_select;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        java.util.Calendar mCalendar=java.util.Calendar.getInstance();
        mCalendar.setFirstDayOfWeek(16);
        day =mCalendar.get(Calendar.DAY_OF_MONTH);
        year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the picker receives the same form.
        month = mCalendar.get(Calendar.MONTH);
        dayPickerView.setCurrentSelectDate(year, month, day);
        dayPickerView.setController(this);
    }

    @Override
    public int getMaxYear() {
        return year + 1;
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // The date string is split on "/", with the first part read as the month and the second as
        // the day. A day earlier than that in the same month is refused with a toast and nothing
        // is returned. For example, with "5/12", tapping day 11 of month 4 (May) is refused, while
        // day 12 returns.
        String date=Tools.getTomorrowDayDate();
        String mCurr_month=date.split("/")[0];
        String mCurr_day=date.split("/")[1];
        if (month+1==Long.parseLong(mCurr_month)&&day<Long.parseLong(mCurr_day)){
            ToastUtil.showLong(mContext,"只能选择今天以后的日期预订球场");
            return;
        }
        Intent data = new Intent();
        data.putExtra("date", day);
        // Adds one to turn the picker's zero-based month into 1 to 12, matching the check above.
        data.putExtra("month", month + 1);
        data.putExtra("year", year);
        setResult(300, data);
        finish();
    }
}
