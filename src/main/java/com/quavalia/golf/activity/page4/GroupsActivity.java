/*
 * Lists the groups the chat SDK's groupManager reports for the current user and opens a group chat
 * when one is tapped. The list is reloaded on every resume, so groups created elsewhere, for
 * example in NewGroupActivity, show up when the user comes back.
 */
package com.quavalia.golf.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊：我所在的群，点一个群进入群聊。
 */
public class GroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private final List<EMGroup> groups = new ArrayList<EMGroup>();
	private CommonAdapter<EMGroup> adapter;

	@Override
	protected int getContentViewId() {
		return R.layout.em_fragment_groups;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.list);
		adapter = new CommonAdapter<EMGroup>(mContext, groups, R.layout.em_row_group) {
			@Override
			public void convert(ViewHolder helper, EMGroup item) {
				helper.setText(R.id.group_name, item.getGroupName());
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is cleared before refilling, so groups the user has left drop out on return.
		groups.clear();
		groups.addAll(EMClient.getInstance().groupManager().getAllGroups());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
		// The group id travels under EXTRA_USER_ID; ChatActivity uses that value as the
		// conversation id and reads CHATTYPE_GROUP to open a group conversation.
		intent.putExtra(EaseConstant.EXTRA_USER_ID, adapter.getItem(position).getGroupId());
		startActivity(intent);
	}
}
