/*
 * Exercises the ball-bar tab of MainActivity: paging and pull-to-refresh of the feed, the notice
 * badge, the side menu that leads to "about me" and "my posts", praise on a row, and row taps.
 * Posts, praises and comments are written straight into the server's tables, then read back from
 * ListView adapter items cast to the bean types. Views are looked up inside the ball-bar fragment,
 * because other tabs reuse the same ids. The side menu is a PopupWindow, found as the latest popup
 * of the application.
 */
package com.quavalia.golf.ballbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page2.BallBarAboutMeActivity;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.BallBarMyBarActivity;
import com.quavalia.golf.bean.BallBarAboutMeBean;
import com.quavalia.golf.bean.BallBarBean;

import golfserver.BallBarApi;
import golfserver.Db;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

/** The ball-bar tab: the feed, its notice badge and its side menu. */
public class FeedTest extends BallBarTestBase {

    /**
     * The text is read from the adapter item, not from the row view, so rows that are not laid out
     * can still be checked.
     */
    private static String content(ListView list, int position) {
        return ((BallBarBean) list.getItemAtPosition(position)).getContent();
    }

    /** The feed shows ten posts, newest first; the next page appends; an empty page ends it; a pull reloads. */
    @Test
    public void feedPagesToItsEndAndPullRefreshes() {
        Map<String, Object> author = newUser("老张");
        // Twelve posts make a full first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            BallBarApi.addPost(server, id(author), "2", "第" + i + "帖");
        }
        MainActivity main = openBallBar(newUser("小李"));
        final ListView list = main.findViewById(R.id.ballBar_listView);
        until(() -> rows(list) == 10);
        // Newest first: the last post added is at index 0.
        assertEquals("第12帖", content(list, 0));

        // Selecting row 9, the last row of the first page, loads the next page. The list grows to
        // 12, with the oldest post at index 11.
        list.setSelection(9);
        until(() -> rows(list) == 12);
        assertEquals("第1帖", content(list, 11));
        // Selecting the new last row asks for a third page. That page is empty, so the footer
        // shows the end-of-list text and the count stays at 12.
        list.setSelection(11);
        final TextView footer = list.findViewById(R.id.loading_text);
        until(() -> "没有更多了".equals(footer.getText().toString()));
        assertEquals(12, rows(list));

