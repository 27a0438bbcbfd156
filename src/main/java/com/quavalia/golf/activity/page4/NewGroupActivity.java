/*
 * Creates a private group from a name, an optional introduction and the friends the user ticks.
 * defaultRequest fetches the contact ids from the chat server on a background thread, then
 * requests each contact's profile and appends it to friends as it arrives. Tapping a row toggles
 * its id in picked, and the checkboxes are redrawn from that set. The title bar's right button
 * calls createGroup, which checks the name and creates the group on a background thread, then
 * shows a toast and closes the screen on success.
 */
package com.quavalia.golf.activity.page4;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 发起群聊：填群名称（和简介），勾选好友，创建后回到上一页，在“群聊”中可以看到这个群。
 */
public class NewGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private EditText editName;
	private EditText editIntroduction;
	private final List<UserInfoDetailBean> friends = new ArrayList<UserInfoDetailBean>();
	/** 勾选的好友的用户id */
	private final Set<String> picked = new LinkedHashSet<String>();
	private CommonAdapter<UserInfoDetailBean> adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.em_activity_new_group;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		editName = (EditText) findViewById(R.id.edit_group_name);
		editIntroduction = (EditText) findViewById(R.id.edit_group_introduction);
		ListView listView = (ListView) findViewById(R.id.list);
		adapter = new CommonAdapter<UserInfoDetailBean>(mContext, friends, R.layout.em_row_contact_with_checkbox) {
			@Override
			public void convert(ViewHolder helper, UserInfoDetailBean item) {
				// Falls back to the phone number when NotNull rejects the nickname.
				helper.setText(R.id.pick_name, NotNull.isNotNull(item.getNickName()) ? item.getNickName() : item.getPhoneNum());
				((CheckBox) helper.getView(R.id.pick_checkbox)).setChecked(picked.contains(item.getId()));
				Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + item.getHeadPortrait())
						.bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic)
						.into((ImageView) helper.getView(R.id.pick_avatar));
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((TitleView) findViewById(R.id.title)).setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createGroup();
			}
		});
	}

	/** 我的好友（聊天服务中的联系人），资料从服务器取 */
	@Override
	public void defaultRequest() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Fetching contacts is a blocking network call. On failure the error is only
					// printed and the friend list stays empty.
					final List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (String username : usernames) {
								// One profile request per contact. Friends appear in the order the
								// responses arrive, which may differ from contact order, and
								// contacts whose request fails are left out.
								loadFriend(username);
							}
						}
					});
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void loadFriend(String username) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("appUserIdB", username);
		params.put("lon", "" + App.lngt);
		params.put("lat", "" + App.lat);
		new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
				.getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
			@Override
			public void onSuccess(UserInfoDetailBean bean) {
				if (NotNull.isNotNull(bean)) {
					friends.add(bean);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail() {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String userId = adapter.getItem(position).getId();
		// Toggle: remove returns true when the id was already picked; otherwise the id is added.
		if (!picked.remove(userId)) {
			picked.add(userId);
		}
		adapter.notifyDataSetChanged();
	}

	private void createGroup() {
		final String name = editName.getText().toString().trim();
		// Only the name is required, and a name of spaces counts as empty after trim.
		if (name.length() == 0) {
			ToastUtil.showShortToast(mContext, getString(R.string.msg_group_name_empty));
			return;
		}
		final String introduction = editIntroduction.getText().toString().trim();
		// No friend has to be ticked; with none picked, members is an empty array.
		final String[] members = picked.toArray(new String[picked.size()]);
		final EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
		// Groups are capped at 200 members and are private, with members allowed to invite others.
		option.maxUsers = 200;
		option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Blocks until the server answers, hence the background thread; members
					// receive the invitation text from msg_invite_join_group.
					EMClient.getInstance().groupManager().createGroup(name, introduction, members,
							getString(R.string.msg_invite_join_group), option);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showShortToast(mContext, getString(R.string.msg_group_created));
							// Closing on success returns to the previous screen; GroupsActivity
							// reloads its list on resume.
							finish();
						}
					});
				} catch (final HyphenateException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// On failure the screen stays open with the inputs and ticks kept, and
							// the SDK's message is appended to the failure text.
							ToastUtil.showLong(mContext, getString(R.string.msg_group_create_failed) + e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
