/*
 * Drives the red-envelope feature through real screens against the in-process test server, then
 * checks wallet balances, post rows and envelope rows there. One path fills the lucky-envelope
 * form reached from the add menu, picks a pay way on the dialog and pays or fails. Other tests
 * seed an envelope post straight through BallBarApi and RedEnvelopeApi, open it as another user
 * via openFirstPost, and tap its image. That tap leads to the open dialog, the grab record screen
 * or the prize claim form. The base class's @Before clears the ball-bar tables, so each test sees
 * only its own posts.
 */
package com.quavalia.golf.ballbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.PhysicalDetalisActivity;
import com.quavalia.golf.activity.page2.RedEnvelopeRecordActivity;
import com.quavalia.golf.activity.page2.SendRedEnvelopeActivity;

import golfserver.BallBarApi;
import golfserver.PayCore;
import golfserver.RedEnvelopeApi;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending a red envelope to the feed from the add menu, and grabbing it from the post's details. */
public class FeedRedEnvelopeTest extends BallBarTestBase {

    /** Fills the lucky-envelope tab (count, total) and asks to send: the pay-way dialog opens. */
    private static SendRedEnvelopeActivity fillLuckyEnvelope(MainActivity main, String count, String total) {
        // Index 0 of the add menu is the red-envelope entry. The send screen must be built from
        // the intent this click started, so startNext has to follow it directly.
        PublishTest.chooseFromAddMenu(main, 0);
        SendRedEnvelopeActivity send = startNext(SendRedEnvelopeActivity.class);
        // Waits for the count box to exist, because type casts and calls setText on whatever
        // findViewById returns, and would throw on a missing view.
        until(() -> send.findViewById(R.id.edittext_enevlope_nums) != null);
        type(send, R.id.edittext_enevlope_nums, count);
        type(send, R.id.edittext_enevlope_money, total);
        // The send button does not send by itself; it opens the pay-way dialog, and callers choose
        // the way next.
        send.findViewById(R.id.btn_send_enevlope).performClick();
        return send;
    }

    /**
     * Envelope posts are the ones stored with post type "5", the same type the seeded envelope
     * posts below are added with.
     */
    private static List<Map<String, Object>> envelopePosts() {
        return server.db.findAll(BallBarApi.POSTS, "type", "5");
    }

    /** Paid from the wallet with the pay password: the post appears; another user grabs a share of it. */
    @Test
    public void sendByWalletThenAnotherUserGrabsAShare() {
        // The wallet starts at 100.00 with PAY_WORD set as the pay password, so paying the 20
        // below should leave exactly 80.00.
        Map<String, Object> me = newUserWithWallet("小李", "100.00");
        MainActivity main = openBallBar(me);
        SendRedEnvelopeActivity send = fillLuckyEnvelope(main, "2", "20");
        // The account radio chooses payment from the wallet, which is why the pay password is
        // entered next.
        choosePayWay(R.id.pay_radioBtn_account);
        enterPayPassword(PAY_WORD);
        // The server rows below are read once and not polled, so this waits for the send screen to
        // finish first.
        until(send::isFinishing);
        // 100.00 - 20 = 80.00; BigDecimal.equals also compares scale, so the balance must come
        // back with two decimals.
        assertEquals(new BigDecimal("80.00"), PayCore.balance(server, id(me)));
        Map<String, Object> post = envelopePosts().get(0);
        assertEquals("1", post.get("redType"));
        // The envelope row is found by its post's id. The typed total "20" is stored as the string
        // "20.00", and the count as "2".
        Map<String, Object> env = RedEnvelopeApi.ofPost(server, id(post));
        assertEquals("20.00", env.get("redMoney"));
        assertEquals("2", env.get("redNum"));

        // A second user, with no wallet, opens the same post; as the only post it is the feed's
        // first row.
        Map<String, Object> other = newUser("老张");
        BallBarDetailsActivity d = openFirstPost(other);
        d.findViewById(R.id.ballbar_img_vedio).performClick();
        // The dialog is built after the tap, so this waits until it shows and holds its open
        // button before clicking it.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope).performClick();
        passTime(500);
        // grabRecordId returns an empty string when the user has no grab, so a non-empty value
        // means the server recorded this user's share.
        until(() -> !RedEnvelopeApi.grabRecordId(server, id(post), id(other)).isEmpty());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After a lucky-envelope grab, the record screen's recordIds extra holds the post's id and
        // gradType holds "1".
        Intent record = started(RedEnvelopeRecordActivity.class);
        assertEquals(id(post), record.getStringExtra("recordIds"));
        assertEquals("1", record.getStringExtra("gradType"));
        // Only the sign is checked: the grabber's balance, zero before, is now above zero,
        // whatever the share came to.
        assertEquals(1, PayCore.balance(server, id(other)).signum());
        RedEnvelopeRecordActivity seen = Robolectric.buildActivity(RedEnvelopeRecordActivity.class, record).setup().get();
        final ListView grabs = seen.findViewById(R.id.all_order_listview);
        // The record screen built from the captured intent must list exactly the one grab made
        // above.
        until(() -> rows(grabs) == 1);
    }

