/*
 * Drives the match screens end to end under Robolectric against the server that GolfTestBase
 * provides. A test builds an activity, taps a view, takes the intent the tap started and builds
 * the next activity from it. It then checks the rendered text and, in most tests, the rows in the
 * server's Db. The helpers chain as login, then matchList, rowOf and openMatch, then openForm, so
 * one call reaches a sign-up form. Started intents come off the application shadow's queue one at
 * a time, so a tap that opens a screen is followed by nextStarted before the next such tap.
 */
package com.quavalia.golf.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.ApplyOnlineActivity;
import com.quavalia.golf.activity.page1.ApplyOnlinePayActivity;
import com.quavalia.golf.activity.page1.MatchActivity;
import com.quavalia.golf.activity.page1.MatchActivityDetailsActivity;
import com.quavalia.golf.activity.page1.MatchSearchActivity;
import com.quavalia.golf.activity.page1.WebViewDetailActivity;
import com.quavalia.golf.activity.page5.OrderListActivity;
import com.quavalia.golf.utils.Tools;

import golfserver.AccountApi;
import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Matches as a new user meets them: the list with its banner, the search, a match's page, signing up
 * for a free match and cancelling, paying a fee by wallet or by a billing way.
 */
public class MatchTest extends GolfTestBase {

    /**
     * Takes the oldest started intent not yet consumed from the application's shadow, or null when
     * no screen was started; a test uses this null to prove that a tap opened nothing.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returning null for a null intent lets assertEquals report which screen was expected instead
     * of failing with a NullPointerException on getComponent.
     */
    private static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Casts the found view, so the id must belong to a TextView (or a subclass such as Button or
     * EditText) inside root, or the call throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A new user logged in on the login screen, once the location has given the city; returns the user's id. */
    private static String login() {
        // The wait holds the test until the location lookup has produced a city; the free sign-up
        // test later finds that city stored on the application row.
        String userId = id(newUserLoggedIn());
        waitFor(() -> Tools.getLocalCity() != null);
        return userId;
    }

    /** The match list as MainFragment and BallParkBookActivity start it, loaded. */
    private static MatchActivity matchList() {
        // setup runs the activity through create, start and resume, which starts the list's load
        // from the server.
        final MatchActivity list = Robolectric.buildActivity(MatchActivity.class).setup().get();
        // More than two adapter rows means data has arrived, because the adapter count also
        // includes any header and footer views.
        waitFor(() -> listView(list).getAdapter().getCount() > 2);
        return list;
    }

    private static ListView listView(Activity a) {
        return (ListView) a.findViewById(R.id.match_listView);
    }

