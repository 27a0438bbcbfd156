/*
 * Books a course price from the park detail screen, where a price row is picked by supplier and
 * confirmed in a dialog. That leads either to an instant desk booking or to the order form. On the
 * form a player name is added, points may be used, and payment goes through the wallet with a pay
 * password or through another payment way. Each test checks what the screens show, and then checks
 * the order rows, balances and points on the server. Started screens are taken as intents and
 * built by hand. The price row 101 changed in one test is put back in its finally block, so later
 * tests see it unchanged.
 */
package com.quavalia.golf.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page1.AddPlayerNameActivity;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.BallparkBookOrderEditActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.OrderDetailActivity;
import com.quavalia.golf.bean.BallParkPriceModel;

import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Booking a park's price: at the desk, or by filling the order and paying by wallet or a billing way. */
public class OrderTest extends BookingTestBase {

    /** The park's detail for a weekday some days ahead, its price of that supplier booked: the next screen. */
    static Intent book(String park, String supplier, int days, Class<? extends Activity> nextScreen) {
        // The default tee time is the 8:30–9:00 slot.
        return book(park, supplier, days, "8:30-9:00", nextScreen);
    }

    static Intent book(String park, String supplier, int days, String time, Class<? extends Activity> nextScreen) {
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", park, "type", "1", "date", day(days), "time", time));
        ListView prices = detail.findViewById(R.id.ballpark_book_listview);
        // The price list is checked until the supplier's row is loaded, and only then is that
        // row's book button tapped.
        waitRow(prices, (BallParkPriceModel p) -> supplier.equals(p.getSupplier()));
        rowView(prices, (BallParkPriceModel p) -> supplier.equals(p.getSupplier()))
                .findViewById(R.id.item_ballpark_price_btn_book).performClick();
        dialog().findViewById(R.id.dialog_ballpark_book_btn_nextstep).performClick();
        // A desk booking closes the detail screen before the success screen starts. The helper
        // waits for that close so the success intent has been started.
        if (nextScreen == PaySuccessInfoActivity.class) {
            waitFor(detail::isFinishing);
        }
        return next(detail, nextScreen);
    }

