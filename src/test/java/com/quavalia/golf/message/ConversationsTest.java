/*
 * Seeds conversations by logging in as each sender through EMClient and sending text to the user.
 * The test then opens the message tab as that user and checks the list, the unread count, a row
 * click and the nickname search. send logs in before every message, so each message comes from
 * whoever logged in last. The list is expected most recent first, so sleep keeps the message times
 * apart.
 */
package com.quavalia.golf.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page4.ChatActivity;

import java.util.Map;

import org.junit.Test;

/** The message tab: the conversations the chat holds, opening one, and the nickname search. */
public class ConversationsTest extends MessageTestBase {

    private static void send(Map<String, Object> from, Map<String, Object> to, String text) {
        // The login callback does nothing, so the send that follows depends on the client already
        // acting as the sender.
        EMClient.getInstance().login(id(from), "", new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, id(to)));
    }

    // the conversations are ordered by the time of their last message: keep the messages apart
    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting two messages share a time and blur
            // the order.
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsListTheLastMessageOpenAChatAndSearchByNickname() {
        Map<String, Object> me = newUser("小明");
        Map<String, Object> wang = newUser("王教练");
        Map<String, Object> li = newUser("李球友");
        send(wang, me, "周六打球吗");
        sleep();
        send(li, me, "你好");
        sleep();
        send(li, me, "明天见");

        MainActivity main = openMain(me);
        messageTab(main);
        final ListView list = main.findViewById(R.id.message_listView);
        // Waits for both the count and the order: 李球友 sent last, so that conversation comes first.
        waitFor(() -> list.getAdapter().getCount() == 2
                && "李球友".equals(text(list.getAdapter().getView(0, null, list), R.id.msg_friend_nice))
                && "王教练".equals(text(list.getAdapter().getView(1, null, list), R.id.msg_friend_nice)));
        View first = list.getAdapter().getView(0, null, list);
        // The row shows the conversation's latest message and a count of 2, one for each of 李球友's
        // messages.
        assertEquals("明天见", text(first, R.id.msg_friend_new_msg));
        assertEquals("2", text(first, R.id.msg_friend_infotag));

        // a row opens its chat
        list.performItemClick(first, 0, 0);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(li), chat.getStringExtra("userId"));

        // search by nickname
        ((EditText) main.findViewById(R.id.ballpark_friend_edit_find)).setText("王");
        // Time is moved on by 400 after each edit before the list is checked; the search needs
        // that pause to filter.
        passTime(400);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王教练", text(list.getAdapter().getView(0, null, list), R.id.msg_friend_nice));
        ((EditText) main.findViewById(R.id.ballpark_friend_edit_find)).setText("张");
        passTime(400);
        waitFor(() -> list.getAdapter().getCount() == 0);
        // With no match, the empty view is shown; it is found through the list's parent, not the
        // list.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.emptyview).getVisibility());
    }
}
