/*
 * Tests park search and a park's detail screen. BallParkBookActivity collects city, date, time and
 * keyword. Its choices come back through screens started for result, and through the time picker
 * dialog driven by pick. The search starts BallParkQueryActivity, whose row opens
 * BallParkBookQueryDetailActivity with the chosen park, date and time. The detail's prices reload
 * on a new date or time. Its buttons open the map, info, share screens and collection, and
 * collection needs a logged-in user and toggles a row in the server's collections table.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookActivity;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.BallParkBookResultDetailActivity;
import com.quavalia.golf.activity.page1.BallParkMapNavActivity;
import com.quavalia.golf.activity.page1.BallParkQueryActivity;
import com.quavalia.golf.activity.page1.BallParkSearchActivity;
import com.quavalia.golf.activity.page1.BallParkShareActivity;
import com.quavalia.golf.activity.page1.CitySelectActivity;
import com.quavalia.golf.activity.page1.DateSelectActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.bean.BallParkPriceModel;
import com.quavalia.golf.bean.BallParkQureyResultModel;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Searching parks by city, date, time and name; a park's prices, details, map, shares and collecting it. */
public class ParkTest extends BookingTestBase {

    /**
     * Reads the value shown on the right of one of the search form's rows.
     */
    private static String right(View item) {
        return ((TextView) item.findViewById(R.id.item_text_right)).getText().toString();
    }

    /**
     * Clicks a form row and asserts that it started the expected screen for result with the
     * expected request code. It returns that start so the test can feed a result back.
     */
    private static IntentForResult asked(BallParkBookActivity form, int item, Class<?> screen, int requestCode) {
        form.findViewById(item).performClick();
        IntentForResult r = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        return r;
    }

    /**
     * The drawn price text of the row whose supplier matches. It fails the test if no such row is
     * listed.
     */
    private static String price(ListView prices, String supplier) {
        return text(rowView(prices, (BallParkPriceModel p) -> supplier.equals(p.getSupplier())),
                R.id.item_ballpark_price_text_price);
    }

    @Test
    public void theSearchFormFindsTheParkAndItsPricesShow() {
        BallParkBookActivity form = start(BallParkBookActivity.class, (android.os.Bundle) null);
        // Before any choice the city is the located 深圳 and the time is 8:30-9:00.
        assertEquals("深圳", right(form.findViewById(R.id.ballpark_book_item_city)));
        assertEquals("8:30-9:00", right(form.findViewById(R.id.ballpark_book_item_time)));

        // The form uses request code 80 for the city, 3 for the date and 5 for the keyword. Each
        // result is delivered with resultCode 300.
        shadowOf(form).receiveResult(asked(form, R.id.ballpark_book_item_city, CitySelectActivity.class, 80).intent,
                300, new Intent().putExtra("city", "深圳"));
        // A weekday is chosen so the prices checked at the end are weekday prices.
        int days = weekdayFrom(3);
        shadowOf(form).receiveResult(asked(form, R.id.ballpark_book_item_date, DateSelectActivity.class, 3).intent,
                300, dateResult(days));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // The date row shows month and day zero-padded to two digits each, joined by a slash.
        assertEquals(String.format("%02d/%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)),
                right(form.findViewById(R.id.ballpark_book_item_date)));
        form.findViewById(R.id.ballpark_book_item_time).performClick();
        pick(R.id.timepicker, 1); // 5:30-6:00 → 6:00-6:30
        assertEquals("6:00-6:30", right(form.findViewById(R.id.ballpark_book_item_time)));
        // The keyword result carries both the park's name and its id, 3.
        shadowOf(form).receiveResult(asked(form, R.id.ballpark_book_item_keyword, BallParkSearchActivity.class, 5).intent,
                300, new Intent().putExtra("name", "光明森林").putExtra("id", "3"));

        form.findViewById(R.id.btn_begin_search).performClick();
        Intent q = next(form, BallParkQueryActivity.class);
        // The query screen gets the date as year-month-day without zero padding, unlike the form's
        // label.
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                q.getStringExtra("date"));
        BallParkQueryActivity query = start(BallParkQueryActivity.class, q);
        ListView found = query.findViewById(R.id.query_listView);
        waitRow(found, (BallParkQureyResultModel m) -> "3".equals(m.getId()));
        // No other park is found, since the keyword fixed the search to park 3.
        assertEquals(-1, row(found, (BallParkQureyResultModel m) -> !"3".equals(m.getId())));
        assertEquals("520.00", text(rowView(found, (BallParkQureyResultModel m) -> true),
                R.id.query_text_listitem_start_price));
        clickRow(found, (BallParkQureyResultModel m) -> true);

        Intent d = next(query, BallParkBookQueryDetailActivity.class);
        assertEquals("3", d.getStringExtra("ballpark_id"));
        // The detail gets the date in day's zero-padded yyyy-MM-dd form, not the query's unpadded
        // one.
        assertEquals(day(days), d.getStringExtra("date"));
        assertEquals("6:00-6:30", d.getStringExtra("time"));
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class, d);
        ListView prices = detail.findViewById(R.id.ballpark_book_listview);
        // Waits for any price row before reading the title and prices.
        waitFor(() -> row(prices, (BallParkPriceModel p) -> true) >= 0);
        assertEquals("光明森林高尔夫球场", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("平日价 ¥520", price(prices, "球场直供"));
        assertEquals("平日价 ¥624", price(prices, "球场前台"));
    }

