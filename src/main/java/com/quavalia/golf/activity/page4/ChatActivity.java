/*
 * Runs one chat conversation, either one-to-one or a group, using the chat SDK's EMClient.
 * Messages live in an EMConversation opened at creation. refresh copies all of its messages into
 * the messages list, marks them read, redraws and scrolls to the last one. It runs on resume,
 * after each send, and on the UI thread whenever the listener (registered only between onResume
 * and onPause) hears of a received message. Red envelopes are sent through a separate activity;
 * its result comes back as a text message tagged with envelope attributes, which MessageAdapter
 * renders with ChatRowEnevlope instead of a plain text row.
 */
package com.quavalia.golf.activity.page4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.SendRedEnvelopeActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.ChatRowEnevlope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天：单聊（extra "userId"为对方的用户id）或群聊（"chatType"为2，"userId"为群id）。
 * 发文字、发红包（单聊ChatSendRedEnvelopeActivity，群聊SendRedEnvelopeActivity），红包消息用ChatRowEnevlope显示。
 */
public class ChatActivity extends BaseActivity {

	private static final int REQUEST_CODE_ENEVLOPE = 1;

	private TitleViewNew titleView;
	private ListView listView;
	private EditText editMessage;
	private Button btnSend;
	private ImageButton btnEnevlope;

