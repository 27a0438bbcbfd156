/*
 * Seeds paid orders through PayCore wallet payments and checks how the order screens split them.
 * OrderListActivity lists ball-park orders, and match orders after its activity button is clicked,
 * each over three tabs of a LazyViewPager; PackpageOrderActivity lists package orders. Rows are
 * read through the shown tab's ListView, whose adapter counts one extra footer row. Cancel and
 * delete go through a row's option button and a confirm dialog, and their effect is read from the
 * order rows on the server.
 */
package com.quavalia.golf.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.OrderDetailActivity;
import com.quavalia.golf.activity.page5.OrderListActivity;
import com.quavalia.golf.activity.page5.PackpageOrderActivity;
import com.quavalia.golf.wallet.WalletTestBase;
import com.quavalia.golf.widget.LazyViewPager;

import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The order lists: ball-park and match orders, package orders, their tabs, cancel and delete. */
public class OrderListTest extends WalletTestBase {

    private String userId;

    /**
     * The long literal keeps the multiplication in long. day(-3) gives a time three days ago, so
     * that order has passed, while day(8) is still to come.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** A paid order as the booking, package and match modules make them. */
    private Map<String, Object> paidOrder(String type, String name, String playTime, int tradeType) throws Exception {
        // The detail gives park name, play time and trade type. Its refundMoney "20.00" reappears
        // in the cancel note's per-person charge.
        Map<String, Object> detail = Db.row("parkName", name, "playTime", playTime, "tradeType", tradeType,
                "refundTime", 2, "refundMoney", "20.00", "playBallNum", 1, "costPrice", 300);
        // Pays 100 from the wallet with password 123456, so the caller must set that password and
        // a balance first. The order is then read back by its orderNum.
        String orderNum = PayCore.walletOrder(server, userId, "123456", type, new BigDecimal("100"), detail)
                .get("orderNum").toString();
        return PayCore.order(server, orderNum);
    }

    private static ListView shownList(Activity a) {
        return a.findViewById(R.id.all_order_listview);
    }

    /** The rows of the shown tab, once loaded (-1: the tab shows its empty view). */
    private static int rows(Activity a) {
        // Waits until the tab's list exists and either holds more than the footer or its parent
        // shows the empty view. For example, one order gives an adapter count of 2 and a result of
        // 1, while an empty tab gives -1.
        waitFor(() -> shownList(a) != null && (shownList(a).getAdapter() != null && shownList(a).getAdapter().getCount() > 1
                || ((View) shownList(a).getParent()).findViewById(R.id.emptyview) != null));
        View empty = ((View) shownList(a).getParent()).findViewById(R.id.emptyview);
        return empty != null ? -1 : shownList(a).getAdapter().getCount() - 1;
    }

