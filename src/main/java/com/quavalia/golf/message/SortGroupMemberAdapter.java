/*
 * List adapter for contacts already sorted by sort letter, for example with PinyinComparator.
 * getView reuses rows and fills in a letter header above the first row of each letter, found
 * through getPositionForSection, then the nick or phone number, and a round avatar loaded by Glide
 * from the server image path. updateListView swaps the whole list and redraws.
 */
package com.quavalia.golf.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.GlideCircleTransform;

import java.util.List;

/**
 * 通讯录列表：按首字母排好序的好友，每个字母的第一行上方显示该字母。
 */
public class SortGroupMemberAdapter extends BaseAdapter {

	private final Context mContext;
	private List<UserInfoDetailBean> list;

	public SortGroupMemberAdapter(Context mContext, List<UserInfoDetailBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/** 换成新的列表并刷新 */
	public void updateListView(List<UserInfoDetailBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no row is recycled; the header, name and image below are set on
			// every call, so a recycled row never keeps its old values.
			convertView = View.inflate(mContext, R.layout.activity_group_member_item, null);
		}
		UserInfoDetailBean item = list.get(position);
		TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
		// 该字母第一次出现的位置显示字母标题
		if (position == getPositionForSection(item.getSortLetters().charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(item.getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
		String name = item.getNickName() != null && item.getNickName().length() > 0 ? item.getNickName()
				: item.getPhoneNum();
		((TextView) convertView.findViewById(R.id.contacts_name)).setText(name);
		// The placeholder shows until the avatar has loaded.
		Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + item.getHeadPortrait())
				.bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic)
				.into((ImageView) convertView.findViewById(R.id.iv_icon));
		return convertView;
	}

	/** 首字母（字符的值，如 'A'）第一次出现的位置，没有时为 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			// Scans from the top and returns the first match, so the list must be grouped by
			// letter for each header to appear only once.
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
