/*
 * Tests the 同城约球 screens against the test server and its chat server. Most invitations are written
 * straight into the "appoints" table by posted, found in a list screen by id with rowOf, and
 * opened with open, which clicks the row and builds the detail screen from the intent started for
 * result. A test switches user by calling newUserLoggedIn again, so the poster and the viewer
 * differ. Chat groups are cleared before each test because group membership is asserted. The
 * dialog helpers read the latest dialog, so each check follows directly the click that opened it.
 */
package com.quavalia.golf.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMGroup;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkSearchActivity;
import com.quavalia.golf.activity.page1.CitySelectActivity;
import com.quavalia.golf.activity.page1.DateSelectActivity;
import com.quavalia.golf.activity.page1.LocalTogetherActivity;
import com.quavalia.golf.activity.page1.LocalTogetherDetailsActivity;
import com.quavalia.golf.activity.page1.LocalTogetherMyApplyActivity;
import com.quavalia.golf.activity.page1.LocalTogetherMyBarActivity;
import com.quavalia.golf.activity.page1.SendLocalTogetherBarActivity;
import com.quavalia.golf.activity.page4.ChatActivity;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.bean.PopMenuItem;
import com.quavalia.golf.widget.menu.ActionButton;

import golfserver.AccountApi;
import golfserver.Db;
import golfserver.GolfServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 同城约球 as a new user meets it, from the screen that the home tab opens: browsing (all, mine, my
 * sign-ups), posting, and an invitation's comments, sign-up, share, group chat and the poster's menu.
 */
public class LocalTogetherTest extends GolfTestBase {

    @Before
    public void clearChat() {
        EMChatServer.get().clear();
    }

