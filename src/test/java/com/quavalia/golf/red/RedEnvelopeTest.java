/*
 * Tests the red-envelope record, the user's envelope list in MyMoneyActivity, and the help pages,
 * against the server GolfTestBase provides. Envelopes and grabs are made directly through
 * RedEnvelopeApi. The screen under test is then started with the extras its callers pass and
 * polled with waitFor until the server's answer is shown. The record test checks the header and
 * that grabs load ten per page. The list test checks the received and sent tabs, that a row opens
 * the record, and the empty state for a user who has received nothing.
 */
package com.quavalia.golf.red;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.RedEnvelopeRecordActivity;
import com.quavalia.golf.activity.page2.RedUseActivity;
import com.quavalia.golf.activity.page2.RedUseDetailsActivity;
import com.quavalia.golf.activity.page5.MyMoneyActivity;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import golfserver.RedEnvelopeApi;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The red-envelope screens of the ball bar, the chat and the mine tab, against the server. */
public class RedEnvelopeTest extends GolfTestBase {

    /**
     * Wraps optional extras in an intent and runs the activity through setup. Null extras leave
     * the intent bare.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The record of a chat envelope, its counts and my share, and the next page of grabs. */
    @Test
    public void recordShowsTheEnvelopeAndPagesItsGrabs() throws Exception {
        Map<String, Object> sender = newUser("老王");
        // A NORMAL envelope of 13.00 in 13 parts gives 1.00 per grab, which both "1.00元" checks
        // expect.
        Map<String, Object> env = RedEnvelopeApi.create(server, id(sender), RedEnvelopeApi.CHAT, "",
                RedEnvelopeApi.NORMAL, "周末快乐", new BigDecimal("13.00"), 13, "");
        Map<String, Object> me = null;
        // Twelve separate users grab, leaving 1 of 13. The last of them is logged in, so "my
        // share" is that twelfth grab.
        for (int i = 0; i < 12; i++) {
            me = newUser("球友" + i);
            RedEnvelopeApi.grab(server, env, id(me));
        }
        logIn(me);

        Bundle b = new Bundle();
        b.putString("recordIds", id(env));
        b.putString("gradType", "2");
        b.putString("sender_nickname", "老王");
        b.putString("sender_avatar", "");
        final RedEnvelopeRecordActivity a = start(RedEnvelopeRecordActivity.class, b);
        final ListView list = a.findViewById(R.id.all_order_listview);
        // Footer views are counted by the list's adapter, so they are subtracted. The first page
        // holds ten grabs.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
        assertEquals("老王的红包", text(a, R.id.text_enevlope_sender));
        assertEquals("周末快乐", text(a, R.id.text_enevlope_des));
        assertEquals("13个红包，剩余1个", text(a, R.id.text_enevlope_money_datails));
        assertEquals("现金红包", text(a, R.id.order_rgroup));
        assertEquals("1.00元", text(a, R.id.text_enevlope_money));

        // Selecting row 9, the last of the first page, makes the list load the next page. The two
        // remaining grabs bring the count to 12.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        // Position 11 holds 球友11, the last grabber, so rows are in grab order.
        View last = list.getAdapter().getView(11, null, list);
        assertEquals("球友11", ((TextView) last.findViewById(R.id.details_txt_name)).getText().toString());
        assertEquals("1.00元", ((TextView) last.findViewById(R.id.details_txt_endTime)).getText().toString());
    }

