/*
 * Shows friend requests stored by InviteMessgeDao and lets the user accept or decline each waiting
 * one. Requests load once at creation, and one profile request per entry fills the users map. Each
 * arriving profile redraws the list, so a row shows the raw sender id until its profile arrives.
 * answer calls the chat SDK on a background thread, then on the UI thread updates the message
 * status in memory and in the database before redrawing. The buttons disappear only after the SDK
 * call succeeds.
 */
package com.quavalia.golf.activity.page4;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.db.InviteMessgeDao;
import com.quavalia.golf.domain.InviteMessage;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友：别人加我为好友的请求，可同意（双方成为好友）或拒绝。
 */
public class NewFriendsMsgActivity extends BaseActivity {

	private InviteMessgeDao dao;
	private final List<InviteMessage> msgs = new ArrayList<InviteMessage>();
	/** 请求人的资料，按用户id */
	private final Map<String, UserInfoDetailBean> users = new HashMap<String, UserInfoDetailBean>();
	private InviteAdapter adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.em_activity_new_friends_msg;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		dao = new InviteMessgeDao(this);
		// Requests are read from the database only here, so this screen does not see new requests
		// arriving while it is open.
		msgs.addAll(dao.getMessagesList());
		adapter = new InviteAdapter();
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		// A sender who appears in several requests is fetched once per request, and the map keeps
		// whichever response arrives last.
		for (InviteMessage msg : msgs) {
			loadUser(msg.getFrom());
		}
	}

	/** 取请求人的昵称和头像 */
	private void loadUser(final String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("appUserIdB", userId);
		params.put("lon", "" + App.lngt);
		params.put("lat", "" + App.lat);
		new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
				.getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
			@Override
			public void onSuccess(UserInfoDetailBean bean) {
				if (NotNull.isNotNull(bean)) {
					users.put(userId, bean);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail() {
			}
		});
	}

	/** 同意或拒绝一条请求（在子线程中调用聊天服务） */
	private void answer(final InviteMessage msg, final boolean agree) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// acceptInvitation and declineInvitation block and may throw, which is why they
				// run off the UI thread.
				try {
					if (agree) {
						EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
					} else {
						EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Status is changed only after the SDK call succeeds; until then the
							// row still shows the agree and refuse buttons.
							msg.setStatus(agree ? InviteMessage.InviteMesageStatus.AGREED
									: InviteMessage.InviteMesageStatus.REFUSED);
							ContentValues values = new ContentValues();
							// The status is stored as its enum ordinal, so reordering
							// InviteMesageStatus would change the meaning of rows already saved.
							values.put(InviteMessgeDao.COLUMN_NAME_STATUS, msg.getStatus().ordinal());
							dao.updateMessage(msg.getId(), values);
							adapter.notifyDataSetChanged();
						}
					});
				} catch (final HyphenateException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showShortToast(mContext, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private class InviteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return msgs.size();
		}

		@Override
		public Object getItem(int position) {
			return msgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every view in the row is set again below, including the click
			// listeners.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.em_row_invite_msg, null);
			}
			final InviteMessage msg = msgs.get(position);
			UserInfoDetailBean user = users.get(msg.getFrom());
			// Shows the raw user id while no profile is loaded, then the nickname, falling back to
			// the phone number when NotNull rejects the nickname.
			String name = user == null ? msg.getFrom()
					: NotNull.isNotNull(user.getNickName()) ? user.getNickName() : user.getPhoneNum();
			((TextView) convertView.findViewById(R.id.invite_name)).setText(name);
			((TextView) convertView.findViewById(R.id.message)).setText(msg.getReason());
			// With no profile loaded the image path is the server prefix alone; the placeholder
			// shows while loading.
			Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + (user == null ? "" : user.getHeadPortrait()))
					.bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic)
					.into((ImageView) convertView.findViewById(R.id.invite_avatar));
			View agree = convertView.findViewById(R.id.agree);
			View refuse = convertView.findViewById(R.id.invite_refuse);
			TextView state = (TextView) convertView.findViewById(R.id.invite_state);
			// Only requests still in the BEINVITEED state show the two buttons; every other state
			// shows the state text.
			boolean waiting = msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED;
			agree.setVisibility(waiting ? View.VISIBLE : View.GONE);
			refuse.setVisibility(waiting ? View.VISIBLE : View.GONE);
			state.setVisibility(waiting ? View.GONE : View.VISIBLE);
			// Any status other than AGREED shows the "refused" text.
			state.setText(msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED ? R.string.msg_agreed
					: R.string.msg_refused);
			// The listeners capture this position's msg and are replaced on every bind, so a
			// recycled row never answers a request from the row it used to show.
			agree.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					answer(msg, true);
				}
			});
			refuse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					answer(msg, false);
				}
			});
			return convertView;
		}
	}
}
