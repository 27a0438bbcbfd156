package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.App;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.ScrollerNumberPicker;

import golfserver.AccountApi;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the booking tests share: a user, starting screens as their callers do, lists and dialogs. */
public abstract class BookingTestBase extends GolfTestBase {

    /**
     * Seeded from the clock so phones differ between runs; e.g. 1234 ms gives 123400, and the
     * first phone is 13700123401.
     */
    private static int phones = (int) (System.currentTimeMillis() % 5000) * 100;

    @Before
    public void located() {
        shadowOf(Looper.getMainLooper()).idle(); // the location stand-in reports 深圳
        assertEquals("深圳", Tools.getLocalCity());
    }

    /** A new user, logged in as LoginActivity leaves the preferences, with points, money and a pay password. */
    protected static String login(int points, String money, String payWord) {
        // Eight zero-padded digits after 137 make an 11-digit phone, as long as the counter stays
        // below 100000000.
        String phone = String.format("137%08d", ++phones);
        Map<String, Object> u = AccountApi.addUser(server, phone, "a12345");
        u.put("residue", String.valueOf(points));
        String id = String.valueOf(u.get("id"));
        if (money != null) {
            // The wallet is credited only when money is given; null leaves it untouched. The same
            // holds for the pay password.
            PayCore.credit(server, id, new BigDecimal(money), PayCore.RECORD_RECHARGE, null);
        }
        if (payWord != null) {
            PayCore.setPayPassword(server, id, payWord);
        }
        // commit writes the preferences at once, so the screen started next already sees the user
        // as logged in.
        App.editor.putBoolean("logined", true).putString("userId", id).putString("mobilePhone", phone)
                .putString("nickName", phone).commit();
        return id;
    }

    protected static void logout() {
        App.clearSp();
    }

    protected static <T extends Activity> T start(Class<T> c, Bundle extras) {
        Intent i = new Intent(App.mContext, c);
        if (extras != null) {
            i.putExtras(extras);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    protected static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        // A trailing key without a value is ignored.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /** The next screen the activity (or the app) started; it must be of the class. */
    protected static Intent next(Activity a, Class<?> c) {
        // Taking the intent consumes it, so a second call sees the one started after it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Index of the first row whose item passes the test (headers and footers count as rows). */
    @SuppressWarnings("unchecked")
    protected static <T> int row(ListView list, Predicate<T> test) {
        ListAdapter a = list.getAdapter();
        // A missing adapter gives -1, as does no match.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object item = a.getItem(i);
            try {
                // Items of another type throw inside the test and are skipped, as are null items.
                if (item != null && test.test((T) item)) {
                    return i;
                }
            } catch (ClassCastException e) {
                // a header or footer row
            }
        }
        return -1;
    }

    protected static <T> void waitRow(final ListView list, final Predicate<T> test) {
        waitFor(() -> row(list, test) >= 0);
    }

    protected static <T> void clickRow(ListView list, Predicate<T> test) {
        int p = row(list, test);
        assertTrue("row listed", p >= 0);
        // The row view is made by the adapter rather than taken from the list's children, so the
        // row need not be on screen.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
    }

    /** The row's view as the list draws it. */
    protected static <T> View rowView(ListView list, Predicate<T> test) {
        int p = row(list, test);
        assertTrue("row listed", p >= 0);
        return list.getAdapter().getView(p, null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        // Pending main-thread work runs first, so a dialog shown by a posted task is the latest.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the CustomAlertDialog's first (positive) or second button. */
    protected static void answer(boolean positive) {
        dialog().findViewById(positive ? R.id.custom_dialog_btn_positive : R.id.custom_dialog_btn_negative)
                .performClick();
    }

    /** The result DateSelectActivity gives for the day that many days from today. */
    protected static Intent dateResult(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Calendar months count from 0, so 1 is added to give 1 to 12.
        return new Intent().putExtra("year", c.get(Calendar.YEAR)).putExtra("month", c.get(Calendar.MONTH) + 1)
                .putExtra("date", c.get(Calendar.DAY_OF_MONTH));
    }

    /** "yyyy-MM-dd" of the day that many days from today. */
    protected static String day(int days) {
        return Tools.dateOpt(days);
    }

    /** Days from today to the next weekday (Monday..Friday) at least that far. */
    protected static int weekdayFrom(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // e.g. landing on a Saturday adds 2 days, to reach Monday.
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }

    protected static List<Map<String, Object>> orders(String userId) {
        return server.db.findAll(PayCore.ORDERS, "appUserId", userId);
    }

    protected static ViewGroup content(Activity a) {
        return (ViewGroup) a.findViewById(android.R.id.content);
    }

    /** Drags the picker of the latest dialog by rows (up: later items) and confirms. */
    protected static void pick(int pickerId, int rows) {
        Dialog d = dialog();
        ScrollerNumberPicker picker = d.findViewById(pickerId);
        // A row is taken as a fifth of the picker's height; e.g. 500 px gives 100 px, so rows = 2
        // lifts the finger 200 px.
        float unit = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // Up at the same x 100 ms later; a positive rows moves the finger up, to later items.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500 - unit * rows, 0));
        d.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