    /** An invitation that the user posted, straight into the server's table; returns its row. */
    private static Map<String, Object> posted(String userId, String content) {
        // Every row is for park 1 with a fixed date and time, open for sign-up ("isOpenApply" "0")
        // and not deleted ("delStatus" "0"). Its pubName, "group-" plus the content, is the chat
        // group id the sign-up test looks members up by.
        return server.db.insert("appoints", Db.row("appUserId", userId, "ballParkId", "1", "city", "深圳",
                "palyBallDate", "2026-12-20", "palyBallTime", "8:30-9:00", "title", "2026-12-20 8:30-9:00在深圳湾高尔夫球场预定了一场高尔夫球赛",
                "content", content, "isOpenApply", "0", "type", "1", "pubName", "group-" + content, "viewNum", 0,
                "delStatus", "0", "createTime", "2026-12-13 10:00:00"));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.local_together_listView);
    }

    /** The row of the list for that invitation id, once the list shows it. */
    private static int rowOf(Activity a, Object id) {
        // The one-element array lets the lambda given to waitFor record the found position; it
        // stays -1 until a match is seen.
        int[] at = {-1};
        waitFor(() -> {
            ListView l = list(a);
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                Object item = l.getAdapter().getItem(i);
                // The instanceof check skips items that are not invitations, such as a footer's
                // item.
                if (item instanceof LocalTogetherBean && id.equals(((LocalTogetherBean) item).getId())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    /** Opens an invitation from the list as a tap on its row does; returns the detail screen. */
    private static LocalTogetherDetailsActivity open(Object id) {
        LocalTogetherActivity home = Robolectric.buildActivity(LocalTogetherActivity.class).setup().get();
        int row = rowOf(home, id);
        ListView l = list(home);
        l.getAdapter().getView(row, null, l).performClick();
        // The list screen opens the detail with startActivityForResult, so the intent is read from
        // the for-result queue and not from the application's started list.
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LocalTogetherDetailsActivity.class.getName(), className(detail));
        return Robolectric.buildActivity(LocalTogetherDetailsActivity.class, detail).setup().get();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog (null when it has none, as the progress dialog). */
    private static String dialogText() {
        TextView msg = dialog() == null ? null : (TextView) dialog().findViewById(R.id.custom_dialog_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Waits until the detail screen has both lists from the server. */
    private static void loaded(Activity detail) {
        // The two labels only take the "评论  " and "报名  " prefixes, followed by their counts, once
        // both lists have loaded. Tests call this before clicking sign-up or menu actions.
        waitFor(() -> ((TextView) detail.findViewById(R.id.radio_btn_comment)).getText().toString().startsWith("评论  ")
                && ((TextView) detail.findViewById(R.id.radio_btn_signup)).getText().toString().startsWith("报名  "));
    }

    /** Opens the title's side menu and picks the item with that text. */
    private static void pickMenu(Activity a, String text) {
        a.findViewById(R.id.title_new_ib_right).performClick();
        // The title button opens a popup window. Its list is read from the latest popup, and the
        // item is chosen by its PopMenuItem text rather than its position.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_listview);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (text.equals(((PopMenuItem) menu.getAdapter().getItem(i)).getText())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The endpoint of the invitation list. */
    private static final String LIST = "appointBallController/findAppointBall.do";

    private static List<Map<String, Object>> rows(String table, String column, Object value) {
        return server.db.findAll(table, column, value);
    }

    @Test
    public void browsingShowsAllMineAndMySignUpsAndAnEmptyListOffersToPost() {
        // Two users are made; the second stays logged in and signs up for the first user's
        // invitation through a direct row in "appointApplies".
        String other = id(newUserLoggedIn());
        String me = id(newUserLoggedIn());
        Map<String, Object> theirs = posted(other, "周六上午缺两位");
        Map<String, Object> mine = posted(me, "周日下午一起");
        server.db.insert("appointApplies", Db.row("ballId", theirs.get("id"), "appUserId", me, "createTime", "2026-12-13 11:00:00"));

        AtomicInteger asked = new AtomicInteger();
        GolfServer.Endpoint listing = server.endpoint(LIST);
        server.on(LIST, r -> {
            if ("1".equals(r.get("offset"))) {
                asked.incrementAndGet();
            }
            return listing.handle(r);
        });
        LocalTogetherActivity home = Robolectric.buildActivity(LocalTogetherActivity.class).setup().get();
        assertTrue(rowOf(home, theirs.get("id")) >= 0);
        assertTrue(rowOf(home, mine.get("id")) >= 0);
        passTime(500);
        server.on(LIST, listing);
        assertEquals("page 1 is asked for once", 1, asked.get());
        // The posting menu button is shown on the list screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.local_together_btn_menu).getVisibility());

        pickMenu(home, "我发起的");
        Intent myBar = nextStarted();
        assertEquals(LocalTogetherMyBarActivity.class.getName(), className(myBar));
        Activity minePage = Robolectric.buildActivity(LocalTogetherMyBarActivity.class, myBar).setup().get();
        rowOf(minePage, mine.get("id"));
        // Footers are subtracted, so exactly one invitation is listed as the user's own.
        assertEquals(1, list(minePage).getAdapter().getCount() - list(minePage).getFooterViewsCount());

        pickMenu(home, "我报名的");
        Intent myApply = nextStarted();
        assertEquals(LocalTogetherMyApplyActivity.class.getName(), className(myApply));
        Activity signedUp = Robolectric.buildActivity(LocalTogetherMyApplyActivity.class, myApply).setup().get();
        rowOf(signedUp, theirs.get("id"));
        assertEquals(1, list(signedUp).getAdapter().getCount() - list(signedUp).getFooterViewsCount());

        // A fresh user has no sign-ups, so the empty view offers "发起约球", and its click starts the
        // posting screen for result.
        newUserLoggedIn();
        Activity none = Robolectric.buildActivity(LocalTogetherMyApplyActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.emptyview) != null);
        TextView offer = none.findViewById(R.id.txt_emptyview_click);
        assertEquals("发起约球", offer.getText().toString());
        offer.performClick();
        assertEquals(SendLocalTogetherBarActivity.class.getName(),
                className(shadowOf(none).getNextStartedActivityForResult().intent));
    }

    @Test
    public void postingNeedsABallParkAndTextThenMakesTheGroupChatAndTheInvitation() {
        String me = id(newUserLoggedIn());
        LocalTogetherActivity home = Robolectric.buildActivity(LocalTogetherActivity.class).setup().get();
        ((ActionButton) home.findViewById(R.id.local_together_btn_menu)).getContentView().performClick();
        Intent start = nextStarted();
        assertEquals(SendLocalTogetherBarActivity.class.getName(), className(start));
        SendLocalTogetherBarActivity send = Robolectric.buildActivity(SendLocalTogetherBarActivity.class, start).setup().get();

        send.findViewById(R.id.btn_right).performClick();
        // With nothing filled in, the ball-park keyword is checked first and its toast shown.
        assertEquals("关键字不能为空！！！", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.ballpark_book_item_city).performClick();
        Intent city = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectActivity.class.getName(), className(city));
        // Each picker's answer is delivered with result code 300: the city here, then the date as
        // int year, month and day, then the park's name and id.
        shadowOf(send).receiveResult(city, 300, new Intent().putExtra("city", "深圳"));
        send.findViewById(R.id.ballpark_book_item_date).performClick();
        Intent date = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(DateSelectActivity.class.getName(), className(date));
        shadowOf(send).receiveResult(date, 300, new Intent().putExtra("year", 2026).putExtra("month", 12).putExtra("date", 26));
        send.findViewById(R.id.ballpark_book_item_time).performClick();
        // Idling the main looper shows the time dialog before its confirm is clicked. The second
        // idle lets the chosen time reach the row; with no change the pick is "5:30-6:00".
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5:30-6:00", ((TextView) send.findViewById(R.id.ballpark_book_item_time)
                .findViewById(R.id.item_text_right)).getText().toString());
        send.findViewById(R.id.ballpark_book_item_keyword).performClick();
        Intent park = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(BallParkSearchActivity.class.getName(), className(park));
        shadowOf(send).receiveResult(park, 300, new Intent().putExtra("name", "深圳湾高尔夫球场").putExtra("id", "1"));

        send.findViewById(R.id.btn_right).performClick();
        // With the park chosen but no text, the content toast is shown.
        assertEquals("请输入打球内容！！！", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.ballpark_book_item_edit)).setText("差一位，AA");
        send.findViewById(R.id.btn_right).performClick();
        waitFor(send::isFinishing);
        // get(0) is this post because the new user has no other invitation.
        Map<String, Object> posted = rows("appoints", "appUserId", me).get(0);
        assertEquals("1", posted.get("ballParkId"));
        assertEquals("深圳", posted.get("city"));
        assertEquals("2026-12-26", posted.get("palyBallDate"));
        assertEquals("5:30-6:00", posted.get("palyBallTime"));
        assertEquals("差一位，AA", posted.get("content"));
        // pubName is the chat group's id. The group name is the date, then the park name, then
        // "约球群", and the title is built from date, time and park name. The poster is a member of
        // the group.
        EMGroup group = EMChatServer.get().group((String) posted.get("pubName"));
        assertEquals("2026-12-26深圳湾高尔夫球场约球群", group.getGroupName());
        assertEquals("2026-12-26 5:30-6:00在深圳湾高尔夫球场预定了一场高尔夫球赛", posted.get("title"));
        assertEquals(me, EMChatServer.get().groupMembers(group.getGroupId()).iterator().next());

        // A newly built list screen must show the new invitation.
        home = Robolectric.buildActivity(LocalTogetherActivity.class).setup().get();
        assertTrue(rowOf(home, posted.get("id")) >= 0);
    }

    @Test
    public void anInvitationTakesCommentsAndReplies() {
        String other = id(newUserLoggedIn());
        Map<String, Object> theirs = posted(other, "有人一起吗");
        newUserLoggedIn();
        LocalTogetherDetailsActivity detail = open(theirs.get("id"));

        detail.findViewById(R.id.details_linear_commont).performClick();
        // Tapping comment reveals the input area before text is typed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.details_linear_type).getVisibility());
        ((EditText) detail.findViewById(R.id.details_et_content)).setText("算我一个");
        detail.findViewById(R.id.details_btn_submit).performClick();
        waitFor(() -> rows("appointComments", "ballId", theirs.get("id")).size() == 1);
        Map<String, Object> comment = rows("appointComments", "ballId", theirs.get("id")).get(0);
        assertEquals("算我一个", comment.get("content"));

        LocalTogetherDetailsActivity later = open(theirs.get("id"));
        ListView comments = later.findViewById(R.id.details_list_comment);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        // Tapping a comment turns the input into a reply: the hint becomes "@" plus the
        // commenter's nickName and ":". The stored reply carries the comment's id as forId and the
        // commenter as replyUserId.
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        EditText input = later.findViewById(R.id.details_et_content);
        assertEquals("@" + server.db.byId(AccountApi.USERS, (String) comment.get("appUserId")).get("nickName") + ":",
                input.getHint().toString());
        input.setText("欢迎");
        later.findViewById(R.id.details_btn_submit).performClick();
        waitFor(() -> rows("appointComments", "ballId", theirs.get("id")).size() == 2);
        Map<String, Object> reply = rows("appointComments", "ballId", theirs.get("id")).get(1);
        assertEquals(comment.get("id"), reply.get("forId"));
        assertEquals(comment.get("appUserId"), reply.get("replyUserId"));
        // The comment label's count must update to 2.
        waitFor(() -> "评论  2".equals(((TextView) later.findViewById(R.id.radio_btn_comment)).getText().toString()));
    }

    @Test
    public void theFaceDeleteKeyTakesTheLastCharacterOfATextEndingInASpace() {
        Map<String, Object> theirs = posted(id(newUserLoggedIn()), "周末球局");
        newUserLoggedIn();
        LocalTogetherDetailsActivity detail = open(theirs.get("id"));
        EditText input = detail.findViewById(R.id.details_et_content);
        input.setText("一起打球吧，周六上午 ");
        // The cursor is put at the end of the text, which ends with a space. One press of the face
        // panel's delete key must leave the text without that trailing space.
        input.setSelection(input.length());
        detail.findViewById(R.id.details_view_faceview).findViewById(R.id.face_delete).performClick();
        assertEquals("一起打球吧，周六上午", input.getText().toString());
    }

    @Test
    public void signingUpJoinsTheGroupChatAndASignedUpUserIsOfferedToCancel() {
        String other = id(newUserLoggedIn());
        Map<String, Object> theirs = posted(other, "下周球局");
        String me = id(newUserLoggedIn());
        LocalTogetherDetailsActivity detail = open(theirs.get("id"));
        loaded(detail);

        // This click signs up: an "appointApplies" row is written for the user, and the user joins
        // the group named by pubName.
        detail.findViewById(R.id.details_linear_praise).performClick();
        waitFor(() -> !rows("appointApplies", "ballId", theirs.get("id")).isEmpty());
        assertEquals(me, rows("appointApplies", "ballId", theirs.get("id")).get(0).get("appUserId"));
        assertTrue(EMChatServer.get().groupMembers((String) theirs.get("pubName")).contains(me));
        waitFor(() -> dialog() != null && "报名成功".equals(dialogText()));
        // The success dialog's positive button opens the group chat, with chatType 2 and the group
        // id as userId.
        dialog().findViewById(R.id.custom_dialog_btn_positive).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), className(chat));
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(theirs.get("pubName"), chat.getStringExtra("userId"));

        LocalTogetherDetailsActivity again = open(theirs.get("id"));
        loaded(again);
        assertEquals("报名  1", ((TextView) again.findViewById(R.id.radio_btn_signup)).getText().toString());
        // A user who has signed up sees the count at 1, and the same click now offers "取消报名". Its
        // negative button is the one that cancels, removing the apply row and the group
        // membership.
        again.findViewById(R.id.details_linear_praise).performClick();
        assertEquals("取消报名", dialogText());
        dialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        waitFor(() -> rows("appointApplies", "ballId", theirs.get("id")).isEmpty());
        assertFalse(EMChatServer.get().groupMembers((String) theirs.get("pubName")).contains(me));

        again.findViewById(R.id.details_linear_collect).performClick();
        // The share text must end with the invitation's id and type=4.
        dialog().findViewById(R.id.share_dialog_wechat).performClick();
        Intent shared = shadowOf(again).getNextStartedActivity();
        assertEquals("同城约球", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + theirs.get("id") + "&type=4"));
    }

    @Test
    public void thePosterCannotSignUpButClosesReopensAndDeletes() {
        String me = id(newUserLoggedIn());
        Map<String, Object> mine = posted(me, "我的球局");
        LocalTogetherDetailsActivity detail = open(mine.get("id"));
        loaded(detail);

        detail.findViewById(R.id.details_linear_praise).performClick();
        // The poster's own sign-up is refused by a dialog, and dismissing it writes no apply row.
        assertEquals("不能参加自己发布的约球", dialogText());
        dialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        assertTrue(rows("appointApplies", "ballId", mine.get("id")).isEmpty());

        TextView state = detail.findViewById(R.id.txt_signup_type);
        detail.findViewById(R.id.title_new_ib_right).performClick();
        // The same menu button toggles the state, and the dialog text says which way. Ending
        // writes "1" and shows "已结束"; reopening writes "0" and shows "约球中". Each is confirmed with
        // the negative button.
        dialog().findViewById(R.id.btn_end_apply).performClick();
        assertEquals("确认结束约球", dialogText());
        dialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        waitFor(() -> "已结束".equals(state.getText().toString()));
        assertEquals("1", server.db.byId("appoints", (String) mine.get("id")).get("isOpenApply"));

        detail.findViewById(R.id.title_new_ib_right).performClick();
        dialog().findViewById(R.id.btn_end_apply).performClick();
        assertEquals("确认开启约球", dialogText());
        dialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        waitFor(() -> "约球中".equals(state.getText().toString()));
        assertEquals("0", server.db.byId("appoints", (String) mine.get("id")).get("isOpenApply"));

        detail.findViewById(R.id.title_new_ib_right).performClick();
        // Deleting keeps the row with "delStatus" set to "1", finishes the screen and returns
        // result code 3 to the list.
        dialog().findViewById(R.id.btn_delete_apply).performClick();
        dialog().findViewById(R.id.custom_dialog_btn_negative).performClick();
        waitFor(detail::isFinishing);
        assertEquals(3, shadowOf(detail).getResultCode());
        assertEquals("1", server.db.byId("appoints", (String) mine.get("id")).get("delStatus"));
    }
}
