/*
 * Drives the main screen's Mine tab under Robolectric in two states. With a user logged in and
 * server rows seeded for the balance and a bank card, it checks the header figures, then clicks
 * each entry and checks which activity that click started. Logged out, it checks that every entry
 * except settings starts the login screen. Each click is read back through nextStarted, which
 * takes the application's next started intent, so each click must be followed at once by its
 * check.
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page5.AccountManageActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.MyBankCardActivity;
import com.quavalia.golf.activity.page5.MyCodePicActivity;
import com.quavalia.golf.activity.page5.MyCollectionActivity;
import com.quavalia.golf.activity.page5.MyFootPrintActivity;
import com.quavalia.golf.activity.page5.MyMembershipActivity;
import com.quavalia.golf.activity.page5.MyMoneyActivity;
import com.quavalia.golf.activity.page5.MyRecommendActivity;
import com.quavalia.golf.activity.page5.OrderListActivity;
import com.quavalia.golf.activity.page5.PackpageOrderActivity;
import com.quavalia.golf.activity.page5.SettingActivity;
import com.quavalia.golf.activity.page5.SettingPayPasswordActivity;
import com.quavalia.golf.activity.page5.UserInfoManageActivity;
import com.quavalia.golf.qrcode.MipcaActivityCapture;

import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab of the main screen: what it shows and where each entry leads, logged in and out. */
public class MineTabTest extends MineTestBase {

    /**
     * Builds and fully sets up a new MainActivity, then clicks the Mine radio button so the tab's
     * views are shown; each call gives a separate activity.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_mine).performClick();
        return main;
    }

    /**
     * The entry's resource name is the assertion message, so a failure says which entry led
     * elsewhere. If the click started nothing, className gives null and the assertion fails.
     */
    private static void assertOpens(MainActivity main, int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        assertEquals(main.getResources().getResourceEntryName(entry), screen.getName(), className(nextStarted()));
    }

    @Test
    public void showsTheUserAndEachEntryOpensItsScreen() {
        Map<String, Object> user = newUserLoggedIn();
        String id = String.valueOf(user.get("id"));
        // Credits 250 to the wallet and inserts one undeleted bank card, so the header should show
        // "250.00" and a card count of "1". The residue is set on the returned user map and should
        // show as "120".
        PayCore.credit(server, id, new BigDecimal("250"), PayCore.RECORD_RECHARGE, "");
        server.db.insert("bankCards", Db.row("appUserId", id, "bankNumber", "6222020000000000001", "delStatus", "0"));
        user.put("residue", "120");

        MainActivity main = mineTab();
        // The header fills in only after a load, so the test waits for the nickname before reading
        // the other figures.
        waitFor(() -> String.valueOf(user.get("nickName")).equals(text(main, R.id.mine_text_username)));
        assertEquals("用户编号:" + user.get("serialNumber"), text(main, R.id.mine_text_user_number));
        assertEquals("250.00", text(main, R.id.mine_text_money));
        assertEquals("120", text(main, R.id.mine_text_score));
        assertEquals("1", text(main, R.id.mine_text_bankcard_nums));

        assertOpens(main, R.id.mine_img_head, UserInfoManageActivity.class);
        assertOpens(main, R.id.mine_ib_scan, MipcaActivityCapture.class);
        assertOpens(main, R.id.mine_ib_code, MyCodePicActivity.class);
        assertOpens(main, R.id.mine_ib_setting, SettingActivity.class);
        assertOpens(main, R.id.mine_layout_account, SettingPayPasswordActivity.class);
        assertOpens(main, R.id.mine_layout_bankcard, MyBankCardActivity.class);
        assertOpens(main, R.id.btn_ball_park_order, OrderListActivity.class);
        assertOpens(main, R.id.btn_ball_park_travelling_order, PackpageOrderActivity.class);
        assertOpens(main, R.id.btn_my_membership, MyMembershipActivity.class);
        assertOpens(main, R.id.btn_my_money, MyMoneyActivity.class);
        assertOpens(main, R.id.btn_my_recommend, MyRecommendActivity.class);
        assertOpens(main, R.id.btn_my_collect, MyCollectionActivity.class);
        assertOpens(main, R.id.btn_my_footprint, MyFootPrintActivity.class);
        // The points entry starts no screen and only shows a toast, so the toast is checked in
        // place of a started intent.
        main.findViewById(R.id.mine_layout_score).performClick();
        assertEquals("此版本暂无积分功能，敬请期待下版本开发", ShadowToast.getTextOfLatestToast());

        // with a pay password set, the account entries open the wallet
        PayCore.setPayPassword(server, id, "123456");
        // A new MainActivity is built after the pay password is set, so its load happens with the
        // password already in place.
        MainActivity again = mineTab();
        waitFor(() -> String.valueOf(user.get("nickName")).equals(text(again, R.id.mine_text_username)));
        assertOpens(again, R.id.btn_my_account, AccountManageActivity.class);
    }

    @Test
    public void loggedOutEveryEntryButSettingsLeadsToLogin() {
        // Clearing the app's shared preferences removes the login, so loading the tab shows the
        // login toast and hides the username.
        App.clearSp();
        MainActivity main = mineTab();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.mine_text_username).getVisibility());
        int[] entries = {R.id.mine_img_head, R.id.mine_ib_scan, R.id.mine_ib_code, R.id.mine_layout_account,
                R.id.mine_layout_score, R.id.mine_layout_bankcard, R.id.btn_ball_park_order,
                R.id.btn_ball_park_travelling_order, R.id.btn_my_collect, R.id.btn_my_footprint, R.id.btn_my_account,
                R.id.btn_my_money, R.id.btn_my_recommend, R.id.btn_my_membership};
        // Fourteen entries, each expected to start LoginActivity. Settings is checked after the
        // loop because it is the one entry that opens without a login.
        for (int entry : entries) {
            assertOpens(main, entry, LoginActivity.class);
        }
        assertOpens(main, R.id.mine_ib_setting, SettingActivity.class);
    }
}
