/*
 * Drives DateSelectActivity under Robolectric. It scrolls the DayPickerView to the month that
 * holds a chosen day, finds that day's tappable cell and taps it, then reads what the activity
 * reported. A day three days ahead must come back as result code 300, with the year, a month
 * counted from 1 and the day as extras, and the activity must finish. Today must raise the refusal
 * toast and leave the activity open. tapDay depends on find to pick the cell out of the month
 * view's rendered children.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.DateSelectActivity;
import com.quavalia.golf.calendar.DayPickerView;
import com.quavalia.golf.calendar.SimpleMonthAdapter;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Picking a date: the caller gets year, month (from 1) and day; a day before tomorrow is refused. */
public class DateSelectTest extends GolfTestBase {

    /** Taps the day's cell in the month shown by the picker. */
    private static void tapDay(DayPickerView picker, Calendar c) {
        // The adapter maps a CalendarDay to its list row, one row per month. The month passed here
        // is Calendar's month, counted from 0.
        SimpleMonthAdapter adapter = (SimpleMonthAdapter) picker.getAdapter();
        int row = adapter.getPosition(new SimpleMonthAdapter.CalendarDay(
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        // setSelection only requests the row. populateItems then makes the shadow lay out the list
        // so that the month's view exists as a child.
        picker.setSelection(row);
        shadowOf(picker).populateItems();
        // Children are indexed from the first visible row, so the adapter position is shifted by
        // it. For example, row 4 with first visible position 4 gives child 0.
        View month = picker.getChildAt(row - picker.getFirstVisiblePosition());
        View cell = find(month, String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        // performClick returns true only when a click listener ran, so this fails if the matched
        // view is not a tappable day.
        assertTrue(cell.performClick());
    }

    /** The day cell (a row of seven) with that text. */
    private static View find(View v, String text) {
        // Depth-first search that returns the first match in child order. A TextView matches only
        // if three things hold: its text equals the day number, its parent has exactly seven
        // children (one week row), and it has a click listener. Other views showing the same
        // number are passed over.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        } else if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)
                && ((ViewGroup) v.getParent()).getChildCount() == 7 && v.hasOnClickListeners()) {
            return v;
        }
        return null;
    }

    private static DateSelectActivity open() {
        return Robolectric.buildActivity(DateSelectActivity.class).setup().get();
    }

    @Test
    public void aDayFromTomorrowOnIsReturnedAsYearMonthAndDay() {
        DateSelectActivity a = open();
        Calendar day = Calendar.getInstance();
        // Three days ahead is past tomorrow, so the pick is allowed. It may fall in the next
        // month, which tapDay handles by scrolling to that month's row.
        day.add(Calendar.DATE, 3);
        tapDay((DayPickerView) a.findViewById(R.id.pickerview), day);

        // The activity reports a pick with result code 300 rather than RESULT_OK.
        assertEquals(300, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(day.get(Calendar.YEAR), r.getIntExtra("year", 0));
        // Calendar.MONTH counts from 0 and the extra from 1. May, for example, has MONTH 4 and
        // arrives as 5.
        assertEquals(day.get(Calendar.MONTH) + 1, r.getIntExtra("month", 0));
        assertEquals(day.get(Calendar.DAY_OF_MONTH), r.getIntExtra("date", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void todayIsRefusedWithTheMessage() {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // the rule compares within tomorrow's month only
        assumeTrue(today.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH));
        DateSelectActivity a = open();
        tapDay((DayPickerView) a.findViewById(R.id.pickerview), today);

        assertEquals("只能选择今天以后的日期预订球场", ShadowToast.getTextOfLatestToast());
        // A refused day leaves the picker open for another choice.
        assertFalse(a.isFinishing());
    }
}
