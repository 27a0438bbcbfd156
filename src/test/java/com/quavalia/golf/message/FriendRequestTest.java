/*
 * Plays both sides of a friend request in one test. The asker opens the user's profile and presses
 * add. Then the user logs in, sees the count on the contacts header, opens the new-friends list
 * and agrees. Each openMain changes the logged-in user, so the two halves must run in this order.
 * The friendship is then checked on both sides through FriendApi and by reopening the contacts
 * list.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.activity.page4.NewFriendsMsgActivity;

import golfserver.FriendApi;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Friend requests: a request from another user appears among the new friends, and agreeing makes both contacts. */
public class FriendRequestTest extends MessageTestBase {

    @Test
    public void aRequestAppearsAndAgreeingMakesBothContacts() {
        Map<String, Object> me = newUser("小明");
        Map<String, Object> asker = newUser("赵教练");

        // the other user asks from my profile
        openMain(asker);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailUserInfoActivity.class);
        intent.putExtra(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.intent_key_friend_jid), id(me));
        final DetailUserInfoActivity profile = open(DetailUserInfoActivity.class, intent);
        // The add button is pressed only once it is visible, which waits for the profile to finish
        // loading.
        waitFor(() -> profile.findViewById(R.id.msg_detail_btn_add_friend).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.msg_detail_btn_add_friend).performClick();
        waitFor(() -> profile.getString(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()));

        // I log in: the request is counted on the contacts' header and listed among the new friends
        MainActivity main = openMain(me);
        messageTab(main);
        main.findViewById(R.id.ib_btn_right_friend).performClick();
        ContactsActivity contacts = open(ContactsActivity.class, nextStarted());
        // One pending request is counted on the contacts header.
        assertEquals("1", ((TextView) contacts.findViewById(R.id.tv_newfreinds_nums)).getText().toString());
        contacts.findViewById(R.id.head_layout_add).performClick();
        NewFriendsMsgActivity requests = open(NewFriendsMsgActivity.class, nextStarted());
        final ListView list = requests.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The row count is asserted at once, but the name is waited for, because the row's text
        // may fill in later.
        waitFor(() -> "赵教练".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.invite_name)).getText().toString()));

        list.getAdapter().getView(0, null, list).findViewById(R.id.agree).performClick();
        // The row's state changes to 已同意 after agreeing.
        waitFor(() -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.invite_state))
                .getText().toString().equals("已同意"));
        assertTrue(FriendApi.areFriends(id(me), id(asker)));
        assertTrue(FriendApi.areFriends(id(asker), id(me)));

        // and the new friend is in my contacts
        final ContactsActivity again = open(ContactsActivity.class,
                new Intent(requests, ContactsActivity.class));
        final ListView friends = again.findViewById(R.id.contacts_listview);
        // One friend row beyond the headers.
        waitFor(() -> friends.getAdapter().getCount() == friends.getHeaderViewsCount() + 1);
    }
}
