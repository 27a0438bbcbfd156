/*
 * Binds a list of community posts to list rows, one BallBarHolder per row, created when a row view
 * is first inflated and then kept as that view's tag. On each bind, the holder fills the views
 * from the post at that position. It chooses the media area from the post's type string: a video
 * thumbnail, a fixed red-packet image, a single picture or an image grid. Taps open the detail,
 * gallery or video player activity. Delete and praise go to the remote API through BaseTaskCall. A
 * delete broadcasts a refresh action so the list's owner reloads, while a praise updates the post
 * and the tapped row's views in place.
 */
package com.quavalia.golf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.ImageGalleryPageActivity;
import com.quavalia.golf.activity.page2.VideoPlayerActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.PraiseBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ExpressionUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CaculSizeGridView;
import com.quavalia.golf.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getCount and getItem read the public list directly, so the caller's edits to it appear once the
 * adapter is told its data changed.
 */
public class BallBarAdapter extends BaseAdapter {

	/**
	 * Values for the constructor's type argument, which the constructor stores in currentType.
	 */
	public static final int BALLBAR = 1;
	public static final int ABOUTME = 2;

	private int currentType = 0;

	private Context context = null;

	private Handler mHandler = null;

	public List<BallBarBean> list;

	private Object obj;

	/**
	 * The list is kept by reference and not copied, so the adapter and its creator share one list.
	 */
	public BallBarAdapter(Context context, List<BallBarBean> list, int type,
			Object obj) {
		super();

		this.context = context;
		this.list = list;
		this.currentType = type;
		this.obj = obj;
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
		// The id is just the position, so ids shift when posts are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		view = getRealView(position, convertView, parent);
		return view;
	}