    /** The order form with its price loaded and a player name added. */
    static BallparkBookOrderEditActivity form(Intent i) {
        BallparkBookOrderEditActivity form = start(BallparkBookOrderEditActivity.class, i);
        // A price text starting with "¥" means the form's price has loaded.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.order_pay_txt_price).startsWith("¥"));
        form.findViewById(R.id.item_play_name).performClick();
        IntentForResult names = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddPlayerNameActivity.class.getName(), names.intent.getComponent().getClassName());
        // The player-name screen is answered with RESULT_OK and the name "张三", as if a name had
        // been entered there.
        shadowOf(form).receiveResult(names.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "张三"));
        // the player-name screen is answered: what the form starts next is the next started screen
        shadowOf(form).clearNextStartedActivities();
        return form;
    }

    @Test
    public void aDeskBookingIsMadeAtOnceAndShowsInTheOrderDetail() {
        String user = login(0, null, null);
        Intent success = book("2", "球场前台", weekdayFrom(4), PaySuccessInfoActivity.class);
        Map<String, Object> order = orders(user).get(0);
        assertEquals(success.getStringExtra("order_id"), order.get("orderNum"));
        // Trade type 3 is paid as soon as it is made, with no payment step.
        assertEquals(3, order.get("tradeType"));
        assertEquals(PayCore.PAID, order.get("payStatus"));

        PaySuccessInfoActivity paid = start(PaySuccessInfoActivity.class, success);
        paid.findViewById(R.id.btn_lookat_order).performClick();
        // The prompt shown after the tap is answered false before the order detail screen starts.
        answer(false);
        Intent d = next(paid, OrderDetailActivity.class);
        assertTrue(d.getBooleanExtra("book_pay", false));
        OrderDetailActivity detail = start(OrderDetailActivity.class, d);
        waitFor(() -> order.get("orderNum").equals(text(detail.getWindow().getDecorView(), R.id.order_detail_text_order_nums)));
        // A desk booking shows pay-at-course as the payment and ¥0.0 as the price.
        assertEquals("球场现付", text(detail.getWindow().getDecorView(), R.id.order_detail_text_payment));
        assertEquals("¥0.0", text(detail.getWindow().getDecorView(), R.id.order_detail_text_price));
    }

    @Test
    public void aVisitorIsSentToLogInToBook() {
        logout();
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "2", "type", "1"));
        ListView prices = detail.findViewById(R.id.ballpark_book_listview);
        waitRow(prices, (BallParkPriceModel p) -> true);
        rowView(prices, (BallParkPriceModel p) -> true).findViewById(R.id.item_ballpark_price_btn_book).performClick();
        dialog().findViewById(R.id.dialog_btn_login).performClick();
        // The login button of the booking dialog leads the visitor to the login screen.
        next(detail, LoginActivity.class);
    }

    @Test
    public void theDoneKeyBetweenPayPasswordDigitsEntersNoDigit() throws Exception {
        // Arguments here: no points, a wallet of 2000, and the pay password 135790.
        String user = login(0, "2000", "135790");
        BallparkBookOrderEditActivity form = form(book("1", "球场直供", weekdayFrom(6), BallparkBookOrderEditActivity.class));
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);
        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(
                pay.findViewById(R.id.keyboard_view), "getOnKeyboardActionListener");
        keys.onKey('1', null);
        keys.onKey(-3, null); // the done key hides the pad; a tap on the boxes brings it back
        // Tapping the password boxes brings the hidden keypad back for the remaining digits.
        pay.findViewById(R.id.dialog_layout_text_pwd).performClick();
        // Together with the earlier '1', these digits make 135790. If the done key had entered a
        // digit, the password would be wrong and the balance would stay at 2000.
        enterPayPassword("35790");
        passTime(1000);
        waitFor(form::isFinishing);
        // One player at 680: 2000 − 680 = 1320.
        assertEquals(new BigDecimal("1320.00"), PayCore.balance(server, user));
    }

    @Test
    public void aWalletOrderTakesPlayersAndPointsAndMovesTheBalance() throws Exception {
        String user = login(5000, "3000", "135790");
        int days = weekdayFrom(5);
        Intent i = book("1", "球场直供", days, BallparkBookOrderEditActivity.class);
        // The form gets the price row's id 101 as ballpark_id, not the park id 1 passed to book.
        assertEquals("101", i.getStringExtra("ballpark_id"));
        BallparkBookOrderEditActivity form = start(BallparkBookOrderEditActivity.class, i);
        waitFor(() -> "¥680.0".equals(text(form.getWindow().getDecorView(), R.id.order_pay_txt_price)));

        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        // Paying without a player name is refused with a toast, and no order is made.
        assertEquals("请填写打球人姓名", ShadowToast.getTextOfLatestToast());

        // A second player doubles the price: 2 × 680 = 1360.
        form.findViewById(R.id.edit_btn_add_nums).performClick();
        waitFor(() -> "¥1360.0".equals(text(form.getWindow().getDecorView(), R.id.order_pay_txt_price)));
        // 5000 points are worth 50.0 here, so 100 points count as one unit of currency.
        assertEquals("可用5000积分抵用50.0元", text(form.getWindow().getDecorView(), R.id.text_use_integral_money));
        form.findViewById(R.id.switch_btn).performClick();
        // Switching points on takes 50 off at once: 1360 − 50 = 1310.
        assertEquals("¥1310.0", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
        form.findViewById(R.id.item_play_name).performClick();
        IntentForResult names = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(names.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "张三"));
        ((RadioButton) form.findViewById(R.id.pay_radioBtn_account)).setChecked(true);

        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("123456");
        passTime(1000);
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password moves no money; the wallet stays at 3000.
        assertEquals(new BigDecimal("3000.00"), PayCore.balance(server, user));

        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("135790");
        passTime(1000);
        waitFor(form::isFinishing);
        Intent success = next(form, PaySuccessInfoActivity.class);
        Map<String, Object> order = PayCore.order(server, success.getStringExtra("order_id"));
        assertEquals(1310.0, order.get("actuallyMoney"));
        assertEquals("0", order.get("orderType"));
        assertEquals("张三", order.get("nickName"));
        // 3000 − 1310 = 1690 is left in the wallet.
        assertEquals(new BigDecimal("1690.00"), PayCore.balance(server, user));
        // 5000 points used, 2 × 68 given
        assertEquals("136", server.db.byId("users", user).get("residue"));
    }

    @Test
    public void thePointsSwitchDoesNothingWhenTheOrderInfoIsRefused() {
        login(5000, null, null);
        BallparkBookOrderEditActivity form = start(BallparkBookOrderEditActivity.class,
                extras("ballpark_id", "999", "type", "1", "date", day(weekdayFrom(5))));
        waitFor(() -> "价格不存在".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.switch_btn).performClick();
        // With no price loaded, the points switch leaves the price text empty.
        assertEquals("", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
    }

    @Test
    public void pointsOffAPriceWithCentsShowTheExactPrice() {
        Map<String, Object> price = server.db.byId("parkPrices", "101");
        // The shared price row is changed for this test only. The finally block restores it to 680
        // as a Long, so later tests see the original price.
        price.put("price", 289.9);
        try {
            login(10000, null, null);
            BallparkBookOrderEditActivity form = form(book("1", "球场直供", weekdayFrom(5), BallparkBookOrderEditActivity.class));
            form.findViewById(R.id.switch_btn).performClick();
            // 10000 points take 100 off: 289.9 − 100 = 189.9.
            assertEquals("¥189.9", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
            form.findViewById(R.id.edit_btn_add_nums).performClick();
            waitFor(() -> text(form.getWindow().getDecorView(), R.id.order_pay_txt_price).startsWith("¥479"));
            // Two players: 2 × 289.9 − 100 = 479.8. The exact text is compared, so a
            // floating-point tail after 479.8 would fail the test.
            assertEquals("¥479.8", text(form.getWindow().getDecorView(), R.id.order_pay_txt_price));
        } finally {
            price.put("price", 680L);
        }
    }

    @Test
    public void theWalletIsOffWhenTheBalanceIsLowAndABillingWayLeavesTheOrderUnpaid() {
        // A balance of 100 is below the 680 price, so the wallet option is disabled and labelled
        // as insufficient.
        String user = login(0, "100", "135790");
        BallparkBookOrderEditActivity form = form(book("1", "球场直供", weekdayFrom(5), BallparkBookOrderEditActivity.class));
        RadioButton wallet = form.findViewById(R.id.pay_radioBtn_account);
        assertFalse(wallet.isEnabled());
        assertEquals("钱包支付  (余额不足)", wallet.getText().toString());

        form.findViewById(R.id.order_ballpark_btn_goto_pay).performClick(); // Alipay, the default
        // The failed payment leaves one unpaid order behind, and the form stays open.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> orders = orders(user);
        assertEquals(1, orders.size());
        assertEquals(PayCore.UNPAID, orders.get(0).get("payStatus"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void backHomeClosesTheBookingScreens() {
        login(0, null, null);
        BallParkBookQueryDetailActivity detail = start(BallParkBookQueryDetailActivity.class,
                extras("ballpark_id", "1", "type", "1"));
        PaySuccessInfoActivity paid = start(PaySuccessInfoActivity.class, extras("order_id", "1"));
        // Going home closes both the detail screen and the success screen, then starts
        // MainActivity.
        paid.findViewById(R.id.btn_goto_home).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(paid.isFinishing());
        next(paid, MainActivity.class);
    }
}
