/*
 * Checks the contacts screen opened from the message tab's friend button. Nine friends with
 * Chinese, Latin and digit-led names are made through FriendApi. The tests then verify the list's
 * order, its section letters, the side index, the filter box and a row click. names reads rows
 * from the adapter past the header views, so every position here is offset by getHeaderViewsCount.
 * The second test checks that the no-friends text hides again once a filter matches.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;

import golfserver.FriendApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Contacts: friends sorted by pinyin with the side index and the filter box; a row opens the profile. */
public class ContactsTest extends MessageTestBase {

    /** The names the list shows, past its header. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starting at the header count skips header rows, which have no contacts_name. Each row is
        // built anew by getView, so the names follow the adapter's current filtered data.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.contacts_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void friendsSortedByPinyinWithIndexFilterAndProfile() {
        Map<String, Object> me = newUser("我");
        String[] nicks = {"张三", "Tom", "周七", "王五", "杨洋", "李四", "8号球童", "赵六", "许亮"};
        String wangId = null;
        for (String nick : nicks) {
            Map<String, Object> friend = newUser(nick);
            FriendApi.makeFriends(id(me), id(friend));
            // Only 王五's id is kept, for the profile check at the end.
            wangId = "王五".equals(nick) ? id(friend) : wangId;
        }
        MainActivity main = openMain(me);
        messageTab(main);
        main.findViewById(R.id.ib_btn_right_friend).performClick();
        final ContactsActivity contacts = open(ContactsActivity.class, nextStarted());
        final ListView list = contacts.findViewById(R.id.contacts_listview);
        // Waits until all nine names are present before checking the order.
        waitFor(() -> names(list).size() == 9);
        // Friends are sorted by their first letter: li, Tom, wang, xu, yang, zhang, zhao, zhou.
        // 8号球童 starts with a digit and comes last.
        assertEquals("[李四, Tom, 王五, 许亮, 杨洋, 张三, 赵六, 周七, 8号球童]", names(list).toString());
        // Position 1 is taken as the first friend row, which assumes the single header that the
        // second test asserts.
        View firstRow = list.getAdapter().getView(1, null, list);
        assertEquals("L", ((TextView) firstRow.findViewById(R.id.catalog)).getText().toString());
        // The first row of a letter group shows its catalog heading.
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.catalog).getVisibility());

        // the side index: touching "W" brings 王五 to the top
        SideBar sideBar = contacts.findViewById(R.id.sidrbar);
        // Touches the middle of slot 22 of SideBar.LETTERS: y = height × 22.5 / LETTERS.length.
        // The dialog check below requires that slot to hold W.
        float y = sideBar.getHeight() * (22 + 0.5f) / SideBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("W", ((TextView) contacts.findViewById(R.id.dialog)).getText().toString());
        // Idling the main looper lets the jump to the chosen section happen before the first
        // visible position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 王五 is the third friend (after 李四 and Tom), so it sits at index 2 past the header.
        assertEquals(list.getHeaderViewsCount() + 2, list.getFirstVisiblePosition());

        // the filter box, by name or by the start of the pinyin
        EditText filter = contacts.findViewById(R.id.message_search_contacts_edit);
        // "wang" matches 王五 by its pinyin, "李" matches 李四 by the name itself, and an empty filter
        // brings back all nine.
        filter.setText("wang");
        assertEquals("[王五]", names(list).toString());
        filter.setText("李");
        assertEquals("[李四]", names(list).toString());
        filter.setText("");
        assertEquals(9, names(list).size());

        // a row opens the profile of that friend
        filter.setText("王");
        // With the filter at 王, the only row comes right after the header, so this click checks
        // that the profile is picked from the filtered data.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = nextStarted();
        assertEquals(DetailUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(wangId, profile.getStringExtra(contacts.getString(R.string.intent_key_friend_jid)));
    }

    @Test
    public void aFilterWithoutMatchesThenWithMatchesShowsTheRowsWithoutTheNoFriendsText() {
        Map<String, Object> me = newUser("我");
        FriendApi.makeFriends(id(me), id(newUser("李四")));
        MainActivity main = openMain(me);
        messageTab(main);
        main.findViewById(R.id.ib_btn_right_friend).performClick();
        ContactsActivity contacts = open(ContactsActivity.class, nextStarted());
        final ListView list = contacts.findViewById(R.id.contacts_listview);
        waitFor(() -> names(list).size() == 1);
        EditText filter = contacts.findViewById(R.id.message_search_contacts_edit);
        filter.setText("x");
        // "x" matches no friend, so the no-friends text is shown.
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.title_layout_no_friends).getVisibility());
        filter.setText("li");
        assertEquals("[李四]", names(list).toString());
        assertEquals(View.GONE, contacts.findViewById(R.id.title_layout_no_friends).getVisibility());
        // Filtering leaves exactly one header view in the list.
        assertEquals(1, list.getHeaderViewsCount());
    }
}
