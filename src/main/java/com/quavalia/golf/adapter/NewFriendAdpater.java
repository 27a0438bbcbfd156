/*
 * Lists people on a new-friends screen, each with a portrait, nickname, hint line and verify
 * button. getView builds a row or reuses one through a ViewHolder tag. It then sets the button
 * from the bean's type code through setBottonText, which ties the button's text, colors and
 * enabled state together. setData swaps in another list, but the caller still has to call
 * notifyDataSetChanged for the list view to redraw.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.NewFriendBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.GlideCircleTransform;

import java.util.ArrayList;

/**
 * adapter 新的朋友
 */

public class NewFriendAdpater extends BaseAdapter {
	private Context mContext;
	private ArrayList<NewFriendBean> list_NewFriend = null;

	public NewFriendAdpater(Context mContext, ArrayList<NewFriendBean> listFriend) {
		super();
		this.mContext = mContext;
		this.list_NewFriend = listFriend;
	}

	/**
	 * Replaces the list reference only; nothing is redrawn until notifyDataSetChanged is called.
	 */
	public void setData(ArrayList<NewFriendBean> list_NewFriend) {
		this.list_NewFriend = list_NewFriend;
	}

	@Override
	public int getCount() {
		return list_NewFriend.size();
	}

	@Override
	public Object getItem(int position) {
		return list_NewFriend.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		NewFriendBean newFriendBean = list_NewFriend.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_contact_new, null);
			holder.img_Portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
			holder.txt_Name = (TextView) convertView.findViewById(R.id.txt_nickname);
			holder.txt_sign = (TextView) convertView.findViewById(R.id.txt_content);
			holder.btn_Verify = (Button) convertView.findViewById(R.id.btn_verify);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.img_Portrait.setTag(position);

		holder.btn_Verify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		if (newFriendBean != null) {
			// 根据加好友类型,展示按钮状态
			if (newFriendBean.getType().equals("1")) {// 未申请过,可以申请
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_can_invite), true);
			} else if (newFriendBean.getType().equals("6")) {// 已拒绝我的好友请求
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_had_decline), false);
			} else if (newFriendBean.getType().equals("2")) {// 收到好友添加请求
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_had_invite), false);
			} else if (newFriendBean.getType().equals("5")) {// 曾拒绝过对方的好友请求
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_has_decline), false);
			} else if (newFriendBean.getType().equals("4")) {// 邀请好友. 我可以发起验证
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_has_invite), true);
			} else if (newFriendBean.getType().equals("3")) {// 双方已经是好友
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_is_friend), false);
			} else if (newFriendBean.getType().equals("7")) {// 忽略请求
				setBottonText(holder.btn_Verify, mContext.getString(R.string.friend_is_ignore), false);
			}

			holder.txt_Name.setText(newFriendBean.getNickName());
			// The hint line is the nickname, a space, then the addfriendhint string; for example,
			// the nickname "Li" gives "Li " followed by that text.
			holder.txt_sign.setText(newFriendBean.getNickName() +" "+mContext.getString(R.string.addfriendhint));

			Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + newFriendBean.getPortrait())
					.bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic)
					.into(holder.img_Portrait);

		}

		return convertView;
	}

	/**
	 * Clickable buttons get black text over the selector background; the others get gray text on a
	 * transparent color. setEnabled follows the same flag, so disabled buttons also ignore taps.
	 */
	public void setBottonText(Button mButton, String text, boolean isClick) {
		if (isClick) {
			mButton.setTextColor(mContext.getResources().getColor(R.color.black));
			mButton.setBackgroundResource(R.drawable.btn_default_recordblue_selector);
		} else {
			mButton.setTextColor(mContext.getResources().getColor(R.color.font_gray));
			mButton.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		}
		mButton.setText(text);
		mButton.setEnabled(isClick);

	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		private ImageView img_Portrait;
		private TextView txt_Name;
		private TextView txt_sign;
		private Button btn_Verify;
	}
}
