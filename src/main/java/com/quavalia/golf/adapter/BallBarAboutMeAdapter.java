/*
 * Adapter for a list of "about me" notifications, where each row is either someone liking one of
 * my posts or someone commenting on it. getView goes through getRealView, which inflates a row
 * once, keeps its AboutMeHolder in the view tag, and rebinds that holder for every position. The
 * holder shows the actor's avatar, name and time, the quoted post (an image, or a video thumbnail
 * with a play button), and for comments the comment text and the thread below it. Tapping a row
 * opens BallBarDetailsActivity for the quoted post. The add-friend button casts the host object to
 * BallBarAboutMeActivity.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.BallBarAboutMeActivity;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.PlayVideoActivity;
import com.quavalia.golf.activity.page2.VideoPlayerActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BallBarAboutMeBean;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.CommentBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.ExpressionUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CaculSizeListView;

import java.util.ArrayList;
import java.util.List;

public class BallBarAboutMeAdapter extends BaseAdapter{

	/**
	 * Set once in the constructor, so every row in this adapter gets the same holder kind.
	 */
	private int currentType = 0;
	private Context context = null;
	/**
	 * getCount and getItem read this list directly, so any changes the caller makes to it decide
	 * the rows on the next layout pass.
	 */
	public List<BallBarAboutMeBean> list;
	
	public static final int ABOUTME = 2;	// 我的
	public static final int BALLBAR = 1;	// 全球
	/**
	 * Kept untyped here and cast to BallBarAboutMeActivity when add-friend is tapped, so it has to
	 * be that activity for that click to work.
	 */
	private Object host;
	
	public BallBarAboutMeAdapter(Context context,List<BallBarAboutMeBean> list,int type,Object host){
		this.context = context;
		this.list = list;
		this.currentType = type;
		this.host = host;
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
		// The id is just the position, so ids are not stable when the list is reordered or items
		// are inserted.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRealView(position,convertView,parent);
	}
	
	/**
	 * A recycled convertView still carries the previous row's holder and its widget state, so
	 * setViewsContent runs on every call and has to set or hide every view it touches on each
	 * path.
	 */
	protected View getRealView(int position, View convertView, ViewGroup parent){
		
		AdapterItemViewType hold = null;
        if(convertView==null){
        	hold = getTypeHold(currentType);
            convertView=hold.inflaterViews();
            convertView.setTag(hold);
        }else {
            hold=(AdapterItemViewType)convertView.getTag();
        }
        hold.setViewsContent(position);
        return  convertView;
	}
	
	
	/**
	 * 获取布局事件
	 * @param type
	 * @return
	 */
	private AdapterItemViewType getTypeHold(int type){
		// ABOUTME is the only case in this switch.
		AdapterItemViewType holder = null;
		switch (type) {
		case ABOUTME:
			holder = new AboutMeHolder();
			break;
		}
		return holder;
	}
	
	class AboutMeHolder implements AdapterItemViewType {
		/**
		 * Held so setViewsContent can attach the whole-row click listener to the inflated root.
		 */
		private View contentView;
		
		public ImageView img_portrait = null;
		public TextView txt_name = null;
		public TextView txt_sendtime = null;
		public TextView txt_addfriend = null;
		public TextView txt_content = null;
		public ImageView img_quote_imgage = null;
		public TextView txt_quote_content = null;
		public CaculSizeListView commmentList = null;
		public View vedioLay = null;
		public ImageView img_vedio = null;
		public ImageView img_vedio_icon = null;
		@Override
		public View inflaterViews() {
			// Inflated with a null parent, so the root's layout params come from the ListView
			// rather than the layout file.
			contentView = View.inflate(context, R.layout.item_about_me_listview, null);
			img_portrait = (ImageView) contentView.findViewById(R.id.ballbar_img_portrait);
			txt_name = (TextView) contentView.findViewById(R.id.ballbar_txt_name);
			txt_sendtime = (TextView) contentView.findViewById(R.id.ballbar_txt_sendtime);
			txt_addfriend = (TextView) contentView.findViewById(R.id.ballbar_txt_addfriend);
			txt_content = (TextView) contentView.findViewById(R.id.ballbar_txt_content);
			img_quote_imgage = (ImageView) contentView.findViewById(R.id.ballbar_img_quote_imgage);
			txt_quote_content = (TextView) contentView.findViewById(R.id.ballbar_txt_quote_content);
			commmentList = (CaculSizeListView) contentView.findViewById(R.id.ballbar_comment_list);
			vedioLay = contentView.findViewById(R.id.ballbar_vedio_lay);
			img_vedio = (ImageView) contentView.findViewById(R.id.ballbar_img_vedio);
			img_vedio_icon = (ImageView) contentView.findViewById(R.id.ballbar_img_vedio_icon);
			return contentView;
		}
		@Override
		public void setViewsContent(final int position) {
			// A null entry skips all binding, including the row click listener.
			final BallBarAboutMeBean bean = list.get(position);
			if (bean != null) {
				// 赞了我
				if("1".equals(bean.getIsGood())){
					Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic).into(img_portrait);
					txt_sendtime.setText(StringUtil.caculateTime(bean.getcCreateTime()));
					// The liker's name and this suffix share one SpannableString with two styles.
					// For the name "Amy", the text is 9 characters: txt4 covers 0–3 and txt5
					// covers 3–9.
					String st2 = "  赞了我 ";
					// A missing, blank or literal "null" nickname falls back to the formatted
					// phone number. If Tools.getPhoneNumber returns null, txt_name is left
					// unchanged.
					if(bean.getUpNickName() != null && !"null".equals(bean.getUpNickName()) && bean.getUpNickName().trim().length() != 0){
						String st1 = bean.getUpNickName();
						SpannableString spannableString = new SpannableString(st1+st2);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt4_style), 
								0, 
								st1.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt5_style), 
								st1.length(),
								(st1+st2).length(), 
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						txt_name.setText(spannableString,BufferType.SPANNABLE);
					}else{
						String st1 = Tools.getPhoneNumber(bean.getUpPhoneNum());
						if(st1 != null){
							SpannableString spannableString = new SpannableString(st1+st2);
							spannableString.setSpan(new TextAppearanceSpan(context,
									R.style.Spannable_txt4_style), 
									0, 
									st1.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new TextAppearanceSpan(context,
									R.style.Spannable_txt5_style), 
									st1.length(),
									(st1+st2).length(), 
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							txt_name.setText(spannableString,BufferType.SPANNABLE);
						}
					}
					// Likes carry no text of their own, so the comment-text view is hidden.
					txt_content.setVisibility(View.GONE);
					// An ntype of "3" is treated as a video post. Both media views are hidden
					// first, and the video block is shown only when the first resource exists.
					if("3".equals(bean.getNtype())){
						img_quote_imgage.setVisibility(View.GONE);
						vedioLay.setVisibility(View.GONE);
						if(bean.getResList() != null && bean.getResList().size() > 0 && bean.getResList().get(0) != null){
							vedioLay.setVisibility(View.VISIBLE);
							// The thumbnail comes from getImgUrl, while the click below plays the
							// file at getC_url.
							Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getImgUrl()).into(img_vedio);
							img_vedio_icon.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.setClass(context, VideoPlayerActivity.class);
									intent.putExtra("url",Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getC_url());
									// Each tap builds a new cache file name from the current time,
									// under the external storage root.
									intent.putExtra("cache",Environment.getExternalStorageDirectory().getAbsolutePath()+"/golf/VideoCache/"+System.currentTimeMillis()+".mp4");
									context.startActivity(intent);
								}
							});
						}
					}else{
						vedioLay.setVisibility(View.GONE);
						if(bean.getResList() != null && bean.getResList().size() > 0 && bean.getResList().get(0) != null){
							img_quote_imgage.setVisibility(View.VISIBLE);
							// In the like branch the still image is loaded from getC_url.
							Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getC_url()).into(img_quote_imgage);
						}else{
							img_quote_imgage.setVisibility(View.GONE);
						}
					}
					// The quoted line reads author + ":  " + content. For author "Bo" and content
					// "hi" it is "Bo:  hi": txt3 covers 0–2 and txt2 covers 2–7.
					if(bean.getContent() != null && bean.getContent().trim().length() > 0){
						txt_quote_content.setVisibility(View.VISIBLE);
						// Stays empty when there is neither a nickname nor a phone number, so the
						// first span then runs from 0 to 0.
						String str1 = "";
						if(bean.getNickName() != null && !"null".equals(bean.getNickName()) && bean.getNickName().trim().length() != 0){
							str1 = bean.getNickName();
						}else{
							String str = Tools.getPhoneNumber(bean.getPhoneNum());
							if(str != null){
								str1 = str;
							}
						}
						String str2 = ":  "+bean.getContent();
						
						// Expression markup is converted first, and the two style spans are then
						// laid over the resulting string.
						SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, str1+str2);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt3_style), 
								0, 
								str1.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt2_style), 
								str1.length(),
								(str1+str2).length(), 
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						txt_quote_content.setText(spannableString,BufferType.SPANNABLE);
					}else{
						txt_quote_content.setVisibility(View.GONE);
					}
					// Like rows show no thread and no add-friend button. The comment branch turns
					// both back on, because views are recycled.
					commmentList.setVisibility(View.GONE);
					txt_addfriend.setVisibility(View.GONE);
				}else{
					txt_addfriend.setVisibility(View.VISIBLE);
					commmentList.setVisibility(View.VISIBLE);
					Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic).into(img_portrait);
					// The name shown here is the commenter's (the c-prefixed fields), not the
					// upNickName used for likes.
					if(bean.getcNickName() != null && !"null".equals(bean.getcNickName()) && bean.getcNickName().trim().length() != 0){
						txt_name.setText(bean.getcNickName());
					}else{
						String str = Tools.getPhoneNumber(bean.getcPhoneNum());
						if(str != null){
							txt_name.setText(str);
						}
					}
					txt_sendtime.setText(StringUtil.caculateTime(bean.getcCreateTime()));
					// A new listener is attached on every bind, replacing the old one. It captures
					// this row's bean, so the input opens for the right item.
					txt_addfriend.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							BallBarAboutMeActivity activity = (BallBarAboutMeActivity) host;
							activity.showInput(bean);
						}
					});
					// Comment text goes through the same expression conversion but gets no extra
					// style spans.
					if(bean.getcCommentContent() != null && bean.getcCommentContent().trim().length() > 0){
						txt_content.setVisibility(View.VISIBLE);
						SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, bean.getcCommentContent());
						txt_content.setText(spannableString,BufferType.SPANNABLE);
					}else{
						txt_content.setVisibility(View.GONE);
					}
					if("3".equals(bean.getNtype())){
						img_quote_imgage.setVisibility(View.GONE);
						vedioLay.setVisibility(View.GONE);
						if(bean.getResList() != null && bean.getResList().size() > 0 && bean.getResList().get(0) != null){
							vedioLay.setVisibility(View.VISIBLE);
							// The video click in this branch opens PlayVideoActivity with the
							// PlayVideoActivity.netpath extra, and passes no cache path.
							Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getImgUrl()).into(img_vedio);
							img_vedio_icon.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.putExtra(PlayVideoActivity.netpath,Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getC_url());
									intent.setClass(context, PlayVideoActivity.class);
									context.startActivity(intent);
								}
							});
						}
					}else{
						vedioLay.setVisibility(View.GONE);
						if(bean.getResList() != null && bean.getResList().size() > 0 && bean.getResList().get(0) != null){
							img_quote_imgage.setVisibility(View.VISIBLE);
							// In the comment branch the still image is loaded from getImgUrl.
							Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD+bean.getResList().get(0).getImgUrl()).into(img_quote_imgage);
						}else{
							img_quote_imgage.setVisibility(View.GONE);
						}
					}
					// Unlike the like branch, this check also treats the literal string "null" as
					// no content.
					if(bean.getContent() != null && !"null".equals(bean.getContent()) && bean.getContent().trim().length() > 0){
						txt_quote_content.setVisibility(View.VISIBLE);
						String str1 = "";
						if(bean.getNickName() != null && !"null".equals(bean.getNickName()) && bean.getNickName().trim().length() != 0){
							str1 = bean.getNickName();
						}else{
							String str = Tools.getPhoneNumber(bean.getPhoneNum());
							if(str != null){
								str1 = str;
							}
						}
						String str2 = ":  "+bean.getContent();
						
						SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, str1+str2);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt3_style), 
								0, 
								str1.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new TextAppearanceSpan(context,
								R.style.Spannable_txt2_style), 
								str1.length(),
								(str1+str2).length(), 
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						txt_quote_content.setText(spannableString,BufferType.SPANNABLE);
					}else{
						txt_quote_content.setVisibility(View.GONE);
					}
					// This local list hides the adapter's field of the same name. It is rebuilt
					// from scratch on every bind, one styled line per non-null comment.
					ArrayList<SpannableString> list = new ArrayList<SpannableString>();
					if(bean.getCommentList() != null && bean.getCommentList().size() > 0){
						for (int i = 0; i < bean.getCommentList().size(); i++) {
							CommentBean mCommentBean = bean.getCommentList().get(i);
							if(mCommentBean != null){
								String str1 = "";
								// The speaker's name falls back to the phone number, and stays
								// empty when both are missing.
								if(mCommentBean.getcNickName() != null && !"null".equals(mCommentBean.getcNickName()) && mCommentBean.getcNickName().trim().length() != 0){
									str1 = mCommentBean.getcNickName();
								}else{
									String str = Tools.getPhoneNumber(mCommentBean.getcPhoneNum());
									if(str != null){
										str1 = str;
									}
								}
								// A TYPE of "1" is a plain comment, shown as "name:  text". Any
								// other TYPE is a reply, shown as "name回复target:  text".
								if("1".equals(mCommentBean.getTYPE())){// 说话内容
									String str3 = ":  "+mCommentBean.getcCommentContent();
									SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, str1+str3);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt3_style), 
											0, 
											str1.length(),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt2_style), 
											str1.length(),
											(str1+str3).length(), 
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									list.add(spannableString);
								}else{
									String str2 = "";
									if(mCommentBean.getToNickName() != null && !"null".equals(mCommentBean.getToNickName()) && mCommentBean.getToNickName().trim().length() != 0){
										str2 = mCommentBean.getToNickName();
									}else{
										String str = Tools.getPhoneNumber(mCommentBean.getToPhoneNum());
										if(str != null){
											str2 = str;
										}
									}
									// Four spans alternate txt3 and txt2. For "Al", "回复", "Bo" and
									// ":  ok", the cumulative lengths are 2, 4, 6 and 10, giving
									// spans 0–2, 2–4, 4–6 and 6–10.
									String str0 = "回复";
									String str3 = ":  "+mCommentBean.getcCommentContent();
									SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, str1+str0+str2+str3);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt3_style), 
											0, 
											str1.length(),
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt2_style), 
											str1.length(),
											(str1+str0).length(), 
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt3_style), 
											(str1+str0).length(),
											(str1+str0+str2).length(), 
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									spannableString.setSpan(new TextAppearanceSpan(context,
											R.style.Spannable_txt2_style), 
											(str1+str0+str2).length(),
											(str1+str0+str2+str3).length(), 
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									list.add(spannableString);
								}
							}
						}
					}
					// A fresh CommonAdapter is set on every bind. convert puts each prebuilt
					// SpannableString into the row's txt_comment view.
					commmentList.setAdapter(new CommonAdapter<SpannableString>(context, list, R.layout.item_ballbar_aboutme_comm_listview) {
						@Override
						public void convert(ViewHolder helper, SpannableString item) {
							TextView tv = helper.getView(R.id.txt_comment);
							tv.setText(item, BufferType.SPANNABLE);
						}
					});
				}
				
				// The row tap copies the quoted post's fields into a new BallBarBean. The post id
				// comes from getCommunityId, the media from getResList, and the type from
				// getNtype. The bean is passed to BallBarDetailsActivity under the "bean" extra.
				contentView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						BallBarBean b = new BallBarBean();
						b.setId(bean.getCommunityId());
						b.setNickName(bean.getNickName());
						b.setList(bean.getResList());
						b.setAppUserId(bean.getAppUserId());
						b.setHeadPortrait(bean.getHeadPortrait());
						b.setPhoneNum(bean.getPhoneNum());
						b.setContent(bean.getContent());
						b.setLocation(bean.getLocation());
						b.setType(bean.getNtype());
						b.setIsGoods(bean.getIsGood());
						Intent intent = new Intent();
						intent.putExtra("bean", b);
						intent.setClass(context, BallBarDetailsActivity.class);
						context.startActivity(intent);
					}
				});
			}
		}
		
	}

}