	private String toChatUsername;
	private int chatType;
	private EMConversation conversation;
	/**
	 * A copy of the conversation's messages that the adapter reads; it is rebuilt in full on every
	 * refresh.
	 */
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private MessageAdapter adapter;
	/** 聊天打开时收到消息即刷新 */
	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> list) {
			// The listener fires for any received message, including ones from other
			// conversations. It posts to the UI thread because refresh changes the list and the
			// adapter, and refresh only reloads this conversation.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	};

	@Override
	protected int getContentViewId() {
		return R.layout.em_activity_chat;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		titleView = (TitleViewNew) findViewById(R.id.chat_titleview);
		listView = (ListView) findViewById(R.id.id_chat_listView);
		editMessage = (EditText) findViewById(R.id.et_sendmessage);
		btnSend = (Button) findViewById(R.id.chat_btn_send);
		btnEnevlope = (ImageButton) findViewById(R.id.chat_btn_enevlope);
		toChatUsername = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
		// Without the extra, the screen treats the chat as one-to-one.
		chatType = getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
		App.chatObjectJid = toChatUsername;
		// The final true asks the SDK to create the conversation if none exists yet, so
		// conversation is set before refresh is first called. A group chat id opens a GroupChat
		// conversation; anything else opens a Chat conversation.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
						: EMConversation.EMConversationType.Chat, true);
		titleView.setBackBtn();
		if (chatType == EaseConstant.CHATTYPE_GROUP) {
			titleView.setTitle("群聊");
		} else {
			titleView.setTitle("聊天");
			// The "More" button is offered only in one-to-one chats.
			titleView.setRightBtn("更多", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tools.changeActivity(mContext, MoreMessageActivity.class, null);
				}
			});
		}
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void bindBtnEvent() {
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed, so a blank or whitespace-only message is not sent and the box
				// keeps its text.
				String content = editMessage.getText().toString().trim();
				if (content.length() > 0) {
					sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
					editMessage.setText("");
				}
			}
		});
		btnEnevlope.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Group chats open SendRedEnvelopeActivity with code "1", and one-to-one chats
				// open ChatSendRedEnvelopeActivity. Both results return to onActivityResult under
				// the same request code.
				if (chatType == EaseConstant.CHATTYPE_GROUP) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.intent_key_code), "1");
					Tools.changeActivityForResult(ChatActivity.this, SendRedEnvelopeActivity.class, bundle, REQUEST_CODE_ENEVLOPE);
				} else {
					Tools.changeActivityForResult(ChatActivity.this, ChatSendRedEnvelopeActivity.class, null, REQUEST_CODE_ENEVLOPE);
				}
			}
		});
	}

	/** 单聊时标题显示对方的昵称 */
	@Override
	public void defaultRequest() {
		// Group chats keep the fixed title and make no request.
		if (chatType == EaseConstant.CHATTYPE_GROUP) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The current user's id comes from shared preferences and falls back to an empty string if
		// none is stored.
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("appUserIdB", toChatUsername);
		params.put("lon", "" + App.lngt);
		params.put("lat", "" + App.lat);
		new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
				.getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
			@Override
			public void onSuccess(UserInfoDetailBean bean) {
				// The title changes only when the server returns a nickname; otherwise "聊天" stays.
				if (bean != null && NotNull.isNotNull(bean.getNickName())) {
					titleView.setTitle(bean.getNickName());
				}
			}

			@Override
			public void onFail() {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume, not only at creation, so it holds this chat's id whenever the
		// screen returns to the front.
		App.chatObjectJid = toChatUsername;
		// The listener is registered only while the screen is in the foreground and is removed
		// again in onPause. The refresh right after picks up messages that arrived while it was
		// paused.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		refresh();
	}

	@Override
	protected void onPause() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		super.onPause();
	}

	private void refresh() {
		messages.clear();
		messages.addAll(conversation.getAllMessages());
		// Opening or refreshing the screen marks every message in this conversation as read.
		conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
		if (messages.size() > 0) {
			// Jumps to the newest message; an empty conversation is left unscrolled.
			listView.setSelection(messages.size() - 1);
		}
	}

	private void sendMessage(EMMessage message) {
		if (chatType == EaseConstant.CHATTYPE_GROUP) {
			// createTxtSendMessage builds a one-to-one message, so the chat type has to be
			// switched before sending in a group.
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		// The list is reloaded from the conversation rather than having the message appended
		// directly.
		refresh();
	}

	/** 红包发出后，以带红包属性的文字消息发给对方 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled envelope screen or a missing result intent sends nothing.
		if (requestCode == REQUEST_CODE_ENEVLOPE && resultCode == RESULT_OK && data != null) {
			String des = data.getStringExtra(getString(R.string.intent_key_chatobject_enevlope_des));
			EMMessage message = EMMessage.createTxtSendMessage(des, toChatUsername);
			// is_redenevlope is the flag MessageAdapter checks to pick the envelope row. The other
			// attributes carry the envelope id and the sender's nickname and avatar from
			// preferences, empty when unset.
			message.setAttribute("is_redenevlope", true);
			message.setAttribute("enevlope_id", data.getStringExtra(getString(R.string.intent_key_chatobject_enevlope_id)));
			message.setAttribute("enevlope_sender_nickname", App.sp.getString("nickName", ""));
			message.setAttribute("enevlope_sender_avatar", App.sp.getString("avatar", ""));
			sendMessage(message);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new row on every call and does not use convertView. Messages whose
		 * is_redenevlope attribute is true get ChatRowEnevlope, and all others, including non-text
		 * messages, get ChatRowText.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = messages.get(position);
			if (message.getBooleanAttribute("is_redenevlope", false)) {
				return new ChatRowEnevlope(ChatActivity.this, message, position, this);
			}
			return new ChatRowText(ChatActivity.this, message, position, this);
		}
	}

	/** 文字消息行 */
	private static class ChatRowText extends EaseChatRow {
		private TextView contentView;

		ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
			super(context, message, position, adapter);
		}

		@Override
		protected void onInflatView() {
			// Received messages use the incoming-bubble layout and all others use the outgoing
			// one.
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
					: R.layout.ease_row_sent_message, this);
		}

		@Override
		protected void onFindViewById() {
			contentView = (TextView) findViewById(R.id.tv_chatcontent);
		}

		@Override
		protected void onSetUpView() {
			// Non-text bodies show an empty string instead of failing the cast.
			contentView.setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
		}

		@Override
		protected void onUpdateView() {
		}

		@Override
		protected void onBubbleClick() {
		}
	}
}
