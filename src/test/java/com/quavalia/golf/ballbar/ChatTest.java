/*
 * Drives the chat screens end to end, with two users taking turns as the logged-in user.
 * Friendships are set directly in the chat server's account records, and messages are read back
 * both from the ListView adapter and from the logged-in user's conversation. Each user's side is
 * looked at only after openMain with that user. The flow for a red envelope has two parts. The
 * send screen is started from an intent captured off the chat. Its result is then fed back to the
 * chat by hand through receiveResult, and the sent message can be read only after that.
 */
package com.quavalia.golf.ballbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.RedEnvelopeRecordActivity;
import com.quavalia.golf.activity.page4.ChatActivity;
import com.quavalia.golf.activity.page4.ChatSendRedEnvelopeActivity;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.activity.page4.MoreMessageActivity;
import com.quavalia.golf.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import golfserver.BallBarApi;
import golfserver.PayCore;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** From an author's profile to a chat: adding a friend, messages, red envelopes and the chat's options. */
public class ChatTest extends BallBarTestBase {

    /** The two users answered each other's friend request: they are contacts on the chat server. */
    private static void befriend(Map<String, Object> a, Map<String, Object> b) {
        // Both contact lists change while holding the server object's monitor, so code that locks
        // the same object never sees the friendship in one direction only.
        synchronized (EMChatServer.get()) {
            EMChatServer.get().account(id(a)).contacts.add(id(b));
            EMChatServer.get().account(id(b)).contacts.add(id(a));
        }
    }

    private static ChatActivity openChat(Map<String, Object> with) {
        // The chat is opened straight from the peer's id under the "userId" extra, without going
        // through the contact list.
        return start(ChatActivity.class, new Intent().putExtra("userId", id(with)));
    }

    private static List<EMMessage> conversationOfCurrentUserWith(Map<String, Object> other) {
        // The last argument false asks the chat manager not to create a conversation. When none
        // exists, null comes back and this helper returns null rather than an empty list; the
        // history-clearing test relies on that.
        EMConversation c = EMClient.getInstance().chatManager().getConversation(id(other),
                EMConversation.EMConversationType.Chat, false);
        return c == null ? null : c.getAllMessages();
    }

    /** The author's profile from a post: add a friend; once friends, send a message that the author receives. */
    @Test
    public void addTheAuthorAsFriendAndSendAMessage() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> author = newUser("老张");
        // Type "2" is a text-only post, so the details screen has no images to load.
        BallBarApi.addPost(server, id(author), "2", "周末约球");
        BallBarDetailsActivity d = openFirstPost(me);
        d.findViewById(R.id.ballbar_img_portrait).performClick();
        // Tapping the portrait only records the intent for the profile screen. The profile is
        // built from that intent on the next line, and the same intent is reused later to open it
        // a second time.
        Intent profile = started(DetailUserInfoActivity.class);
        DetailUserInfoActivity p = start(DetailUserInfoActivity.class, profile);
        final View add = p.findViewById(R.id.msg_detail_btn_add_friend);
        until(() -> add.getVisibility() == View.VISIBLE);
        assertEquals("老张", ((TextView) p.findViewById(R.id.msg_detail_text_username)).getText().toString());
        add.performClick();
        // The request is stored in the author's invitations, keyed by the requester's id, with the
        // request text as its value.
        until(() -> EMChatServer.get().account(id(author)).invitations.containsKey(id(me)));
        assertEquals("请求加你为好友", EMChatServer.get().account(id(author)).invitations.get(id(me)));

