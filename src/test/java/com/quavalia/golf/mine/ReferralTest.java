/*
 * Tests the Mine tab's referral screens against the stub server. It registers a friend through the
 * real register screen using my recommend code, then pays an order in the friend's name. It checks
 * that my screen shows the code, a count of one referral, and the friend's trade totals. It also
 * checks the text of the WeChat invite and the referral notice list, including its read mark. A
 * second test logs in two accounts in turn and checks that the invite link follows the current
 * account.
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.MyRecommendActivity;
import com.quavalia.golf.activity.page5.RecommendListActivity;
import com.quavalia.golf.activity.page5.RegisterActivity;

import golfserver.AccountApi;
import golfserver.Db;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My referrals (the Mine tab's recommend entry): my code, the people I referred, the referral notices, the invite. */
public class ReferralTest extends MineTestBase {

    /** A friend registers on the register screen with the recommend code. */
    private static Map<String, Object> registerWith(String code) {
        // A fresh phone number gives each call a new account, so one test can register several
        // friends.
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_mobile, phone);
        register.findViewById(R.id.btn_next_step).performClick();
        // The latest dialog must be confirmed before the verification step is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        waitFor(() -> register.findViewById(R.id.register_layout_nextstep).getVisibility() == View.VISIBLE);
        // The verification code is read back from the stub server for this phone rather than typed
        // by hand.
        type(register, R.id.et_register_code, server.lastCode(phone));
        type(register, R.id.et_register_pwd, "golf2024");
        type(register, R.id.et_register_recommend_code, code);
        // Registration is submitted only after the agreement box is ticked.
        register.findViewById(R.id.register_cbox_agreement).performClick();
        register.findViewById(R.id.btn_next_register).performClick();
        // Finishing the activity is the sign that registration completed, so the account can then
        // be looked up by phone.
        waitFor(register::isFinishing);
        return AccountApi.byPhone(server, phone);
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convert view makes the adapter build a fresh row each time, so no reused view can
        // affect the text read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The text that the invite of the recommend screen hands to WeChat. */
    private static String shareTheInvite() {
        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        mine.findViewById(R.id.tv_share_add_friend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_wechat).performClick();
        // The WeChat share is checked through the next activity the screen starts and the
        // EXTRA_TEXT it carries.
        return shadowOf(mine).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Another account shared its invite on this phone; after switching accounts the invite carries my id. */
    @Test
    public void afterSwitchingAccountTheInviteCarriesMyId() {
        newUserLoggedIn();
        // The first account shares once, so any invite link kept from that session would show up
        // in the second share.
        shareTheInvite();
        Map<String, Object> me = newUserLoggedIn();
        // The link must end with the second account's id, not the first one's.
        assertTrue(shareTheInvite().endsWith("/h5contr/myShare.do?appUserId=" + id(me)));
    }

    @Test
    public void myCodeThePeopleIReferredTheNoticesAndTheInvite() throws Exception {
        Map<String, Object> me = newUserLoggedIn();
        String code = String.valueOf(me.get("recommendCode"));
        Map<String, Object> friend = registerWith(code);
        // A paid order in the friend's name for 600 is what should appear as one trade of 600.00
        // in my referral list.
        Map<String, Object> order = PayCore.createOrder(server, String.valueOf(friend.get("id")), "0",
                new BigDecimal("600"), PayCore.ALIPAY, Db.row("ballParkId", "1"));
        PayCore.markPaid(server, PayCore.order(server, String.valueOf(order.get("orderNum"))), PayCore.ALIPAY);

        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        // The screen fills in asynchronously, so the test waits until the code is shown before
        // checking the other fields.
        waitFor(() -> code.equals(text(mine, R.id.text_my_recommend_value)));
        assertEquals("1人", text(mine, R.id.text_recommend_nums));
        ListView people = mine.findViewById(R.id.recommend_listview);
        // The row's text_phone view is expected to show the friend's nickname, not their phone
        // number.
        assertEquals(friend.get("nickName"), rowText(people, 0, R.id.text_phone));
        assertEquals("1", rowText(people, 0, R.id.text_trade_nums));
        assertEquals("600.00", rowText(people, 0, R.id.text_trade_money));

        mine.findViewById(R.id.tv_share_add_friend).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_dialog_wechat).performClick();
        Intent sent = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("注册输入邀请码" + code));

        mine.findViewById(R.id.btn_right).performClick();
        Intent intent = nextStarted();
        // The right button passes my recommend code to the notice list as the "recommend" extra.
        assertEquals(code, intent.getStringExtra("recommend"));
        RecommendListActivity notices = Robolectric.buildActivity(RecommendListActivity.class, intent).setup().get();
        ListView list = notices.findViewById(R.id.common_listview);
        // The adapter can be null or empty until the notices load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The notice is expected to include the friend's phone number from its eighth character
        // onward.
        assertTrue(rowText(list, 0, R.id.listitem_text_notice_content).contains(String.valueOf(friend.get("phoneNum")).substring(7)));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.listitem_text_notice_readed).getVisibility());
        list.performItemClick(null, 0, 0);
        // Clicking the row must clear its read mark; a fresh view is built each poll so the check
        // reflects the adapter's data.
        waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.listitem_text_notice_readed).getVisibility() == View.GONE);
    }
}