	/**
	 * Inflates and looks up views only when no recycled view is given, and reuses the holder
	 * stored in the tag otherwise. setViewsContent must therefore reset every visibility, image
	 * and listener, or a recycled row would keep the previous post's state.
	 */
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		BallBarHolder hold = null;
		if (convertView == null) {
			hold = new BallBarHolder();
			convertView = hold.inflaterViews();
			convertView.setTag(hold);
		} else {
			hold = (BallBarHolder) convertView.getTag();
		}
		hold.setViewsContent(position);
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	class BallBarHolder implements AdapterItemViewType {
		private View contentView;
		public ImageView img_portrait = null;

		public TextView txt_name = null;

		public TextView txt_sendtime = null;
		public TextView txt_location = null;

		public ImageView deleteBtn = null;

		public ImageView btn_addfriend = null;
		public TextView txt_content = null;
		public CaculSizeGridView images_gridView = null;
		public TextView txt_collectcounts = null;
		public TextView txt_commoncounts = null;
		public TextView txt_praisecounts = null;
		public TextView txt_send = null;
		public TextView txt_addfriend = null;

		public ImageView img_send = null;

		public LinearLayout linear_sended = null;

		public LinearLayout linear_praiset = null;

		public LinearLayout linear_collect = null;

		public LinearLayout linear_bottom = null;

		public ImageView img_praiset = null;

		public ImageView img_collect = null;
		public RelativeLayout vedioLay = null;
		public ImageView img_vedio = null;
		public ImageView img_vedio_icon = null;

		@SuppressLint("NewApi")
		@Override
		public View inflaterViews() {
			// Inflated with no parent, so the row gets its layout params from the list when it is
			// attached.
			contentView = View.inflate(context,
					R.layout.item_ballbar_listview, null);

			img_portrait = (ImageView) contentView
					.findViewById(R.id.ballbar_img_portrait);

			txt_name = (TextView) contentView.findViewById(R.id.ballbar_txt_name);

			btn_addfriend = (ImageView) contentView
					.findViewById(R.id.ballbar_btn_addfriend);

			txt_addfriend = (TextView) contentView
					.findViewById(R.id.ballbar_txt_addfriend);

			txt_content = (TextView) contentView
					.findViewById(R.id.ballbar_txt_content);

			txt_location = (TextView) contentView
					.findViewById(R.id.ballbar_txt_location);


			deleteBtn = (ImageView) contentView
					.findViewById(R.id.ballbar_img_delete);

			

			txt_collectcounts = (TextView) contentView
					.findViewById(R.id.ballbar_txt_collectcounts);

			txt_commoncounts = (TextView) contentView
					.findViewById(R.id.ballbar_txt_commoncounts);

			txt_praisecounts = (TextView) contentView
					.findViewById(R.id.ballbar_txt_praisecounts);

			txt_send = (TextView) contentView.findViewById(R.id.ballbar_txt_send);

			img_send = (ImageView) contentView.findViewById(R.id.ballbar_img_send);
			
			txt_sendtime=(TextView) contentView.findViewById(R.id.ballbar_txt_sendtime);
			linear_praiset = (LinearLayout) contentView
					.findViewById(R.id.ballbar_linear_praise);

			linear_collect = (LinearLayout) contentView
					.findViewById(R.id.ballbar_linear_collect);

			img_praiset = (ImageView) contentView
					.findViewById(R.id.ballbar_img_praise);

			img_collect = (ImageView) contentView
					.findViewById(R.id.ballbar_img_collect);
			linear_sended = (LinearLayout) contentView
					.findViewById(R.id.ballbar_linear_sended);
			linear_bottom = (LinearLayout) contentView
					.findViewById(R.id.ballbar_linear_bottom);
			images_gridView = (CaculSizeGridView) contentView
					.findViewById(R.id.ballbar_gridview);
			vedioLay = (RelativeLayout) contentView
					.findViewById(R.id.ballbar_vedio_lay);
			img_vedio = (ImageView) contentView
					.findViewById(R.id.ballbar_img_vedio);
			img_vedio_icon = (ImageView) contentView
					.findViewById(R.id.ballbar_img_vedio_icon);

			return contentView;
		}

		@SuppressLint("NewApi")
		@Override
		public void setViewsContent(final int position) {

			// The final bean is captured by each listener set below, so a click acts on the post
			// bound at that moment, even if the row is later rebound.
			final BallBarBean bean = list.get(position);

			Glide
					.with(context)
					.load(
							Config.SERVER_IMAGE_DOWNLOAD
									+ bean.getHeadPortrait())
					.bitmapTransform(new GlideCircleTransform(context))
					.placeholder(R.drawable.default_head_pic).into(img_portrait);
			// A nickname counts as missing when it is null, the literal text "null", or blank. The
			// phone number from Tools is shown instead, and if that is null the name view keeps
			// its earlier text.
			if (bean.getNickName() == null || "null".equals(bean.getNickName()) || bean.getNickName().trim().length() == 0) {
				String str = Tools.getPhoneNumber(bean.getPhoneNum());
				if (str != null) {
					txt_name.setText(str);
				}
			} else {

				txt_name.setText(bean.getNickName());
			}
			
			txt_sendtime.setText(StringUtil.caculateTime(bean.getCreateTime()));
			btn_addfriend.setVisibility(View.GONE);
			
			if (bean.getContent() != null && bean.getContent().trim().length() > 0) {
				txt_content.setVisibility(View.VISIBLE);
				// Long text is cut to 100 characters. If the last "[" in that prefix sits after
				// index 89, the cut moves back to it, so an expression code near the end is not
				// split. Example: a 150-character text with its last "[" at 95 keeps 95 characters
				// plus "...", while one with its last "[" at 40 keeps all 100 plus "...".
				if (bean.getContent().length() > 100) {
					String str = bean.getContent().substring(0, 100);
					int poi = str.lastIndexOf("[");
					if (poi > 89) {
						str = str.substring(0, str.lastIndexOf("[")) + "...";
					} else {
						str = str + "...";
					}
					SpannableString spannableString = ExpressionUtil
							.getExpressionString(context,(int)17, str);
					txt_content.setText(spannableString);
				} else {
					SpannableString spannableString = ExpressionUtil
							.getExpressionString(context, (int)17, bean.getContent());
					txt_content.setText(spannableString);
				}
			} else {
				txt_content.setVisibility(View.GONE);
			}
			// Media width is the screen width less 10 dp on each side, with height half of that.
			// Example: a 1080 px screen at density 3 gives 1080 − 60 = 1020 px wide by 510 px
			// high. Because this runs on every bind, it also restores the size that the red-packet
			// branch replaces.
			int width=DisplayUtil.getScreenWidthPx(context)-DisplayUtil.dip2px(context, 10)*2;
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)img_vedio.getLayoutParams();
			if (params==null) {
				params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.height=width/2;
			params.width=width;
			img_vedio.setLayoutParams(params);
			
			// Type "3" is a video post: the first attachment's image is the thumbnail and its
			// c_url is the stream. With no first attachment, the media area stays hidden.
			if ("3".equals(bean.getType())) {
				images_gridView.setVisibility(View.GONE);
				vedioLay.setVisibility(View.GONE);
				vedioLay.setVisibility(View.GONE);
				if (bean.getList() != null && bean.getList().size() > 0 && bean.getList().get(0)!=null) {
					img_vedio_icon.setVisibility(View.VISIBLE);
					vedioLay.setVisibility(View.VISIBLE);
					Glide
							.with(context)
							.load(
									Config.SERVER_IMAGE_DOWNLOAD
											+ bean.getList().get(0).getImgUrl())
							.placeholder(R.drawable.nophoto).into(img_vedio);
					img_vedio.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							intent.setClass(context, VideoPlayerActivity.class);
							intent.putExtra("url",Config.SERVER_IMAGE_DOWNLOAD+bean.getList().get(0).getC_url());
							// The cache path uses the current time in milliseconds, so each tap
							// names a new file under the external storage directory.
							intent.putExtra("cache", Environment.getExternalStorageDirectory().getAbsolutePath()+"/golf/VideoCache/"+System.currentTimeMillis()+".mp4");
							context.startActivity(intent);
						}
					});
				}
			}else if ("5".equals(bean.getType())) {
				//红包消息
				
				images_gridView.setVisibility(View.GONE);
				// Red-packet post: the play icon is hidden and a fixed 122×144 dp image is shown,
				// using new layout params in place of those set above. A tap opens the detail
				// page, as a row tap does.
				vedioLay.setVisibility(View.GONE);
				img_vedio_icon.setVisibility(View.GONE);
				
				
				vedioLay.setVisibility(View.VISIBLE);
				img_vedio.setScaleType(ImageView.ScaleType.FIT_CENTER);
				RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 122), DisplayUtil.dip2px(context, 144));
				img_vedio.setLayoutParams(param);
				img_vedio.setImageResource(R.drawable.golf_red_pakeg);
				img_vedio.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent();
						intent.putExtra("bean", bean);
						intent.setClass(context, BallBarDetailsActivity.class);
						context.startActivity(intent);
					}
				});
			} else {
				// Any other type: no attachments shows no media, one attachment shows it full
				// width in the video area, and two or more fill the grid through a new
				// BallBarImagesAdapter.
				images_gridView.setVisibility(View.GONE);
				vedioLay.setVisibility(View.GONE);
				img_vedio_icon.setVisibility(View.GONE);
				if (bean.getList() != null && bean.getList().size() > 0) {
					if (bean.getList().size() == 1) {
						vedioLay.setVisibility(View.VISIBLE);
						Glide
								.with(context)
								.load(
										Config.SERVER_IMAGE_DOWNLOAD
												+ bean.getList().get(0).getImgUrl()).fitCenter()
								.placeholder(R.drawable.nophoto).into(img_vedio);
						img_vedio.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Collects every attachment URL, just one on this path, and opens
								// the gallery at index 0.
								ArrayList<String> list_Images = new ArrayList<String>();
								for (int i = 0; i < bean.getList().size(); i++) {
									list_Images.add(bean.getList().get(i).getImgUrl());
								}
								Intent intent = new Intent(context,
										ImageGalleryPageActivity.class);
								intent.putExtra("urls", list_Images);
								intent.putExtra("position",0);
								context.startActivity(intent);
							}
						});
					} else {
						images_gridView.setVisibility(View.VISIBLE);

						BallBarImagesAdapter imageAdapter = new BallBarImagesAdapter(
								bean.getList(), context, images_gridView);
						images_gridView.setAdapter(imageAdapter);
					}
				}

			}

			// "-1"未赞
			if ("-1".equals(bean.getIsGoods())) {
				img_praiset.setImageResource(R.drawable.icon_bar_praise_normal);
			} else {
				img_praiset.setImageResource(R.drawable.icon_bar_praise_pressed);
			}

			// Only the post's author, matched by the stored userId, sees the delete button. Every
			// other viewer sees the add-friend button instead, overriding the GONE set earlier.
			if (App.sp.getString("userId", "").equals(bean.getAppUserId())) {
				deleteBtn.setVisibility(View.VISIBLE);
				btn_addfriend.setVisibility(View.GONE);
			} else {
				btn_addfriend.setVisibility(View.VISIBLE);
				deleteBtn.setVisibility(View.GONE);
			}

			// Appending "" passes a String to setText whatever type the getter returns.
			txt_collectcounts.setText(bean.getShareNumber() + "");
			txt_commoncounts.setText(bean.getCommentNumber() + "");
			txt_praisecounts.setText(bean.getGoodsNumber() + "");

		   txt_location.setText(bean.getLocation());
			// The bean goes to the detail page as an intent extra, so BallBarBean must be
			// Serializable or Parcelable for this to compile.
			contentView.setOnClickListener(new View.OnClickListener() {//进入详情页
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("bean", bean);
					intent.setClass(context, BallBarDetailsActivity.class);
					context.startActivity(intent);
				}
			});
			// URLs are read from the adapter attached to the grid that was tapped. The inner
			// position is the tapped image's index, not the row's position, and it becomes the
			// gallery's starting page.
			images_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					BallBarImagesAdapter imageAdapter = (BallBarImagesAdapter) parent
							.getAdapter();

					ArrayList<String> list_Images = new ArrayList<String>();

					for (int i = 0; i < imageAdapter.list.size(); i++) {
						list_Images.add(imageAdapter.list.get(i).getImgUrl());

					}

					Intent intent = new Intent(context,
							ImageGalleryPageActivity.class);
					intent.putExtra("urls", list_Images);
					intent.putExtra("position",position);
					context.startActivity(intent);

				}

			});

			// Deletion needs confirmation: only the positive button calls deleteBar with the post
			// id and row position, and either button dismisses the dialog.
			deleteBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomAlertDialog.showDialog(context, "是否确认删除该帖子", "确认",
							"取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										deleteBar(bean.getId(), position);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										break;
									}
									dialog.dismiss();

								}

							});

				}
			});

			linear_praiset.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The arguments are fromX, toX, fromY and toY, so the icon keeps its width and
					// is drawn at 1.3 times its height about its center for 200 ms. The praise
					// request is sent at once, without waiting for the animation.
					ScaleAnimation scale = new ScaleAnimation(1f, 1f, 1.3f,
							1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(200);
					img_praiset.startAnimation(scale);
					praise(bean, BallBarHolder.this);

				}
			});

		}
	}

	/**
	 * Row position of the latest delete request, written by deleteBar.
	 */
	private int currentPositin;

	/**
	 * Sends the post id and the stored user id to the delete endpoint behind a progress dialog. On
	 * success it only shows a toast and broadcasts REFRESH_ACTION, so the row disappears only when
	 * a receiver of that action reloads the list. A failure does nothing further here.
	 */
	public void deleteBar(String id, int position) {

		this.currentPositin = position;
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("communityId", id);
		params.put("appUserId", App.sp.getString("userId", ""));
		ProgressDialogUtil.showProgressDialog(context, "正在加载", false);

		RequestApiService service = ServiceFactory
				.createServiceFrom(RequestApiService.class);

		new BaseTaskCall<>(context, service.delBallBar(params))

		.handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {

				ToastUtil.showLong(context, "操作成功");
				Intent intent = new Intent();
				context
						.sendBroadcast(intent
								.setAction(BallFriendBarFragment.REFRESH_ACTION));

			}

			@Override
			public void onFail() {

			}
		});

	}

	/**
	 * Holder of the row whose praise was tapped most recently, written by praise.
	 */
	private BallBarHolder hold;

	/**
	 * Toggles the praise on the server and applies the returned count and state to both the post
	 * and the given holder, without waiting for a rebind. The holder passed in is the one captured
	 * by the click listener of the row that was tapped.
	 */
	public void praise(final BallBarBean post, final BallBarHolder holder) {
		this.hold = holder;
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("communityId", post.getId());
		params.put("appUserId", App.sp.getString("userId", ""));

		RequestApiService service = ServiceFactory
				.createServiceFrom(RequestApiService.class);

		new BaseTaskCall<>(context, service.updatePriase(params))

		.handleResponse(new BaseTaskCall.ResponseListener<PraiseBean>() {

			@Override
			public void onSuccess(PraiseBean bean) {

				ToastUtil.showLong(context, "操作成功");
				post.setGoodsNumber(bean.getGoodsNum());
				// A goodsExist of "0" means not praised and is stored as "-1", the value
				// setViewsContent checks for the normal icon. Any other value is stored as is and
				// shows the pressed icon. Example: "0" becomes "-1" with the normal icon, and "1"
				// stays "1" with the pressed icon.
				post.setIsGoods("0".equals(bean.getGoodsExist()) ? "-1" : bean.getGoodsExist());
				if ("0".equals(bean.getGoodsExist())) {
					holder.txt_praisecounts.setText(bean.getGoodsNum());
					holder.img_praiset
							.setImageResource(R.drawable.icon_bar_praise_normal);
				} else {
					holder.txt_praisecounts.setText(bean.getGoodsNum());
					holder.img_praiset
							.setImageResource(R.drawable.icon_bar_praise_pressed);
				}

			}

			// On failure, the post and the row's views are left as they were before the tap.
			@Override
			public void onFail() {

			}
		});

	}

}
