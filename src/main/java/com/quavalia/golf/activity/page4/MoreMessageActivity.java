/*
 * Settings screen for the chat peer held in App.chatObjectJid. It has a notification switch, a
 * button that opens the peer's profile and a button that offers to delete the chat history. Both
 * buttons route through onClick, and returning from the profile with result code 300 closes this
 * screen too.
 */
package com.quavalia.golf.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.dialog.DelChatHistoryDialog;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.UISwitchButton;

public class MoreMessageActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.msg_info_switch_btn)
	UISwitchButton usbMsgInfo;//消息推送设置
	@Bind(R.id.btn_lookat_userinfo)
	Button btnUserinfo;//查看好友资料
	@Bind(R.id.btn_del_history)
	Button btnDelHistory;//删除聊天记录

	@Override
	protected int getContentViewId() {
		return R.layout.activity_more;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		int msgNoticeType = 1;
		// msgNoticeType is fixed at 1, so the switch always starts checked.
		usbMsgInfo.setChecked(msgNoticeType == 1);

		usbMsgInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {

			}
		});
	}

	@Override
	public void bindBtnEvent() {
		// onClick handles these buttons only after this registers the activity as their listener.
		btnUserinfo.setOnClickListener(this);
		btnDelHistory.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_lookat_userinfo:
				Bundle extras = new Bundle();
				extras.putString(getString(R.string.intent_key_friend_jid), App.chatObjectJid);
				// Request code 70 is the value onActivityResult checks.
				Tools.changeActivityForResult(this, DetailUserInfoActivity.class, extras, 70);
				break;
			case R.id.btn_del_history:
				// 删除历史记录
				DelChatHistoryDialog delDialog = new DelChatHistoryDialog(mContext, App.chatObjectJid);
				delDialog.showSelectDialog();

				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回跳转的关闭页面
		if (requestCode == 70 && resultCode == 300) {
			// Only the profile request (70) answered with 300 finishes this screen; other results
			// just reach the superclass.
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
