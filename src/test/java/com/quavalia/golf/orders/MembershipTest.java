/*
 * Tests the membership card screen against seeded memberCards rows. It covers the card's fields
 * and use counts, the paged use list, the rules page, the empty state, and renewal through
 * ContinuePayActivity by wallet and by Alipay. Each test sets userId from its new user before
 * addCard inserts a card for it, so that order is required. Renewal is judged by its effects: the
 * wallet balance, the order's pay status and the card's endTime moving on by one year.
 */
package com.quavalia.golf.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.ContinuePayActivity;
import com.quavalia.golf.activity.page5.MembershipSystemActivity;
import com.quavalia.golf.activity.page5.MyMembershipActivity;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.wallet.WalletTestBase;

import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My membership card, its use list and rules page, and renewing its annual fee. */
public class MembershipTest extends WalletTestBase {

    /**
     * JUnit builds a new test instance for each test, so the value set by one test does not carry
     * over into another.
     */
    private String userId;

    /**
     * Inserts one undeleted card for userId with a 1200 annual fee, 3 uses made and 9 left; only
     * endTime varies. The tests read endTime from the returned row after paying.
     */
    private Map<String, Object> addCard(String endTime) {
        return server.db.insert("memberCards", Db.row("appUserId", userId, "cardName", "金卡会籍",
                "cardNumber", "M0001", "cardType", "年卡", "userName", "张三", "annualFee", "1200",
                "useNumber", "3", "surplusNumber", "9", "delStatus", "0", "endTime", endTime));
    }

    /** Started as MineFragment starts it, with the profile in the bundle. */
    private static MyMembershipActivity openCard() {
        // The bundled model is empty, yet the card's fields still appear after loading, so the
        // screen gets the card from the server for the logged-in user.
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_model", new UserInfoModel());
        return Robolectric.buildActivity(MyMembershipActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardItsUseCountPagedUsesAndRules() {
        userId = id(newUserLoggedIn());
        Object cardId = addCard("2099-01-01").get("id");
        // Twelve uses dated 2016-05-11 to 2016-05-22. The newest, "球场12", is expected as the first
        // row.
        for (int i = 1; i <= 12; i++) {
            server.db.insert("memberCardUses", Db.row("cardId", cardId, "cardName", "球场" + i,
                    "useTimes", "1", "useTime", "2016-05-" + (10 + i) + " 08:00:00"));
        }
        MyMembershipActivity card = openCard();
        waitFor(() -> text(card, R.id.membership_txt_name).length() > 0);
        assertEquals("金卡会籍", text(card, R.id.membership_txt_name));
        assertEquals("M0001", text(card, R.id.membership_txt_id));
        assertEquals("张三", text(card, R.id.membership_txt_nickname));
        assertEquals("会籍卡已使用3次，剩余9次", text(card, R.id.member_text_use_nums));

        card.findViewById(R.id.member_text_use_nums).performClick();
        ListView uses = card.findViewById(R.id.member_use_listview);
        // The first page holds 10 rows plus a footer, hence 10 + 1. Selecting row 9, the last of
        // that page, brings in the remaining two, for 12 + 1.
        waitFor(() -> uses.getAdapter() != null && uses.getAdapter().getCount() == 10 + 1);
        assertEquals("球场12", ((TextView) uses.getAdapter().getView(0, null, uses)
                .findViewById(R.id.membership_text_ballpark_name)).getText().toString());
        uses.setSelection(9);
        waitFor(() -> uses.getAdapter().getCount() == 12 + 1);

        card.findViewById(R.id.membership_txt_system).performClick();
        assertEquals(MembershipSystemActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCardShowsTheEmptyStateAndNoRenewal() {
        userId = id(newUserLoggedIn());
        MyMembershipActivity card = openCard();
        // With no card the empty view is added, and the renew button has no text and cannot be
        // clicked.
        waitFor(() -> card.findViewById(R.id.emptyview) != null);
        Button renew = card.findViewById(R.id.btn_right);
        assertEquals("", renew.getText().toString());
        assertFalse(renew.isClickable());
    }

    @Test
    public void renewByWallet_wrongPasswordRefused_rightOneMovesTheBalance() throws Exception {
        userId = id(newUserLoggedIn());
        // With a 1500 balance and a 1200 fee, paying should leave 300.00. A wrong password must
        // leave the balance at 1500.00.
        PayCore.setPayPassword(server, userId, "123456");
        PayCore.credit(server, userId, new BigDecimal("1500"), PayCore.RECORD_RECHARGE, "");
        Map<String, Object> cardRow = addCard("2030-06-30");
        MyMembershipActivity card = openCard();
        waitFor(() -> text(card, R.id.membership_txt_name).length() > 0);
        card.findViewById(R.id.btn_right).performClick();
        ContinuePayActivity pay = Robolectric.buildActivity(ContinuePayActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        // The pay screen shows the card's annual fee as the amount. Checking the account radio
        // button chooses payment from the wallet.
        assertEquals("¥1200", text(pay, R.id.pay_money));
        ((RadioGroup) pay.findViewById(R.id.pay_radioGroup_payway)).check(R.id.pay_radioBtn_account);

        pay.findViewById(R.id.btn_goto_pay).performClick();
        // A wrong password is refused with a toast, and no money moves.
        enterPayPassword("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals("1500.00", PayCore.wallet(server, userId).get("accountSpare"));

        pay.findViewById(R.id.btn_goto_pay).performClick();
        enterPayPassword("123456");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("300.00", PayCore.wallet(server, userId).get("accountSpare"));
        // Renewal adds one year to endTime: 2030-06-30 becomes 2031-06-30.
        assertEquals("2031-06-30", cardRow.get("endTime"));
    }

    @Test
    public void renewByAlipay_unpaidSaysSo_paidIsReportedAndRenews() {
        userId = id(newUserLoggedIn());
        Map<String, Object> cardRow = addCard("2030-06-30");
        MyMembershipActivity card = openCard();
        waitFor(() -> text(card, R.id.membership_txt_name).length() > 0);
        card.findViewById(R.id.btn_right).performClick();
        ContinuePayActivity pay = Robolectric.buildActivity(ContinuePayActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();

        // With no result status set, the Alipay attempt ends in failure: an unpaid order for the
        // card stays on the server and endTime does not move. After the next PayTask status is set
        // to "9000", the retry finishes the screen and the card gains a year.
        pay.findViewById(R.id.btn_goto_pay).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        Map<String, Object> order = server.db.find(PayCore.ORDERS, "cardId", cardRow.get("id"));
        assertNotNull(order);
        assertEquals(PayCore.UNPAID, order.get("payStatus"));
        assertEquals("2030-06-30", cardRow.get("endTime"));

        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.btn_goto_pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("2031-06-30", cardRow.get("endTime"));
    }
}
