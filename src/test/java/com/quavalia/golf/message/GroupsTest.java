/*
 * Creates a group from the add-friend screen's group-chat entry with one of two friends. It then
 * finds the group through the contacts header's groups entry and opens its chat. Membership is
 * checked directly against EMChatServer. The chat intent must carry the group id under "userId"
 * and chatType 2.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page4.ChatActivity;
import com.quavalia.golf.activity.page4.GroupsActivity;
import com.quavalia.golf.activity.page4.NewGroupActivity;

import golfserver.FriendApi;

import java.util.Map;

import org.junit.Test;

/** Groups: create a group with friends, see it in my groups and open its chat. */
public class GroupsTest extends MessageTestBase {

    @Test
    public void createAGroupWithFriendsSeeItAndOpenItsChat() {
        Map<String, Object> me = newUser("小明");
        Map<String, Object> wang = newUser("王五");
        Map<String, Object> li = newUser("李四");
        FriendApi.makeFriends(id(me), id(wang));
        FriendApi.makeFriends(id(me), id(li));
        MainActivity main = openMain(me);
        messageTab(main);
        main.findViewById(R.id.ib_btn_right_add).performClick();
        AddFriendActivity add = open(AddFriendActivity.class, nextStarted());
        add.findViewById(R.id.msg_layout_group_chat).performClick();
        final NewGroupActivity create = open(NewGroupActivity.class, nextStarted());
        final ListView friends = create.findViewById(R.id.list);
        waitFor(() -> friends.getAdapter().getCount() == 2);
        // 王五 is picked by name rather than by position, because the test does not fix the order of
        // the two friends.
        for (int i = 0; i < 2; i++) {
            if ("王五".equals(((TextView) friends.getAdapter().getView(i, null, friends)
                    .findViewById(R.id.pick_name)).getText().toString())) {
                friends.performItemClick(null, i, 0);
            }
        }
        ((EditText) create.findViewById(R.id.edit_group_name)).setText("周末球局");
        // btn_right submits the group; the screen finishing is what waitFor treats as done.
        create.findViewById(R.id.btn_right).performClick();
        waitFor(create::isFinishing);

        // The main screen is still open, so its friend button is reused to reach the contacts.
        main.findViewById(R.id.ib_btn_right_friend).performClick();
        ContactsActivity contacts = open(ContactsActivity.class, nextStarted());
        contacts.findViewById(R.id.head_layout_group).performClick();
        GroupsActivity groups = open(GroupsActivity.class, nextStarted());
        ListView list = groups.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("周末球局", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.group_name)).getText().toString());
        // get(0) is the only group, because the chat service was cleared before the test.
        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        // Only the picked friend is a member; 李四 was not picked and must be left out.
        assertTrue(EMChatServer.get().groupMembers(group.getGroupId()).contains(id(wang)));
        assertTrue(!EMChatServer.get().groupMembers(group.getGroupId()).contains(id(li)));

        list.performItemClick(null, 0, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group.getGroupId(), chat.getStringExtra("userId"));
        // The default of 1 differs from the expected 2, so a missing chatType extra fails the
        // check.
        assertEquals(2, chat.getIntExtra("chatType", 1));
    }
}