    @Test
    public void theParksPricesFollowTheChosenDateAndTime() {
        // Started directly with park 1 and type "1", as a caller would pass them.
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "1", "type", "1"));
        ListView prices = detail.findViewById(R.id.ballpark_book_listview);
        detail.findViewById(R.id.detail_btn_date).performClick();
        IntentForResult date = shadowOf(detail).getNextStartedActivityForResult();
        // Here the date screen uses request code 2, not the search form's 3.
        assertEquals(2, date.requestCode);
        shadowOf(detail).receiveResult(date.intent, 300, dateResult(weekdayFrom(2)));
        waitFor(() -> row(prices, (BallParkPriceModel p) -> "球场直供".equals(p.getSupplier())) >= 0);
        assertEquals("平日价 ¥680", price(prices, "球场直供"));

        detail.findViewById(R.id.detail_btn_time).performClick();
        // Each row is half an hour, so 15 rows move 7.5 hours from 5:30 to 13:00.
        pick(R.id.timepicker, 15); // 5:30-6:00 → 13:00-13:30: the afternoon's part prepay
        // The weekday prefix is stripped before comparing, and the price is polled because it
        // reloads after the time changes.
        waitFor(() -> "¥200".equals(price(prices, "球场直供").replace("平日价 ", "")));
        // At this slot the direct price is a part payment.
        assertEquals("部分付款", text(rowView(prices, (BallParkPriceModel p) -> "球场直供".equals(p.getSupplier())),
                R.id.item_ballpark_price_text_payment));
    }

    @Test
    public void theDetailsMapSharesAndShareSheetOpenFromThePark() {
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "1", "type", "1"));
        // Waits for park 1's title before pressing its buttons.
        waitFor(() -> "深圳湾高尔夫球场".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));

        detail.findViewById(R.id.ballpark_detail_btn_navigation).performClick();
        Intent map = next(detail, BallParkMapNavActivity.class);
        // The map gets the park's coordinates as strings with six decimals.
        assertEquals("22.517600", map.getStringExtra("lat"));
        assertEquals("113.952300", map.getStringExtra("lgt"));

        detail.findViewById(R.id.ballpark_detail_btn_detail).performClick();
        BallParkBookResultDetailActivity info = start(BallParkBookResultDetailActivity.class,
                next(detail, BallParkBookResultDetailActivity.class));
        // Polls until the address has loaded on the info screen.
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.detail_btn_address).contains("滨海大道"));
        assertEquals("球场风格:海滨球场", text(info.getWindow().getDecorView(), R.id.detail_text_style));
        assertEquals("标  准  杆:72", text(info.getWindow().getDecorView(), R.id.detail_text_ball_antenna));
        assertEquals("球道长度:7010码", text(info.getWindow().getDecorView(), R.id.detail_text_fairway_length));
        info.findViewById(R.id.detail_btn_address).performClick();
        // Pressing the address opens the map with the park's name.
        assertEquals("深圳湾高尔夫球场", next(info, BallParkMapNavActivity.class).getStringExtra("ballparkName"));

        detail.findViewById(R.id.btn_ballpark_share).performClick();
        Intent shares = next(detail, BallParkShareActivity.class);
        assertEquals("1", shares.getStringExtra("ballpark_id"));
        // The share list is started from the captured intent to check that it comes up with the
        // park id.
        start(BallParkShareActivity.class, shares);

        detail.findViewById(R.id.ib_btn_share).performClick();
        // The share icon, unlike the shares button, opens a dialog holding a WeChat button.
        assertTrue(dialog().findViewById(R.id.share_dialog_wechat) != null);
    }

    @Test
    public void collectingNeedsLoginAndTogglesTheCollection() {
        // logout clears the preferences, so the screen sees no logged-in user.
        logout();
        BallParkBookQueryDetailActivity visitor = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "2", "type", "1"));
        waitFor(() -> "观澜山地高尔夫俱乐部".equals(text(visitor.getWindow().getDecorView(), R.id.tv_title)));
        visitor.findViewById(R.id.ib_btn_collect).performClick();
        assertEquals("需要登陆后才可以收藏哦", ShadowToast.getTextOfLatestToast());
        // Besides the toast, pressing collect as a visitor starts LoginActivity.
        next(visitor, LoginActivity.class);

        // Only the user id matters here, so no money or pay password is set up.
        String user = login(0, null, null);
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "2", "type", "1"));
        waitFor(() -> "观澜山地高尔夫俱乐部".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        detail.findViewById(R.id.ib_btn_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting adds one row for this user to the server's collections table.
        assertEquals(1, server.db.findAll("collections", "appUserId", user).size());

        detail.findViewById(R.id.ib_btn_collect).performClick();
        // Pressing collect on a collected park opens a dialog, and its cancel-collection button
        // removes the row.
        dialog().findViewById(R.id.select_btn_cancel_collection).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.db.findAll("collections", "appUserId", user).size());
    }
}
