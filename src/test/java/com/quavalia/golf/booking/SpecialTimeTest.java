/*
 * Drives the special-price booking flow from start to finish against the test server.
 * bookTomorrowsSlot is the shared path: it opens the week screen, checks that the pager starts on
 * tomorrow, picks park 1's slot, follows the started intent to the park's detail screen, books the
 * listed price and returns the order form. Each test logs in, runs that path, then pays one way
 * and reads the stored order back through PayCore. Both tests set the special's buyNum back to 0
 * at the end. The specials table is shared, and the wallet test expects exactly 1 after its own
 * purchase.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.BallparkBookOrderEditActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.activity.page1.SpecialTimeActivity;
import com.quavalia.golf.bean.BallParkPriceModel;
import com.quavalia.golf.bean.SpecialTimeBean;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import golfserver.PayCore;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Special prices: the week's tabs with tomorrow's chosen, a slot opens the park, and booking it. */
public class SpecialTimeTest extends BookingTestBase {

    /** Tomorrow's tab: the 深圳 slot of park 1 opened, its special price booked: the order form. */
    private static BallparkBookOrderEditActivity bookTomorrowsSlot() {
        SpecialTimeActivity week = start(SpecialTimeActivity.class, (android.os.Bundle) null);
        LazyViewPager pager = week.findViewById(R.id.special_time_pager);
        // The expected page is tomorrow's weekday: today's value from Tools.getWeekOfDate plus
        // one, wrapped by % 7. If today's value is 6, the expected item is 0.
        assertEquals((Tools.getWeekOfDate(new Date()) + 1) % 7, pager.getCurrentItem());
        ListView slots = week.findViewById(R.id.special_time_listview);
        waitRow(slots, (SpecialTimeBean b) -> "1".equals(b.getBallParkId()));
        // Park 3's slot is listed beside park 1's, so the day's list holds more than one park.
        assertTrue(row(slots, (SpecialTimeBean b) -> "3".equals(b.getBallParkId())) >= 0);
        clickRow(slots, (SpecialTimeBean b) -> "1".equals(b.getBallParkId()));

        Intent i = next(week, BallParkBookQueryDetailActivity.class);
        // The slot passes type "3", tomorrow's date and its time range to the detail screen. The
        // order form's date line checks the same date and time again.
        assertEquals("3", i.getStringExtra("type"));
        assertEquals(day(1), i.getStringExtra("date"));
        assertEquals("14:00-15:00", i.getStringExtra("time"));
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class, i);
        ListView prices = detail.findViewById(R.id.ballpark_book_listview);
        waitRow(prices, (BallParkPriceModel p) -> true);
        // The price row must end with ¥398. The wallet test later checks that the order's
        // actuallyMoney is 398.0, so the shown price and the charged amount must agree.
        assertTrue(text(rowView(prices, (BallParkPriceModel p) -> true), R.id.item_ballpark_price_text_price)
                .endsWith("¥398"));
        rowView(prices, (BallParkPriceModel p) -> true).findViewById(R.id.item_ballpark_price_btn_book).performClick();
        dialog().findViewById(R.id.dialog_ballpark_book_btn_nextstep).performClick();
        BallparkBookOrderEditActivity form = OrderTest.form(next(detail, BallparkBookOrderEditActivity.class));
        // The form joins the date and the slot's time range with a single space.
        assertEquals(day(1) + " 14:00-15:00", text(form.getWindow().getDecorView(), R.id.edit_order_text_ballpark_date));
        return form;
    }

    @Test
    public void tomorrowsSlotIsBookedByWallet() throws Exception {
        // The last login argument is the same digits entered as the pay password below.
        login(0, "1000", "135790");
        BallparkBookOrderEditActivity form = bookTomorrowsSlot();
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("135790");
        passTime(1000);
        waitFor(form::isFinishing);
        Map<String, Object> order = PayCore.order(server, next(form, PaySuccessInfoActivity.class).getStringExtra("order_id"));
        assertEquals("3", order.get("orderType"));
        assertEquals(398.0, order.get("actuallyMoney"));
        // One wallet purchase must raise the special's buyNum to 1. The next line resets it, so
        // this check also holds when the WeChat test has bought the slot first.
        assertEquals(1L, server.db.byId("specials", String.valueOf(order.get("publicId"))).get("buyNum"));
        server.db.byId("specials", String.valueOf(order.get("publicId"))).put("buyNum", 0L);
    }

    @Test
    public void aWechatPaymentOfASlotReachesThePaySuccessScreen() {
        login(0, null, null);
        BallparkBookOrderEditActivity form = bookTomorrowsSlot();
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_weixin)).setChecked(true);
        // Sets the result the next WeChat payment reports; with 0 the test expects the order to
        // end up PAID with payType "1".
        WXAPIFactory.setNextPayResult(0);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The form's started intent is delivered to WXPayEntryActivity. Only after that activity
        // is set up does the form finish and start the pay-success screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        waitFor(form::isFinishing);
        Map<String, Object> order = PayCore.order(server, next(form, PaySuccessInfoActivity.class).getStringExtra("order_id"));
        assertEquals(PayCore.PAID, order.get("payStatus"));
        assertEquals("1", order.get("payType"));
        server.db.byId("specials", String.valueOf(order.get("publicId"))).put("buyNum", 0L);
    }
}