        // The friendship is accepted on the server, and then the profile is rebuilt from the same
        // intent. The rebuilt screen loads again and now offers the send-message button instead of
        // the add button.
        befriend(me, author);
        p = start(DetailUserInfoActivity.class, profile);
        final View send = p.findViewById(R.id.msg_detail_btn_send_msg);
        until(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();
        ChatActivity chat = startNext(ChatActivity.class);
        type(chat, R.id.et_sendmessage, "下午见");
        chat.findViewById(R.id.chat_btn_send).performClick();

        // The logged-in user switches to the author, so the chat opened next shows the author's
        // side of the conversation.
        openMain(author);
        ChatActivity theirs = openChat(me);
        final ListView list = theirs.findViewById(R.id.id_chat_listView);
        // Both counts must be 1: the adapter holds the message and the row is laid out, so
        // getChildAt(0) is not null.
        until(() -> rows(list) == 1 && list.getChildCount() == 1);
        assertEquals("下午见", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());
        EMMessage m = (EMMessage) list.getItemAtPosition(0);
        assertEquals(EMMessage.Direct.RECEIVE, m.direct());
        assertEquals(id(me), m.getFrom());

        // The reply is sent from the sender's session while the author's chat stays open. The
        // second row appears in the list that is already shown.
        replyFrom(me, author, "好的");
        until(() -> rows(list) == 2 && list.getChildCount() == 2);
        assertEquals("好的", ((TextView) list.getChildAt(1).findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    /** The other phone, logged in as from, sends text to the user logged in here, who stays logged in. */
    private static void replyFrom(Map<String, Object> from, Map<String, Object> to, String text) {
        // Login results are not checked. The callback only satisfies the login signature.
        EMCallBack ignored = new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        // The session logs in as the sender, sends, and then logs back in as the receiver. Without
        // the last step the test would go on as the sender.
        EMClient.getInstance().login(id(from), "", ignored);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, id(to)));
        EMClient.getInstance().login(id(to), "", ignored);
    }

    /** A red envelope in the chat, paid from the wallet; the other user opens it and gets a share. */
    @Test
    public void sendAnEnvelopeInTheChatAndTheFriendGrabsIt() {
        // The wallet starts at 50.00. Sending 8.8 leaves 50.00 − 8.80 = 41.20, which is checked
        // after payment.
        Map<String, Object> me = newUserWithWallet("小李", "50.00");
        Map<String, Object> friend = newUser("老张");
        befriend(me, friend);
        openMain(me);
        ChatActivity chat = openChat(friend);
        chat.findViewById(R.id.chat_btn_enevlope).performClick();
        Intent ask = started(ChatSendRedEnvelopeActivity.class);
        // A copy of the captured intent starts the screen. The original ask stays unchanged as the
        // request that receiveResult answers later.
        ChatSendRedEnvelopeActivity send = start(ChatSendRedEnvelopeActivity.class, new Intent(ask));
        type(send, R.id.edittext_enevlope_money, "8.8");
        type(send, R.id.edittext_enevlope_des, "拿去买球");
        send.findViewById(R.id.btn_send_enevlope).performClick();
        choosePayWay(R.id.pay_radioBtn_account);
        enterPayPassword(PAY_WORD);
        // Time moves past the payment's delayed steps before the send screen is expected to
        // finish.
        passTime(1000);
        until(send::isFinishing);
        assertEquals(new BigDecimal("41.20"), PayCore.balance(server, id(me)));
        // The send screen's result code and data are handed to the chat by hand. Only after this
        // does the chat send the envelope message, which the next lines read from the
        // conversation.
        shadowOf(chat).receiveResult(ask, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        EMMessage sent = conversationOfCurrentUserWith(friend).get(0);
        // The envelope flag, description, sender nickname and envelope id travel as message
        // attributes under these exact keys. The receiving side reads them by the same keys.
        assertTrue(sent.getBooleanAttribute("is_redenevlope", false));
        assertEquals("拿去买球", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("小李", sent.getStringAttribute("enevlope_sender_nickname", null));

        openMain(friend);
        ChatActivity theirs = openChat(me);
        final ListView list = theirs.findViewById(R.id.id_chat_listView);
        until(() -> list.getChildCount() == 1);
        // Tapping the envelope row opens a dialog. Its open button is clicked only once the dialog
        // is showing and contains that button.
        list.getChildAt(0).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enevlope).performClick();
        passTime(500);
        // With a single receiver, the whole 8.80 lands in the friend's balance.
        until(() -> PayCore.balance(server, id(friend)).compareTo(new BigDecimal("8.80")) == 0);
        Intent record = started(RedEnvelopeRecordActivity.class);
        // The record screen gets the envelope id from the message under "recordIds", and gradType
        // "2".
        assertEquals(sent.getStringAttribute("enevlope_id", null), record.getStringExtra("recordIds"));
        assertEquals("2", record.getStringExtra("gradType"));
    }

    /** A red envelope in the chat, paid by WeChat: once paid, the envelope is made and sent in the chat. */
    @Test
    public void sendAnEnvelopeInTheChatPaidByWechat() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> friend = newUser("老张");
        befriend(me, friend);
        openMain(me);
        ChatActivity chat = openChat(friend);
        chat.findViewById(R.id.chat_btn_enevlope).performClick();
        Intent ask = started(ChatSendRedEnvelopeActivity.class);
        ChatSendRedEnvelopeActivity send = start(ChatSendRedEnvelopeActivity.class, new Intent(ask));
        type(send, R.id.edittext_enevlope_money, "8.8");
        send.findViewById(R.id.btn_send_enevlope).performClick();
        // The next WeChat payment reports result code 0.
        WXAPIFactory.setNextPayResult(0);
        choosePayWay(R.id.pay_radioBtn_weixin);
        Intent wx = started(WXPayEntryActivity.class);
        Map<String, Object> order = server.db.find(PayCore.ORDERS, "appUserId", id(me));
        PayCore.markPaid(server, order, PayCore.WECHAT); // WeChat's notice to the server
        // The WeChat result screen is built only after the order is marked paid on the server, so
        // when it runs the payment is already complete.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        until(send::isFinishing);
        shadowOf(chat).receiveResult(ask, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        EMMessage sent = conversationOfCurrentUserWith(friend).get(0);
        // The envelope is created when the order is paid. Its id is stored on the order and then
        // carried in the chat message.
        assertEquals(String.valueOf(order.get("envelopeId")), sent.getStringAttribute("enevlope_id", null));
        // No description was typed, so the message body is the default greeting text.
        assertEquals("恭喜发财！", ((EMTextMessageBody) sent.getBody()).getMessage());
    }

    /** The chat's options: the friend's profile, and clearing the history. */
    @Test
    public void chatOptionsShowTheProfileAndClearTheHistory() {
        Map<String, Object> me = newUser("小李");
        Map<String, Object> friend = newUser("老张");
        befriend(me, friend);
        openMain(me);
        ChatActivity chat = openChat(friend);
        type(chat, R.id.et_sendmessage, "在吗");
        chat.findViewById(R.id.chat_btn_send).performClick();
        // Sending is synchronous enough that the conversation already holds one message here.
        assertEquals(1, conversationOfCurrentUserWith(friend).size());

        chat.findViewById(R.id.title_new_btn_right).performClick();
        MoreMessageActivity more = startNext(MoreMessageActivity.class);
        more.findViewById(R.id.btn_lookat_userinfo).performClick();
        Intent profile = started(DetailUserInfoActivity.class);
        // The profile intent carries the friend's id under a key taken from a string resource, not
        // a literal.
        assertEquals(id(friend), profile.getStringExtra(more.getString(R.string.intent_key_friend_jid)));

        more.findViewById(R.id.btn_del_history).performClick();
        // Clearing the history asks for confirmation first. Only the confirm button in the dialog
        // deletes anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The conversation is gone, so the lookup without creation returns null.
        assertNull(conversationOfCurrentUserWith(friend));
    }
}