        // Thirteen posts now exist. After a refresh only the first page of ten is shown, with the
        // new post at the top.
        BallBarApi.addPost(server, id(author), "2", "新帖");
        list.setSelection(0);
        passTime(100);
        // The pull runs only after the list is back at the top and time has passed. The refresh
        // result is awaited after a further 1800 ms.
        pull(main.findViewById(R.id.ballbar_ptrframelayout_content));
        passTime(1800);
        until(() -> "新帖".equals(content(list, 0)));
        assertEquals(10, rows(list));
    }

    /**
     * A praise of my post shows the badge; the side menu opens "about me" (which lists it and clears the
     * notice) and "my posts".
     */
    @Test
    public void noticeBadgeAndTheSideMenu() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> post = BallBarApi.addPost(server, id(me), "2", "今天打了78杆");
        // Another user's post keeps the feed larger than "my posts", which must still show exactly
        // one row.
        BallBarApi.addPost(server, id(newUser("老张")), "2", "别人的帖子");
        // The praise is inserted straight into the praise table by a third user. Its createTime is
        // now, in the same text format as other rows.
        server.db.insert(BallBarApi.GOODS, Db.row("communityId", id(post), "appUserId", id(newUser("老王")),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));

        MainActivity main = openBallBar(me);
        // The badge is looked up inside the ball-bar fragment's view, because other tabs have
        // views with the same id.
        final View badge = ballBarView(main).findViewById(R.id.text_notice_msg);
        until(() -> badge.getVisibility() == View.VISIBLE);

        chooseFromSideMenu(main, 1);
        // Choosing "about me" hides the badge at once, before the screen has loaded anything.
        assertEquals(View.GONE, badge.getVisibility());
        BallBarAboutMeActivity aboutMe = startNext(BallBarAboutMeActivity.class);
        final ListView related = aboutMe.findViewById(R.id.ballBar_listView);
        until(() -> rows(related) == 1);
        BallBarAboutMeBean like = (BallBarAboutMeBean) related.getItemAtPosition(0);
        // isGood "1" marks the row as a like. The row carries the liker's nickname and the content
        // of the liked post.
        assertEquals("1", like.getIsGood());
        assertEquals("老王", like.getUpNickName());
        assertEquals("今天打了78杆", like.getContent());

        chooseFromSideMenu(main, 0);
        BallBarMyBarActivity myPosts = startNext(BallBarMyBarActivity.class);
        final ListView mine = myPosts.findViewById(R.id.ballBar_listView);
        until(() -> rows(mine) == 1);
        assertEquals("今天打了78杆", ((BallBarBean) mine.getItemAtPosition(0)).getContent());
    }

    /** A praise in the feed stays on its row when the row is bound again, as on scrolling away and back. */
    @Test
    public void praiseStaysWhenTheRowIsRebound() {
        BallBarApi.addPost(server, id(newUser("老张")), "2", "周末约球");
        MainActivity main = openBallBar(newUser("小李"));
        final ListView feed = main.findViewById(R.id.ballBar_listView);
        until(() -> rows(feed) == 1 && feed.getChildCount() > 0);
        View row = feed.getChildAt(0);
        final TextView count = row.findViewById(R.id.ballbar_txt_praisecounts);
        // The tap adds a praise, and the count text changes to 1 once the server answers.
        row.findViewById(R.id.ballbar_linear_praise).performClick();
        until(() -> "1".equals(count.getText().toString()));

        // The adapter rebinds the same row view, as happens when a recycled row is reused on
        // scrolling. The count and icon must come from the item, not reset to the unpraised state.
        feed.getAdapter().getView(0, row, feed);
        assertEquals("1", count.getText().toString());
        ImageView icon = row.findViewById(R.id.ballbar_img_praise);
        // The icon's drawable must be the pressed praise resource, checked by the resource id it
        // was created from.
        assertEquals(R.drawable.icon_bar_praise_pressed, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A tap on a row of the feed, or of "my posts", opens the details of that post. */
    @Test
    public void tapOnARowOpensThatPost() {
        Map<String, Object> me = newUser("小李");
        BallBarApi.addPost(server, id(me), "2", "周末约球");
        MainActivity main = openBallBar(me);
        final ListView feed = main.findViewById(R.id.ballBar_listView);
        until(() -> rows(feed) == 1 && feed.getChildCount() > 0);
        feed.performItemClick(feed.getChildAt(0), 0, 0);
        BallBarDetailsActivity details = startNext(BallBarDetailsActivity.class);
        assertEquals("周末约球", ((TextView) details.findViewById(R.id.ballbar_txt_content)).getText().toString());

        chooseFromSideMenu(main, 0);
        final ListView mine = startNext(BallBarMyBarActivity.class).findViewById(R.id.ballBar_listView);
        until(() -> rows(mine) == 1 && mine.getChildCount() > 0);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        // "My posts" starts the details screen with the post as the Serializable extra "bean". The
        // feed tap above is checked by the screen's text instead.
        BallBarBean tapped = (BallBarBean) started(BallBarDetailsActivity.class).getSerializableExtra("bean");
        assertEquals("周末约球", tapped.getContent());
    }

    /** In "about me", a comment by a user without a nickname shows under the commenter's masked phone. */
    @Test
    public void aboutMeShowsTheCommentersPhoneWithoutNickname() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> post = BallBarApi.addPost(server, id(me), "2", "今天打了78杆");
        // An empty nickname makes "about me" fall back to the commenter's phone number.
        Map<String, Object> commenter = newUser("");
        server.db.insert(BallBarApi.COMMENTS, Db.row("communityId", id(post), "appUserId", id(commenter),
                "commentContent", "厉害", "createTime", "2016-05-01 08:00:00", "TYPE", "1", "toUser", ""));

        chooseFromSideMenu(openBallBar(me), 1);
        final ListView related = startNext(BallBarAboutMeActivity.class).findViewById(R.id.ballBar_listView);
        until(() -> rows(related) == 1 && related.getChildCount() > 0);
        String phone = String.valueOf(commenter.get("phoneNum"));
        // The masked name keeps the first three characters, puts four stars in place of characters
        // 3–6, and keeps the rest; "12345678901" shows as "123****8901".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) related.getChildAt(0).findViewById(R.id.ballbar_txt_name)).getText().toString());
    }

    // the other tabs have views with the same ids: look inside the ball-bar tab
    private static View ballBarView(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quavalia.golf.fragment.BallFriendBarFragment) {
                return f.getView();
            }
        }
        // Fails the test if MainActivity has no ball-bar fragment attached.
        throw new AssertionError("no ball-bar tab");
    }

    private static void chooseFromSideMenu(MainActivity main, int position) {
        ballBarView(main).findViewById(R.id.title_new_ib_right).performClick();
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.menu_listview);
        // Time is advanced before the click; getChildAt returns null for a row that is not yet
        // laid out.
        passTime(50);
        // The menu position also serves as the item id.
        items.performItemClick(items.getChildAt(position), position, position);
    }
}
