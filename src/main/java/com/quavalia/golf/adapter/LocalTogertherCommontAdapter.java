/*
 * Binds a list of comment beans to list rows, one row per bean. getView hands off to getRealView,
 * which inflates a row through a new ViewHolder the first time and later reuses the holder stored
 * as the row's tag. The holder's setViewsContent fills the avatar, name, relative time and content
 * for a position. A comment with a reply target has its text prefixed with a reply marker and the
 * target's name, and each part is styled with text appearance spans.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.LocalTogetherCommentBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.ExpressionUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class LocalTogertherCommontAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the same list object the constructor receives, and getCount and getItem read it
	 * directly, so a null list makes getCount throw.
	 */
	public List<LocalTogetherCommentBean> list;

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
		// The id is just the position, so ids are not stable when items move.
		return position;
	}

	public LocalTogertherCommontAdapter(Context context, ArrayList<LocalTogetherCommentBean> list_detailCommentBean) {
		super();
		this.context = context;
		this.list = list_detailCommentBean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRealView(position, convertView, parent);
	}

	/**
	 * One is created per inflated row; inflaterViews must run before setViewsContent, because it
	 * sets the view fields that setViewsContent writes to.
	 */
	private class ViewHolder implements AdapterItemViewType {
		private View convertView = null;
		private ImageView img_commentUserView = null;
		private TextView txt_commentUserName = null;
		private TextView txt_commentTime = null;
		private TextView txt_commentContent = null;
		private TextView txt_delete = null;
		private RelativeLayout viewContentImg = null;

		@Override
		public View inflaterViews() {
			// No parent is passed, so the root element's layout_ attributes are ignored during
			// inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ballbar_detail_commont_listview, null,
					false);
			img_commentUserView = (ImageView) convertView.findViewById(R.id.details_img_portrait);
			txt_commentUserName = (TextView) convertView.findViewById(R.id.details_txt_name);
			txt_commentTime = (TextView) convertView.findViewById(R.id.details_txt_endTime);
			txt_commentContent = (TextView) convertView.findViewById(R.id.details_txt_postcontent);
			txt_delete = (TextView) convertView.findViewById(R.id.details_txt_delete);
			return convertView;
		}

		@Override
		public void setViewsContent(int position) {
			LocalTogetherCommentBean bean = (LocalTogetherCommentBean) getItem(position);
			// 用户昵称
			if (bean.getUserNick() == null || "null".equals(bean.getUserNick())
					|| bean.getUserNick().trim().length() == 0) {
				// A nickname that is null, blank or the literal text "null" falls back to the
				// phone number from Tools.getPhoneNumber; the empty-string branch clears any name
				// left on a recycled row.
				String phoneNum = Tools.getPhoneNumber(bean.getPhoneNum());
				if (phoneNum != null)
					txt_commentUserName.setText(phoneNum);
				else
					txt_commentUserName.setText("");
			} else {
				txt_commentUserName.setText(bean.getUserNick());
			}

			txt_commentTime.setText(StringUtil.caculateData(bean.getCreateTime()));
			// A missing reply user id (null, blank or "null") marks a plain comment; otherwise the
			// comment is a reply and its content gets the target's name as a prefix.
			if (bean.getReplyUserId() == null || bean.getReplyUserId().trim().length() <= 0
					|| "null".equals(bean.getReplyUserId())) {
				// 加载头像
				Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
						.bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic)
						.into(img_commentUserView);

				if (bean.getContent() == null || "null".equals(bean.getContent())
						|| bean.getContent().trim().length() <= 0) {
					// Visibility is set in both branches because a reused row may have been hidden
					// or shown by an earlier item.
					txt_commentContent.setVisibility(View.GONE);
				} else {
					txt_commentContent.setVisibility(View.VISIBLE);
					SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17,
							bean.getContent());
					txt_commentContent.setText(spannableString);
				}
			} else {
				// 加载头像
				Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
						.bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic)
						.into(img_commentUserView);
				// The reply target's name is chosen the same way as the author's: nickname, else
				// phone number, else an empty string.
				String toUserName = null;
				if (bean.getToUserNick() == null || "null".equals(bean.getToUserNick())
						|| bean.getToUserNick().trim().length() == 0) {
					String toPhoneNum = Tools.getPhoneNumber(bean.getToPhoneNum());
					if (toPhoneNum == null) {
						toPhoneNum = "";
					}
					toUserName = toPhoneNum;
				} else {
					toUserName = bean.getToUserNick();
				}
				if (bean.getContent() == null || "null".equals(bean.getContent())
						|| bean.getContent().trim().length() <= 0) {
					txt_commentContent.setVisibility(View.GONE);
				} else {
					txt_commentContent.setVisibility(View.VISIBLE);
					String front = "回复@";
					String mid = toUserName;// 中间的内容
					String end = ":" + "  " + bean.getContent();// 后面的内容
					SpannableString ss = ExpressionUtil.getExpressionString(context, 17, front + mid + end);
					// Offsets come from the plain composed text: with the 3-character prefix,
					// target "Tom" and content "hi", the prefix spans 0 to 3, the name 3 to 6, and
					// ":  hi" 6 to 11 in the second style.
					ss.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt1_style), 0, front.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt1_style), front.length(),
							(front + mid).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt2_style), (front + mid).length(),
							(front + mid + end).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					txt_commentContent.setText(ss);
				}
			}
		}
	}

	public View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated; a recycled convertView already carries its holder as its
		// tag, so the cast relies on every row coming from this method.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = holder.inflaterViews();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setViewsContent(position);

		return convertView;
	}
}
