/*
 * Tests the order detail screen on orders made by booking park 1 through the order form and paying
 * from the wallet. paidOrder drives OrderTest's booking helpers, the pay-password entry and the
 * passing of time. It then reads the stored order by the id handed to PaySuccessInfoActivity. open
 * starts the detail screen with that id and waits until it shows the order's number, so each test
 * sees loaded data. The tests cancel an order, with and without the refund note, delete it once
 * cancelled, and follow the place row to the park.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.BallparkBookOrderEditActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.activity.page5.OrderDetailActivity;
import com.quavalia.golf.view.CustomAlertDialog;

import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An order's detail: cancelling (with the refund note where it applies), deleting, and its place. */
public class OrderDetailTest extends BookingTestBase {

    /** A price of park 1 booked and paid by wallet for a weekday some days ahead: the order. */
    private static Map<String, Object> paidOrder(String time) throws Exception {
        // weekdayFrom(6) keeps the play day a weekday at least six days off, so weekday prices
        // apply and the day is well outside the 24-hour refund window named in the cancel note.
        BallparkBookOrderEditActivity form = OrderTest.form(
                OrderTest.book("1", "球场直供", weekdayFrom(6), time, BallparkBookOrderEditActivity.class));
        ((android.widget.RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        // The pay password must equal the one login gave the user, which every test here sets to
        // 135790.
        enterPayPassword("135790");
        passTime(1000);
        waitFor(form::isFinishing);
        // next asserts that PaySuccessInfoActivity was the screen started, and its order_id extra
        // is the key used to fetch the server's order map.
        return PayCore.order(server, next(form, PaySuccessInfoActivity.class).getStringExtra("order_id"));
    }

    private static OrderDetailActivity open(Map<String, Object> order) {
        OrderDetailActivity d = start(OrderDetailActivity.class, extras("order_id", String.valueOf(order.get("id"))));
        // Polls until the order-number field equals the order's orderNum, so the detail has loaded
        // from the server before any caller reads or presses its views.
        waitFor(() -> order.get("orderNum").equals(text(d.getWindow().getDecorView(), R.id.order_detail_text_order_nums)));
        return d;
    }

    @Test
    public void aFullyPaidOrderIsCancelledAfterTheRefundNoteThenDeleted() throws Exception {
        String user = login(0, "2000", "135790");
        Map<String, Object> order = paidOrder("8:30-9:00");
        // 2000 − 1320 leaves 680 paid, the same 680.0 per player that the refund note quotes.
        assertEquals(new BigDecimal("1320.00"), PayCore.balance(server, user));

        OrderDetailActivity detail = open(order);
        assertEquals("全额付款", text(detail.getWindow().getDecorView(), R.id.order_detail_text_payment));
        assertEquals("取消订单", text(detail.getWindow().getDecorView(), R.id.order_btn_cancel));
        detail.findViewById(R.id.order_btn_cancel).performClick();
        // The first answer confirms the cancel. A fully paid order then shows a second dialog
        // carrying the refund note, which is read and confirmed in turn.
        answer(true);
        assertEquals("退款申请需要提前24小时，若取消则扣680.0元/位", text(dialog().getWindow().getDecorView(), R.id.text_content));
        answer(true);
        waitFor(detail::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // delStatus is read from the same map paidOrder returned.
        assertEquals(1, order.get("delStatus"));
        // The whole 680 returns to the wallet, restoring 2000.00.
        assertEquals(new BigDecimal("2000.00"), PayCore.balance(server, user));

        OrderDetailActivity again = open(order);
        // A cancelled order reopens with the same button now labelled for deletion.
        assertEquals("删除订单", text(again.getWindow().getDecorView(), R.id.order_btn_cancel));
        again.findViewById(R.id.order_btn_cancel).performClick();
        answer(true);
        waitFor(again::isFinishing);
        // After deletion, looking the order up by its orderNum finds nothing.
        assertNull(PayCore.order(server, (String) order.get("orderNum")));
    }

    @Test
    public void aPartPrepaidOrderIsCancelledWithoutTheRefundNote() throws Exception {
        login(0, "2000", "135790");
        Map<String, Object> order = paidOrder("13:00-13:30"); // the afternoon's part prepay
        // tradeType 2 marks the afternoon slot's part prepay, as opposed to the full payment of
        // the morning slot.
        assertEquals(2, order.get("tradeType"));
        OrderDetailActivity detail = open(order);
        detail.findViewById(R.id.order_btn_cancel).performClick();
        // One confirmation is enough here, because this order gets no refund-note dialog before it
        // finishes.
        answer(true);
        waitFor(detail::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrdersPlaceRowOpensThePark() throws Exception {
        login(0, "2000", "135790");
        OrderDetailActivity detail = open(paidOrder("8:30-9:00"));
        detail.findViewById(R.id.item_ballpark_name).performClick();
        Intent park = next(detail, BallParkBookQueryDetailActivity.class);
        // The place row opens park 1, the park the order was booked at.
        assertEquals("1", park.getStringExtra("ballpark_id"));
        CustomAlertDialog.dismissDialog();
    }
}