    /** The row of the list for the match of that name (rendered through the list's adapter). */
    private static int rowOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // ListView.getAdapter includes header and footer rows, so the loop skips them while
        // keeping i as an adapter position; that position can be passed straight to
        // performItemClick and getView.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Each row is rendered fresh with a null convertView, so the title comes from the
            // adapter's own binding and not from a recycled view.
            if (name.equals(text(adapter.getView(i, null, list), R.id.match_text_listitem_title))) {
                return i;
            }
        }
        // An AssertionError fails the test with the missing match name rather than letting a row
        // index of -1 reach getView.
        throw new AssertionError("no row " + name);
    }

    /** Taps the match in the list and opens its page. */
    private static MatchActivityDetailsActivity openMatch(String name) {
        MatchActivity list = matchList();
        ListView lv = listView(list);
        int row = rowOf(lv, name);
        // The row is passed as both position and id, so the click listener receives the same
        // adapter position whichever argument it reads.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        Intent details = nextStarted();
        // The class-name check runs before the build, so a wrong target fails here with a clear
        // message rather than later inside Robolectric.
        assertEquals(MatchActivityDetailsActivity.class.getName(), className(details));
        return Robolectric.buildActivity(MatchActivityDetailsActivity.class, details).setup().get();
    }

    /** Taps "在线报名" on the match's page and opens the form. */
    private static ApplyOnlineActivity openForm(MatchActivityDetailsActivity details) {
        // The apply button's label and action depend on the match and on whether the user has
        // already signed up, so this helper is only used while the page still offers a sign-up.
        details.findViewById(R.id.match_details_btn_apply).performClick();
        Intent form = nextStarted();
        assertEquals(ApplyOnlineActivity.class.getName(), className(form));
        return Robolectric.buildActivity(ApplyOnlineActivity.class, form).setup().get();
    }

    private static List<Map<String, Object>> applies(String userId, String matchId) {
        // Db.same compares the stored values with the plain string ids, so the list can be empty;
        // callers use isEmpty to prove that no sign-up was stored.
        return server.db.where("matchApplies",
                a -> Db.same(a.get("appUserId"), userId) && Db.same(a.get("matchId"), matchId));
    }

    @Test
    public void theListShowsEachMatchWithItsFeeAndStateAndTheBannerOpensItsPage() {
        MatchActivity list = matchList();
        ListView lv = listView(list);
        // The match with a fee shows it in the list with two decimals and a per-person suffix, as
        // "￥680.00/人".
        View paid = lv.getAdapter().getView(rowOf(lv, "春季会员杯高尔夫邀请赛"), null, lv);
        assertEquals("￥680.00/人", text(paid, R.id.match_text_listitem_toll));
        assertEquals("报名中", text(paid, R.id.match_text_listitem_status));
        View free = lv.getAdapter().getView(rowOf(lv, "新手友谊赛"), null, lv);
        assertEquals("免费", text(free, R.id.match_text_listitem_toll));
        assertEquals("报名截止", text(lv.getAdapter().getView(rowOf(lv, "城市精英挑战赛"), null, lv),
                R.id.match_text_listitem_status));
        assertEquals("进行中", text(lv.getAdapter().getView(rowOf(lv, "周末双人四球赛"), null, lv),
                R.id.match_text_listitem_status));

        ViewPager banner = list.findViewById(R.id.home_fragment_viewpager);
        waitFor(() -> banner.getAdapter().getCount() > 1);
        // After 1000 ms of simulated time the banner has turned from page 0 to page 1, which the
        // next assertion checks.
        passTime(1000);
        assertEquals(1, banner.getCurrentItem());
        // instantiateItem builds page 2 directly, so its image can be tapped without scrolling the
        // pager there.
        View page = (View) banner.getAdapter().instantiateItem(banner, 2);
        page.findViewById(R.id.banner_img).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewDetailActivity.class.getName(), className(web));
        // The banner hands the detail screen a full URL under the server's base URL, and the
        // WebView screen then loads exactly that URL.
        assertEquals(server.baseUrl() + "competitionController/showActivity.do?id=1", web.getStringExtra("urlId"));
        WebViewDetailActivity screen = Robolectric.buildActivity(WebViewDetailActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("urlId"),
                shadowOf((WebView) screen.findViewById(R.id.webview_detail)).getLastLoadedUrl());
    }

    @Test
    public void searchingByNameFindsTheMatchAndOpensItsPage() {
        MatchActivity list = matchList();
        list.findViewById(R.id.title_new_ib_right).performClick();
        Intent search = nextStarted();
        assertEquals(MatchSearchActivity.class.getName(), className(search));
        MatchSearchActivity screen = Robolectric.buildActivity(MatchSearchActivity.class, search).setup().get();
        ((EditText) screen.findViewById(R.id.match_search_edit)).setText("友谊");
        // Typing alone does not show results; 400 ms of simulated time must pass before the search
        // list is checked.
        passTime(400);
        ListView lv = screen.findViewById(R.id.match_search_listview);
        // Only one of the listed matches contains the text typed above in its name, so exactly one
        // row must come back.
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("新手友谊赛", text(lv.getAdapter().getView(0, null, lv), R.id.match_text_listitem_title));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent details = nextStarted();
        assertEquals(MatchActivityDetailsActivity.class.getName(), className(details));
        // The search result passes the detail page a URL built from the match id, here 2 for the
        // friendly match.
        assertEquals(server.baseUrl() + "competitionController/showActivity.do?id=2", details.getStringExtra("urlId"));

        ((EditText) screen.findViewById(R.id.match_search_edit)).setText("没有这个赛事");
        passTime(400);
        // When no match is found, the count must drop to zero and the empty view must show, so
        // both are checked together.
        waitFor(() -> lv.getAdapter().getCount() == 0
                && screen.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theHomeAndTheOrderOpenAMatchByItsIdAlone() {
        // Only an id is given here, so the page must build the URL with id=2 itself, and it keeps
        // the sign-up bar visible.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MatchActivityDetailsActivity.class)
                .putExtra("ballpark_id", "2");
        MatchActivityDetailsActivity page = Robolectric.buildActivity(MatchActivityDetailsActivity.class, home)
                .setup().get();
        WebView web = page.findViewById(R.id.match_details_webview);
        waitFor(() -> (server.baseUrl() + "competitionController/showActivity.do?id=2")
                .equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.match_details_lay_apply).getVisibility());

        // Opened from an order with the order flag set, the page hides the sign-up bar, because an
        // order already belongs to a sign-up.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), MatchActivityDetailsActivity.class)
                .putExtra("ballpark_id", "1").putExtra("urlId", server.baseUrl() + "competitionController/showActivity.do?id=1")
                .putExtra("order", true);
        MatchActivityDetailsActivity fromOrder = Robolectric.buildActivity(MatchActivityDetailsActivity.class, order)
                .setup().get();
        assertEquals(View.GONE, fromOrder.findViewById(R.id.match_details_lay_apply).getVisibility());
    }

    @Test
    public void signingUpForAFreeMatchShowsOnItsPageAndCanBeCancelled() {
        String userId = login();
        MatchActivityDetailsActivity details = openMatch("新手友谊赛");
        ApplyOnlineActivity form = openForm(details);
        assertEquals("提交报名", text(form.getWindow().getDecorView(), R.id.btn_apply_online));
        ((EditText) form.findViewById(R.id.apply_user_name)).setText("张三");
        form.findViewById(R.id.apply_view_sex).performClick();
        // The sex picker is a dialog, so the latest dialog is the one it just opened; choosing
        // female is stored as "2" in the application row checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_btn_female).performClick();
        waitFor(() -> "女".equals(text(form.findViewById(R.id.apply_view_sex), R.id.item_text_right)));
        form.findViewById(R.id.btn_apply_online).performClick();
        // For a free match, submitting finishes the form with no payment screen in between.
        waitFor(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> apply = applies(userId, "2").get(0);
        assertEquals("张三", apply.get("name"));
        assertEquals("2", apply.get("sex"));
        assertEquals("深圳", apply.get("city"));

        // The page is rebuilt from the same intent so that it loads again and shows the state
        // after the sign-up.
        details = Robolectric.buildActivity(MatchActivityDetailsActivity.class, details.getIntent()).setup().get();
        final MatchActivityDetailsActivity page = details;
        waitFor(() -> "取消报名".equals(text(page.getWindow().getDecorView(), R.id.match_details_btn_apply)));
        assertEquals("您已报名该赛事", text(page.getWindow().getDecorView(), R.id.match_details_txt_state));
        page.findViewById(R.id.match_details_btn_apply).performClick();
        // The negative button only closes the confirm dialog; the positive tap that follows is the
        // one that cancels.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.match_details_btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "在线报名".equals(text(page.getWindow().getDecorView(), R.id.match_details_btn_apply)));
        // Cancelling removes the application row from the server, not just the button state.
        assertTrue(applies(userId, "2").isEmpty());
    }

    @Test
    public void aSignUpNeedsANameAndAPhoneAndAFullMatchTakesNoMore() {
        login();
        ApplyOnlineActivity free = openForm(openMatch("新手友谊赛"));
        ((EditText) free.findViewById(R.id.apply_user_name)).setText("");
        free.findViewById(R.id.btn_apply_online).performClick();
        waitFor(() -> "请输入你的姓名".equals(ShadowToast.getTextOfLatestToast()));
        // The missing-name toast leaves the form open, so the user can correct the input and
        // submit again.
        assertFalse(free.isFinishing());

        ApplyOnlineActivity paid = openForm(openMatch("企业团体邀请赛"));
        // A match with a fee shows "下一步" instead of "提交报名", because submitting leads on to
        // payment.
        assertEquals("下一步", text(paid.getWindow().getDecorView(), R.id.btn_apply_online));
        ((EditText) paid.findViewById(R.id.apply_user_name)).setText("李四");
        ((EditText) paid.findViewById(R.id.apply_user_phone)).setText("");
        paid.findViewById(R.id.btn_apply_online).performClick();
        assertEquals("请输入你的手机号", ShadowToast.getTextOfLatestToast());
        // With no phone number the form starts nothing, so the queue of started intents stays
        // empty.
        assertNull(nextStarted());

        // the one place of this match is taken by another user: it shows full and refuses a sign-up
        String other = (String) AccountApi.addUser(server, "13600000001", "golf2024").get("id");
        // The row is added straight to the Db with an empty order number, filling the match
        // without going through payment.
        server.db.insert("matchApplies", Db.row("matchId", "6", "appUserId", other, "orderNum", ""));
        MatchActivity list = matchList();
        ListView lv = listView(list);
        assertEquals("报名已满", text(lv.getAdapter().getView(rowOf(lv, "企业团体邀请赛"), null, lv),
                R.id.match_text_listitem_status));
    }

    @Test
    public void payingTheFeeByWalletNeedsThePayPasswordAndMovesTheBalance() throws Exception {
        String userId = login();
        PayCore.setPayPassword(server, userId, "135790");
        // Start: 1000.00 in the wallet. The fee of 680.00 below leaves 320.00 after a successful
        // payment.
        PayCore.credit(server, userId, new BigDecimal("1000"), PayCore.RECORD_RECHARGE, null);
        ApplyOnlineActivity form = openForm(openMatch("春季会员杯高尔夫邀请赛"));
        ((EditText) form.findViewById(R.id.apply_user_name)).setText("王五");
        form.findViewById(R.id.btn_apply_online).performClick();
        Intent payIntent = nextStarted();
        assertEquals(ApplyOnlinePayActivity.class.getName(), className(payIntent));
        // The form finishes as the pay screen opens, so going back does not return to a form that
        // was already submitted.
        assertTrue(form.isFinishing());
        final ApplyOnlinePayActivity pay = Robolectric.buildActivity(ApplyOnlinePayActivity.class, payIntent).setup().get();
        waitFor(() -> "(赠送68积分)".equals(text(pay.getWindow().getDecorView(), R.id.dialog_ballpark_book_score)));
        assertEquals("¥680.00", text(pay.getWindow().getDecorView(), R.id.order_pay_txt_price));
        pay.findViewById(R.id.pay_radioBtn_account).performClick();

        pay.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        // A wrong password is refused, and the balance and the sign-up rows stay exactly as they
        // were.
        enterPayPassword("123456");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), PayCore.balance(server, userId));
        assertTrue(applies(userId, "1").isEmpty());

        pay.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        enterPayPassword("135790");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 1000.00 - 680.00 = 320.00, taken from the wallet only when the right password is
        // entered.
        assertEquals(new BigDecimal("320.00"), PayCore.balance(server, userId));
        Map<String, Object> apply = applies(userId, "1").get(0);
        assertEquals("王五", apply.get("name"));
        Map<String, Object> order = PayCore.order(server, (String) apply.get("orderNum"));
        assertEquals(PayCore.PAID, order.get("payStatus"));
        // A match payment is recorded with order type "4"; the order list shows it when the
        // activity tab is selected.
        assertEquals("4", order.get("orderType"));
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        orders.findViewById(R.id.order_radiob_activity).performClick();
        waitFor(() -> true);
        final ListView rows = orders.findViewById(R.id.all_order_listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // The order list shows the original price with a single decimal, "¥680.0", unlike the two
        // decimals on the pay screen.
        assertEquals("原价:¥680.0", text(rows.getAdapter().getView(0, null, rows), R.id.item_all_order_original_price));

        // cancelling a paid sign-up gives the fee back to the wallet
        final MatchActivityDetailsActivity page = openMatch("春季会员杯高尔夫邀请赛");
        waitFor(() -> "取消报名".equals(text(page.getWindow().getDecorView(), R.id.match_details_btn_apply)));
        page.findViewById(R.id.match_details_btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        // A cancelled paid sign-up loses its application row and gets the full 680.00 back, so the
        // balance returns to 1000.00.
        waitFor(() -> applies(userId, "1").isEmpty());
        assertEquals(new BigDecimal("1000.00"), PayCore.balance(server, userId));
        assertEquals(1, order.get("delStatus"));
    }

    @Test
    public void aBillingWayLeavesTheOrderUnpaidUntilItAnswersPaid() {
        String userId = login();
        ApplyOnlineActivity form = openForm(openMatch("春季会员杯高尔夫邀请赛"));
        ((EditText) form.findViewById(R.id.apply_user_name)).setText("赵六");
        form.findViewById(R.id.btn_apply_online).performClick();
        final ApplyOnlinePayActivity pay = Robolectric.buildActivity(ApplyOnlinePayActivity.class, nextStarted())
                .setup().get();
        // The three ways are tried in order, with the answers that follow them at the same index.
        // Each try creates an order that stays unpaid.
        int[] ways = {R.id.pay_radioBtn_weixin, R.id.pay_radioBtn_unionPay, R.id.pay_radioBtn_aliPay};
        String[] answers = {"未安装微信客户端", "未安装银联支付控件", "支付失败"};
        for (int i = 0; i < ways.length; i++) {
            final String answer = answers[i];
            pay.findViewById(ways[i]).performClick();
            pay.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
            waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        List<Map<String, Object>> orders = server.db.where(PayCore.ORDERS, o -> Db.same(o.get("appUserId"), userId));
        // Three failed attempts leave three unpaid orders and no sign-up, and the pay screen stays
        // open so the user can try again.
        assertEquals(3, orders.size());
        for (Map<String, Object> o : orders) {
            assertEquals(PayCore.UNPAID, o.get("payStatus"));
        }
        assertTrue(applies(userId, "1").isEmpty());
        assertFalse(pay.isFinishing());

        // This sets the result status that the next call through PayTask returns. The assertions
        // that follow show that the pay screen treats it as paid.
        PayTask.setNextResultStatus("9000");
        // The third way is still selected from the last pass of the loop, so this tap pays through
        // it again. It is stored on the sign-up as payType "2".
        pay.findViewById(R.id.order_ballpark_btn_goto_pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> apply = applies(userId, "1").get(0);
        assertEquals("2", apply.get("payType"));
        assertNotNull(PayCore.order(server, (String) apply.get("orderNum")));
        // The new order is looked up from the sign-up's order number, so the assertion checks the
        // order that this payment created, not one of the three unpaid ones.
        assertEquals(PayCore.PAID, PayCore.order(server, (String) apply.get("orderNum")).get("payStatus"));
    }
}