    private static String rowText(Activity a, int position, int id) {
        ListView list = shownList(a);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void tab(Activity a, int index) {
        ((LazyViewPager) a.findViewById(R.id.ballpark_pager)).setCurrentItem(index);
        waitFor(() -> true);
    }

    /**
     * Presses the positive button of the newest dialog; every cancel, refund note and delete is
     * confirmed this way.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
    }

    @Test
    public void ballParkAndMatchOrders_tabsCancelWithRefundNoteDeleteAndDetail() throws Exception {
        userId = id(newUserLoggedIn());
        PayCore.setPayPassword(server, userId, "123456");
        PayCore.credit(server, userId, new BigDecimal("1000"), PayCore.RECORD_RECHARGE, "");
        // Six paid orders of four types plus one unpaid Alipay order. The ball-park list should
        // show the three of types 0 and 3: two upcoming on the second tab and the past one on the
        // third. The package, match and unpaid orders are not among them.
        paidOrder("0", "旧球场", day(-3), 1);
        Map<String, Object> special = paidOrder("3", "特价球场", day(8), 2);
        Map<String, Object> park = paidOrder("0", "新球场", day(10), 1);
        paidOrder("4", "已结束赛事", day(-5), 1);
        paidOrder("4", "报名赛事", day(20), 1);
        paidOrder("2", "套餐", day(5), 1);
        PayCore.createOrder(server, userId, "0", new BigDecimal("50"), PayCore.ALIPAY, Db.row("parkName", "未付"));

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The first row is "新球场", with its 100 total shown as "¥100.0".
        assertEquals(3, rows(orders));
        assertEquals("新球场", rowText(orders, 0, R.id.item_all_order_ballpark_name));
        assertEquals("¥100.0", rowText(orders, 0, R.id.item_all_order_total_price));
        tab(orders, 1);
        assertEquals(2, rows(orders));
        tab(orders, 2);
        assertEquals(1, rows(orders));
        assertEquals("交易成功", rowText(orders, 0, R.id.item_all_order_state));

        // a row opens the order's detail
        tab(orders, 0);
        assertEquals(3, rows(orders));
        // A row click starts OrderDetailActivity with the order number and book_pay true. The
        // detail screen then loads and shows that same number.
        shownList(orders).performItemClick(null, 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(park.get("orderNum"), detail.getStringExtra("order_id"));
        assertTrue(detail.getBooleanExtra("book_pay", false));
        OrderDetailActivity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView orderNum = shown.findViewById(R.id.order_detail_text_order_nums);
        waitFor(() -> park.get("orderNum").equals(orderNum.getText().toString()));

        // full payment: cancelling shows the refund note first; part payment cancels at once
        ListView list = shownList(orders);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_all_order_opt).performClick();
        confirm();
        TextView note = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        assertEquals("退款申请需要提前48小时，若取消则扣20.00元/位", note.getText().toString());
        confirm();
        // Cancellation is read from the server row as delStatus no longer being 0.
        waitFor(() -> !Db.same(park.get("delStatus"), 0));
        waitFor(() -> "删除订单".equals(rowText(orders, 0, R.id.item_all_order_opt)));
        shownList(orders).getAdapter().getView(1, null, shownList(orders)).findViewById(R.id.item_all_order_opt).performClick();
        confirm();
        waitFor(() -> !Db.same(special.get("delStatus"), 0));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.text_content));

        // delete the cancelled one
        shownList(orders).getAdapter().getView(0, null, shownList(orders)).findViewById(R.id.item_all_order_opt).performClick();
        confirm();
        // Deleting removes the order from the server, so looking it up by number gives null, and
        // the list drops to two rows.
        waitFor(() -> PayCore.order(server, park.get("orderNum").toString()) == null);
        waitFor(() -> rows(orders) == 2);

        // the match orders: signed up / ended
        orders.findViewById(R.id.order_radiob_activity).performClick();
        waitFor(() -> true);
        assertEquals(2, rows(orders));
        tab(orders, 1);
        assertEquals(1, rows(orders));
        assertEquals("报名赛事", rowText(orders, 0, R.id.item_all_order_ballpark_name));
        tab(orders, 2);
        assertEquals(1, rows(orders));
        assertEquals("已结束赛事", rowText(orders, 0, R.id.item_all_order_ballpark_name));
    }

    @Test
    public void deletingTheLastOrderLeavesNoRow() throws Exception {
        userId = id(newUserLoggedIn());
        PayCore.setPayPassword(server, userId, "123456");
        PayCore.credit(server, userId, new BigDecimal("1000"), PayCore.RECORD_RECHARGE, "");
        // One order only: cancelling and then deleting it leaves the empty view.
        Map<String, Object> special = paidOrder("3", "特价球场", day(8), 2);

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals(1, rows(orders));
        ListView list = shownList(orders);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_all_order_opt).performClick();
        confirm();
        waitFor(() -> "删除订单".equals(rowText(orders, 0, R.id.item_all_order_opt)));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_all_order_opt).performClick();
        confirm();
        waitFor(() -> ((View) list.getParent()).findViewById(R.id.emptyview) != null);
        assertEquals(1, list.getAdapter().getCount()); // the loading footer only
    }

    @Test
    public void packageOrders_theirTabsAndTheEmptyState() throws Exception {
        userId = id(newUserLoggedIn());
        PayCore.setPayPassword(server, userId, "123456");
        PayCore.credit(server, userId, new BigDecimal("1000"), PayCore.RECORD_RECHARGE, "");
        // One package and one ball-park order. The package list shows only the package, its second
        // tab shows the same upcoming order, and its third tab is empty, so rows gives -1.
        paidOrder("2", "海岛套餐", day(5), 1);
        paidOrder("0", "球场", day(5), 1);

        PackpageOrderActivity packages = Robolectric.buildActivity(PackpageOrderActivity.class).setup().get();
        assertEquals(1, rows(packages));
        assertEquals("海岛套餐", rowText(packages, 0, R.id.item_all_order_ballpark_name));
        tab(packages, 1);
        assertEquals(1, rows(packages));
        tab(packages, 2);
        assertEquals(-1, rows(packages));
        assertNotNull(((View) shownList(packages).getParent()).findViewById(R.id.emptyview));
    }
}