    /** A prize envelope's first 开 opens the claim form with the prize's name and counts. */
    @Test
    public void aPrizeOpensItsClaimFormOnTheFirstOpen() throws Exception {
        Map<String, Object> sender = newUser("球会");
        // The prize envelope is seeded directly on the server with a count of 5, so no wallet or
        // pay step is involved.
        Map<String, Object> post = BallBarApi.addPost(server, id(sender), "5", "开业大吉");
        post.put("redType", RedEnvelopeApi.PHYSICAL);
        RedEnvelopeApi.createPhysical(server, id(sender), id(post), "开业大吉", "高尔夫球帽", 5, "球会前台", "3",
                "2099-01-01 00:00:00");
        Map<String, Object> me = newUser("小陈");
        BallBarDetailsActivity d = openFirstPost(me);
        d.findViewById(R.id.ballbar_img_vedio).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope).performClick();
        passTime(500);
        Intent claim = started(PhysicalDetalisActivity.class);
        // Unlike the lucky envelope, whose record intent carries the post's id, the claim form's
        // recordIds carries the id of this user's grab record.
        assertEquals(RedEnvelopeApi.grabRecordId(server, id(post), id(me)), claim.getStringExtra("recordIds"));
        final PhysicalDetalisActivity form = Robolectric.buildActivity(PhysicalDetalisActivity.class, claim).setup().get();
        until(() -> ((TextView) form.findViewById(R.id.txt_yunum)).getText().length() > 0);
        // Five prizes were made and this open took one, so the form reports four left.
        assertEquals("5个红包，剩余4个", ((TextView) form.findViewById(R.id.txt_yunum)).getText().toString());
        assertEquals("高尔夫球帽", ((TextView) form.findViewById(R.id.text_enevlope_name)).getText().toString());
        // The claim form offers the Alipay way, so its radio must be visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.pay_radioBtn_aliPay).getVisibility());
    }

    /** A wrong pay password is refused: nothing is paid and nothing posted. */
    @Test
    public void aWrongPayPasswordSendsNothing() {
        Map<String, Object> me = newUserWithWallet("小李", "100.00");
        SendRedEnvelopeActivity send = fillLuckyEnvelope(openBallBar(me), "2", "20");
        choosePayWay(R.id.pay_radioBtn_account);
        // A password other than PAY_WORD must be refused with a toast, and the send screen must
        // stay open.
        enterPayPassword("654321");
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // The balance keeps its starting 100.00 and no envelope post exists, so nothing was
        // charged and nothing was posted.
        assertEquals(new BigDecimal("100.00"), PayCore.balance(server, id(me)));
        assertEquals(0, envelopePosts().size());
    }

    /** A billing way answers unpaid: the order stays unpaid and nothing is posted. */
    @Test
    public void aBillingWayAnswersUnpaid() {
        // This user has no wallet and pays with the Alipay way, which the test server answers as
        // unpaid.
        Map<String, Object> me = newUser("小李");
        SendRedEnvelopeActivity send = fillLuckyEnvelope(openBallBar(me), "2", "20");
        choosePayWay(R.id.pay_radioBtn_aliPay);
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order is made for the user, and it keeps the UNPAID status after the failure
        // toast.
        List<Map<String, Object>> orders = server.db.findAll(PayCore.ORDERS, "appUserId", id(me));
        assertEquals(1, orders.size());
        assertEquals(PayCore.UNPAID, orders.get(0).get("payStatus"));
        assertFalse(send.isFinishing());
        assertEquals(0, envelopePosts().size());
    }

    /** Grabbed already: the record opens at once; none left: the open button is refused. */
    @Test
    public void aSecondGrabAndAnEmptyEnvelopeAreRefused() throws Exception {
        Map<String, Object> sender = newUser("老王");
        Map<String, Object> post = BallBarApi.addPost(server, id(sender), "5", "一个红包");
        post.put("redType", RedEnvelopeApi.NORMAL);
        // One share of 5.00 is made. The first user grabs it through the API before any screen
        // opens, so the envelope is empty from then on.
        Map<String, Object> env = RedEnvelopeApi.create(server, id(sender), RedEnvelopeApi.COMMUNITY, id(post),
                RedEnvelopeApi.NORMAL, "一个红包", new BigDecimal("5.00"), 1, "");
        Map<String, Object> first = newUser("小李");
        RedEnvelopeApi.grab(server, env, id(first));

        BallBarDetailsActivity d = openFirstPost(first);
        d.findViewById(R.id.ballbar_img_vedio).performClick();
        // For a user who has already grabbed, the image tap starts the record screen at once, with
        // no dialog, and passes the post's id.
        assertEquals(id(post), started(RedEnvelopeRecordActivity.class).getStringExtra("recordIds"));

        Map<String, Object> late = newUser("老张");
        d = openFirstPost(late);
        d.findViewById(R.id.ballbar_img_vedio).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope) != null);
        final View open = ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope);
        // The late user's open is refused. The open button goes GONE, the over text shows, and
        // grabRecordId stays empty for that user.
        open.performClick();
        passTime(500);
        until(() -> open.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE,
                ShadowDialog.getLatestDialog().findViewById(R.id.text_enevlope_over).getVisibility());
        assertEquals("", RedEnvelopeApi.grabRecordId(server, id(post), id(late)));
    }
}
