/*
 * Callbacks for reporting a chosen day or day range, plus getMaxYear for the year limit.
 */
package com.quavalia.golf.calendar;

/**
 * 日历选择器控制接口类
 */
public interface DatePickerController {

    void onDayOfMonthSelected(int day, int month, int year);
    
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
    
    int getMaxYear();
}