    /** MyMoneyActivity as MineFragment starts it: the received tab, the sent tab, a row, and an empty tab. */
    @Test
    public void myEnvelopesListReceivedAndSentWithTotals() throws Exception {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> friend = newUser("小张");
        // The friend sends 8.00 in 2 NORMAL parts, and the grab below gives this user 4.00.
        Map<String, Object> received = RedEnvelopeApi.create(server, id(friend), RedEnvelopeApi.CHAT, "",
                RedEnvelopeApi.NORMAL, "", new BigDecimal("8.00"), 2, "");
        RedEnvelopeApi.grab(server, received, id(me));
        // This LUCKY envelope of 20.00 in 5 parts is never grabbed. The sent tab still shows 20.00
        // and 5/5 for it.
        RedEnvelopeApi.create(server, id(me), RedEnvelopeApi.COMMUNITY, "post-1", RedEnvelopeApi.LUCKY, "",
                new BigDecimal("20.00"), 5, "");
        logIn(me);

        Bundle b = new Bundle();
        // Gson reads this JSON with unquoted keys and single quotes into the UserInfoModel the
        // mine tab passes.
        b.putSerializable("serializable_model", new Gson().fromJson("{id:'" + id(me) + "',nickName:'小李'}",
                UserInfoModel.class));
        MyMoneyActivity a = start(MyMoneyActivity.class, b);
        final LazyViewPager pager = a.findViewById(R.id.ballpark_pager);
        final ListView[] list = new ListView[1];
        // A lambda cannot assign a local, so the found list is kept in a one-element array. Row 1
        // is read as the first envelope row, and the wait asks for more than two adapter items
        // first.
        waitFor(() -> (list[0] = currentList(pager)) != null && list[0].getAdapter().getCount() > 2);
        // The header texts sit in the page view two parents above the list.
        View page = (View) list[0].getParent().getParent();
        assertEquals("小李共收到", text(page, R.id.text_enevlope_sender));
        assertEquals("1个红包", text(page, R.id.text_enevlope_des));
        // The total received is the single 4.00 grab.
        assertEquals("4.00", text(page, R.id.text_enevlope_over));
        View row = list[0].getAdapter().getView(1, null, list[0]);
        assertEquals("小张", text(row, R.id.details_txt_date));
        assertEquals("￥4.00", text(row, R.id.details_txt_endTime));

        // a row opens the envelope's record
        row.performClick();
        // The record is started with the received envelope's id as recordIds.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RedEnvelopeRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(received), next.getStringExtra("recordIds"));

        // the sent tab, built when it is selected
        PagerSlidingTabStrip strip = a.findViewById(R.id.ballpark_pager_tabstrip);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        // The strip's first child holds the tab views, and tapping child 1 moves the pager to page
        // 1.
        assertEquals(1, pager.getCurrentItem());
        // currentList returns the first page holding a list, which may still be the received page,
        // so the wait also checks the header text of the sent page.
        waitFor(() -> (list[0] = currentList(pager)) != null && list[0].getAdapter().getCount() > 2
                && "小李共发出".equals(text((View) list[0].getParent().getParent(), R.id.text_enevlope_sender)));
        row = list[0].getAdapter().getView(1, null, list[0]);
        assertEquals("拼手气", text(row, R.id.details_txt_date));
        assertEquals("￥20.00", text(row, R.id.details_txt_type));
        assertEquals("5/5个", text(row, R.id.details_txt_money));
        assertEquals("20.00", text((View) list[0].getParent().getParent(), R.id.text_enevlope_over));

        // the friend has sent but received none: the received tab is empty
        logIn(friend);
        // The same bundle still carries 小李's model, yet the received tab is empty. The list
        // follows the logged-in user, not the model's id.
        final MyMoneyActivity b2 = start(MyMoneyActivity.class, b);
        final LazyViewPager pager2 = b2.findViewById(R.id.ballpark_pager);
        // layout_envelop_on is the empty state, shown in place of layout_envelop_show.
        waitFor(() -> currentList(pager2) != null && b2.findViewById(R.id.layout_envelop_on).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b2.findViewById(R.id.layout_envelop_show).getVisibility());
    }

    /**
     * Pages are built lazily, so this searches the pager's current children. It returns null
     * before any page exists.
     */
    private static ListView currentList(LazyViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.all_order_listview);
            if (list != null) {
                return (ListView) list;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A question of the help opens its answer. */
    @Test
    public void helpPages() {
        RedUseActivity help = start(RedUseActivity.class, null);
        // The first question's answer page must show the app's first title and content strings.
        help.findViewById(R.id.btn1).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        RedUseDetailsActivity page = Robolectric.buildActivity(RedUseDetailsActivity.class, next).setup().get();
        assertEquals(help.getString(R.string.enevlope_title1), text(page, R.id.txt_title));
        assertEquals(help.getString(R.string.enevlope_content1), text(page, R.id.txt_content));
    }
}
