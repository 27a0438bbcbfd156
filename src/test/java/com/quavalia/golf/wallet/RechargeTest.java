/*
 * Tests the wallet overview and recharging through `PayActivity` by Alipay, WeChat and UnionPay,
 * checking the orders and wallet on the server. Each recharge test creates a new user and opens
 * the pay screen from the balance screen's button. It types an amount and presses pay; each
 * attempt that passes the amount check adds one order for the user. Failed or pending attempts
 * leave their order unpaid and the balance unchanged. A paid one closes the screen into
 * `ChargeInfoActivity`, which `assertCharged` checks along with the server balance.
 */
package com.quavalia.golf.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AccountManageActivity;
import com.quavalia.golf.activity.page5.AccountRechargeActivity;
import com.quavalia.golf.activity.page5.ChargeInfoActivity;
import com.quavalia.golf.activity.page5.PayActivity;
import com.quavalia.golf.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet overview and recharging it by the three billing ways. */
public class RechargeTest extends WalletTestBase {

    /**
     * `orders()` and `assertCharged` read this field, so each test sets it first.
     */
    private String userId;

    private List<Map<String, Object>> orders() {
        // All orders of the user, whatever their status; the tests index them in the order `where`
        // returns them.
        return server.db.where(PayCore.ORDERS, o -> Db.same(o.get("appUserId"), userId));
    }

    /** The recharge screen as the balance screen's button opens it. */
    private PayActivity openPay() {
        AccountRechargeActivity balance = Robolectric.buildActivity(AccountRechargeActivity.class).setup().get();
        balance.findViewById(R.id.account_btn_recharge).performClick();
        return Robolectric.buildActivity(PayActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
    }

    private static void pay(PayActivity pay, String money) {
        ((EditText) pay.findViewById(R.id.pay_edit_money)).setText(money);
        pay.findViewById(R.id.btn_goto_pay).performClick();
    }

    /** After a paid recharge: the screen closes into ChargeInfoActivity, which shows the amount. */
    private void assertCharged(PayActivity pay, String money, String balance) {
        waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // Skips any other activity started before `ChargeInfoActivity`.
        while (!ChargeInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(pay).getNextStartedActivity();
        }
        assertEquals(money, next.getStringExtra("money"));
        ChargeInfoActivity info = Robolectric.buildActivity(ChargeInfoActivity.class, next).setup().get();
        assertEquals("恭喜 ！  您已经成功充值钱包¥" + money,
                ((TextView) info.findViewById(R.id.charge_success_info)).getText().toString());
        // The balance is read from the server's wallet row, not from any screen.
        assertEquals(balance, PayCore.wallet(server, userId).get("accountSpare"));
    }

    @Test
    public void overviewShowsTheBalanceAndCardCountFromTheServer() {
        userId = id(newUserLoggedIn());
        PayCore.credit(server, userId, new BigDecimal("88.5"), PayCore.RECORD_RECHARGE, "");
        server.db.insert("bankCards", Db.row("appUserId", userId, "bankNumber", "6222020200112233445",
                "openingBank", "中国银行", "delStatus", "0"));
        AccountManageActivity overview = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        TextView balance = overview.findViewById(R.id.text_blanace);
        waitFor(() -> balance.getText().length() > 0);
        // The credit of 88.5 is shown with two decimals, as ¥88.50.
        assertEquals("¥88.50", balance.getText().toString());
        assertEquals("1", ((TextView) overview.findViewById(R.id.text_bank_nums)).getText().toString());

        overview.findViewById(R.id.account_item_balance).performClick();
        AccountRechargeActivity recharge = Robolectric.buildActivity(AccountRechargeActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        TextView shown = recharge.findViewById(R.id.account_text_balance);
        // The balance screen shows the same amount without the currency sign.
        waitFor(() -> "88.50".equals(shown.getText().toString()));
    }

    @Test
    public void alipay_emptyAmountRefused_unpaidSaysSo_pendingSaysSo_paidGrowsTheBalance() {
        userId = id(newUserLoggedIn());
        PayActivity pay = openPay();

        // An empty amount is refused before any order is created.
        pay(pay, "");
        assertEquals("请输入充值金额", toast());
        assertEquals(0, orders().size());

        // No status is set on `PayTask`, so the payment answers 6001. The order is still created,
        // stays unpaid and adds nothing to the balance.
        pay(pay, "50");
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(1, orders().size());
        assertEquals(PayCore.UNPAID, orders().get(0).get("payStatus"));
        assertEquals("0.00", PayCore.wallet(server, userId).get("accountSpare"));

        // With "8000" the screen reports that the result is being confirmed.
        PayTask.setNextResultStatus("8000");
        pay(pay, "50");
        waitFor(() -> "支付结果确认中".equals(toast()));

        PayTask.setNextResultStatus("9000");
        pay(pay, "50");
        // Only the third, paid order counts, so the balance is 50.00 and not 150.
        assertCharged(pay, "50", "50.00");
        assertEquals(PayCore.PAID, orders().get(2).get("payStatus"));
    }

    @Test
    public void wechat_notInstalledLeavesItUnpaid_paidGrowsTheBalance() {
        userId = id(newUserLoggedIn());
        PayActivity pay = openPay();
        ((RadioGroup) pay.findViewById(R.id.pay_radioGroup_payway)).check(R.id.pay_radioBtn_weixin);

        // Without a result set, WeChat is reported as not installed. The order has already been
        // created with `payType` "1" and stays unpaid.
        pay(pay, "30");
        waitFor(() -> "未安装微信客户端".equals(toast()));
        assertEquals("1", orders().get(0).get("payType"));
        assertEquals(PayCore.UNPAID, orders().get(0).get("payStatus"));

        WXAPIFactory.setNextPayResult(0);
        pay(pay, "30");
        // The second order appearing shows the second attempt got as far as the server.
        waitFor(() -> orders().size() == 2);
        Intent wx = null;
        // Each pass calls `waitFor` before looking again, until the pay screen has started
        // `WXPayEntryActivity`.
        while (wx == null) {
            waitFor(() -> true);
            wx = shadowOf(pay).getNextStartedActivity();
        }
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Building `WXPayEntryActivity` with that intent hands WeChat's result back to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        assertCharged(pay, "30", "30.00");
        waitFor(() -> true);
        assertEquals("支付成功", toast()); // reported once: no refusal of a second report
    }

    @Test
    public void unionPay_noPluginLeavesItUnpaid_paidGrowsTheBalance() {
        userId = id(newUserLoggedIn());
        PayActivity pay = openPay();
        ((RadioGroup) pay.findViewById(R.id.pay_radioGroup_payway)).check(R.id.pay_radioBtn_unionPay);

        // Without a result set, the UnionPay plugin is reported as missing; the order with
        // `payType` "3" stays unpaid.
        pay(pay, "20");
        waitFor(() -> "未安装银联支付控件".equals(toast()));
        assertEquals(PayCore.UNPAID, orders().get(0).get("payStatus"));
        assertTrue(orders().get(0).get("payType").equals("3"));

        UPPayAssistEx.setNextPayResult("success");
        pay(pay, "20");
        assertCharged(pay, "20", "20.00");
    }
}
