/*
 * Covers the home screen's notice flow: an unread mark is shown, opening the messages clears it,
 * and each listed notice is marked read when tapped. The first test starts on the home screen and
 * opens the notice list from there. The second opens the list directly after adding a notice with
 * empty text. It then checks that a reused row view does not keep the previous row's text.
 */
package com.quavalia.golf.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page1.NoticeMessageActivity;

import golfserver.Db;
import golfserver.HomeApi;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home notices: the unread mark, the list, and each notice read on tap. */
public class NoticeTest extends HomeTestBase {

    @Test
    public void noticesAreListedAndEachIsMarkedReadOnTap() {
        MainActivity main = HomeTest.home();
        final String user = App.sp.getString("userId", "");
        // The mark appears only after the home screen has loaded the unread state, so assertions
        // before this wait could race it.
        waitFor(() -> main.findViewById(R.id.text_notice_msg).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.home_text_title_message).performClick();
        // Tapping the title hides the mark at once, before the notice screen is even started.
        assertEquals(View.GONE, main.findViewById(R.id.text_notice_msg).getVisibility());
        Intent intent = nextStarted();
        assertEquals(NoticeMessageActivity.class.getName(), className(intent));
        // The notice activity is built from the captured intent so that it receives whatever
        // extras the home screen passed.
        NoticeMessageActivity notices = Robolectric.buildActivity(NoticeMessageActivity.class, intent).setup().get();
        final ListView list = notices.findViewById(R.id.common_listview);
        waitFor(() -> rows(list) == 3);
        assertEquals("新用户首单赠送2000积分，积分可抵扣订场费用。", text(row(list, 0), R.id.listitem_text_notice_content));

        for (int i = 0; i < 3; i++) {
            final int n = i;
            assertEquals(View.VISIBLE, row(list, n).findViewById(R.id.listitem_text_notice_readed).getVisibility());
            // Each row is checked before and after its own tap, so a tap that marked every row
            // read at once would fail on the second pass.
            tap(list, n);
            waitFor(() -> row(list, n).findViewById(R.id.listitem_text_notice_readed).getVisibility() == View.GONE);
        }
        // After all three taps, no notice row for this user may still have isRead set to "1".
        assertEquals(0, server.db.where(HomeApi.INFORMS,
                r -> Db.same(r.get("appUserId"), user) && "1".equals(r.get("isRead"))).size());
    }

    @Test
    public void aNoticeWithoutTextShowsNoneInARecycledRow() {
        HomeApi.notify(server, id(newUserLoggedIn()), "1", "");
        NoticeMessageActivity notices = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        final ListView list = notices.findViewById(R.id.common_listview);
        // The three seeded notices plus the new empty one give four rows.
        waitFor(() -> rows(list) == 4);
        View recycled = row(list, 1);
        assertEquals("新用户首单赠送2000积分，积分可抵扣订场费用。", text(recycled, R.id.listitem_text_notice_content));
        // Row 1's view still shows the seeded text. Passing it to getView as the convert view for
        // position 0 (the empty notice) must overwrite that text with "" rather than leave it in
        // place.
        assertEquals("", text(list.getAdapter().getView(0, recycled, list), R.id.listitem_text_notice_content));
    }
}
