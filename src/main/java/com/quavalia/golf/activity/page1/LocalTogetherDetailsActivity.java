/*
 * Shows one local golf meetup post, passed in as the serializable extra "bean", with its comments
 * and sign-up list fetched from the server. Visitors can comment, reply to a comment, sign up or
 * cancel, share, and open the group chat; the poster gets a menu dialog that can close, reopen or
 * delete the post through requestEndApply. Every request reads the shared bean and the stored
 * "userId", and returns early when the bean or its id is null. Results come back through
 * BaseTaskCall callbacks that refill the lists the adapters hold and update the shared applyFlag,
 * isOpen and flag state. Two tab rows, inline and top, stay mirrored and share one index and one
 * slide animation.
 */
package com.quavalia.golf.activity.page1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.ChatActivity;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.adapter.LocalTogertherApplyAdapter;
import com.quavalia.golf.adapter.LocalTogertherCommontAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.FaceBean;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.bean.LocalTogetherCommentBean;
import com.quavalia.golf.bean.LocalTogetherCommentListBean;
import com.quavalia.golf.bean.LocalTogetherPraiseBean;
import com.quavalia.golf.bean.LocalTogetherPraiseBeanList;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.dialog.LocalTogetherDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CaculSizeListView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.CustomScrollView;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.FaceViewPager;
import com.quavalia.golf.view.GetPhotosView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalTogetherDetailsActivity extends BaseActivity {
	// title bar
	private TitleViewNew viewTitle;
	// header view
	private ImageView imgPortrait;
	/**
	 * Header texts are filled from the bean in reFreshUI; txtPraiseCounts changes colour with the
	 * current user's sign-up state.
	 */
	private TextView txtName, txtEndTime, txtTitle, txtContent, txtLocation, txtCollectCounts, txtCommentCounts, txtPraiseCounts, txtTips, txtRecordCount;
	private ListView listViewComment, listViewApply;
	private View commentLay, applyLay;
	private TextView comment_txt_emptyview, apply_txt_emptyview;
	private LocalTogertherApplyAdapter applyAdapter;
	private ImageView imgPraise;
	private Button btnSubmit;
	private RelativeLayout viewImages, viewPop, viewApplyLayout;

	private TextView txtEnterGroup;

	private EditText editContent;
	private LinearLayout viewPraise, viewCollect, viewType, viewCommont;
	private ImageView imgCollect;

	// pull-to-refresh ****************************************
	private PtrFrameLayout mPtrFrameLayout;
	private ImageView imgCursor;

	private RadioButton radioBtnComment, radioBtnApply;
	private RadioGroup radioGroupApply;

	private ImageView imgCursorTop;
	private RadioButton radioBtnCommentTop, radioBtnApplyTop;
	private RadioGroup radioGroupApplyTop;
	private LinearLayout viewInclude, view_top, view_headview_head_top;

	/**
	 * Reply target plus mode flag. A comment-list tap sets both, and the comment button clears
	 * both; btnSubmit reads isReply to choose between a reply and a new top-level comment.
	 */
	private LocalTogetherCommentBean mLocalTogetherCommentBean = null;
	private boolean isReply = false;

	private int pagenum = 1;
	/**
	 * Current tab, 0 for comments and 1 for sign-ups. Both radio groups share it, so either
	 * listener measures the cursor's start position from the tab that was showing, whichever row
	 * was tapped.
	 */
	private int index = 0;

	private LinearLayout viewBottom;

	private LocalTogertherCommontAdapter commontAdapter;
	// bean ***********************************
	private LocalTogetherBean bean;
	/**
	 * Backing list owned by commontAdapter. It is cleared and refilled in place so the adapter
	 * keeps pointing at the same list.
	 */
	private ArrayList<LocalTogetherCommentBean> item_commonts;

	/**
	 * Created on the first menu tap and reused afterwards; changeStateByIsOpen brings it up to
	 * date with the latest isOpen.
	 */
	private LocalTogetherDialog dialog = null;
	/**
	 * requestEndApply sets this before its request is sent. Any nonzero value makes the title back
	 * button, the back key and a delete success report resultCode to the caller.
	 */
	private int flag = 0; // 0:未操作 1:已结束 2:重新开放 3:已删除

	/**
	 * Reported through setResult whenever flag is nonzero; nothing in this class changes it.
	 */
	private int resultCode = 3;

	// 图片
	private FaceView viewFace;
	private ImageButton imgFace;
	private GetPhotosView viewGetPhotos;

	// 报名列表新增内容
	private TextView txtApplyType;
	private TextView txt_signup_type;
	private ArrayList<LocalTogetherPraiseBean> item_applys;
	private RelativeLayout viewApplyStatus;
	/**
	 * Taken from the comment-list response, set to "1" after a sign-up succeeds and to "0" after a
	 * cancel succeeds. The sign-up button checks it to pick a dialog.
	 */
	private String applyFlag = "0"; // 0未参加，1参加
	public String imgPath;

	private ImageView img_top;

	private CustomScrollView scrollview;

	// 是否开放申请
	public boolean isOpen;
	private int position;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_local_together_details;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// getIntentData must come first because initTitleView and reFreshUI read the bean. Each
		// list is set up before its request so the response callbacks find an adapter and a
		// backing list.
		getIntentData();
		findViews();
		initTitleView();
		reFreshUI();
		initListener();
		initListViewComment();
		requestDataForComment();
		initApplyListView();
		requestApplyList();

		super.initActivity(savedInstanceState);
	}

	private void getIntentData() {
		// Without the "bean" extra the field stays null; reFreshUI then skips filling the header
		// and each request method returns at once.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bean")) {
			bean = (LocalTogetherBean) getIntent().getExtras().getSerializable("bean");
		}
	}

	private void initTitleView() {
		viewTitle.setBackBtn(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A result goes back to the caller only after the owner has closed, reopened or
				// deleted the post on this screen.
				if (flag != 0) {
					setResult(resultCode);
				}
				finish();
			}
		});

		viewTitle.setTitle("约球详情");
		// Only the poster, whose id equals the stored userId, gets the side-menu button.
		if (bean.getAppUserId().equals(App.sp.getString("userId", ""))) {
			viewTitle.setRightImgBtn(R.drawable.icon_side_menu, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// isOpen can change after a successful requestEndApply, so an existing dialog
					// is refreshed rather than rebuilt.
					if (dialog == null) {
						dialog = new LocalTogetherDialog(mContext, LocalTogetherDetailsActivity.this, isOpen);
					} else {
						dialog.changeStateByIsOpen(isOpen);
					}

					dialog.showDialog();
				}
			});
		}

	}

	protected void findViews() {
		viewTitle = (TitleViewNew) findViewById(R.id.view_title);
		viewType = (LinearLayout) findViewById(R.id.details_linear_type);
		imgPortrait = (ImageView) findViewById(R.id.barpost_img_portrait);
		txtName = (TextView) findViewById(R.id.barpost_txt_name);
		txtEndTime = (TextView) findViewById(R.id.barpost_txt_sendtime);
		txtTitle = (TextView) findViewById(R.id.barpost_txt_title);
		txtContent = (TextView) findViewById(R.id.barpost_txt_content);
		txtLocation = (TextView) findViewById(R.id.barpost_txt_location);
		txtCollectCounts = (TextView) findViewById(R.id.txt_collectcounts);
		txtCommentCounts = (TextView) findViewById(R.id.txt_commoncounts);
		txtPraiseCounts = (TextView) findViewById(R.id.txt_praisecounts);
		imgPraise = (ImageView) findViewById(R.id.details_img_praise);
		listViewComment = (CaculSizeListView) findViewById(R.id.details_list_comment);
		commentLay = findViewById(R.id.details_list_comment_lay);
		comment_txt_emptyview = (TextView) findViewById(R.id.details_list_comment_txt_emptyview);
		listViewApply = (ListView) findViewById(R.id.details_grid_praise);
		applyLay = findViewById(R.id.details_grid_praise_lay);
		apply_txt_emptyview = (TextView) findViewById(R.id.details_grid_praise_txt_emptyview);
		viewPraise = (LinearLayout) findViewById(R.id.details_linear_praise);
		viewCollect = (LinearLayout) findViewById(R.id.details_linear_collect);
		imgCollect = (ImageView) findViewById(R.id.details_img_collect);
		viewCommont = (LinearLayout) findViewById(R.id.details_linear_commont);
		editContent = (EditText) findViewById(R.id.details_et_content);
		btnSubmit = (Button) findViewById(R.id.details_btn_submit);
		viewApplyStatus = (RelativeLayout) findViewById(R.id.view_signup_num);
		txt_signup_type = (TextView) findViewById(R.id.txt_signup_type);
		imgFace = (ImageButton) findViewById(R.id.details_img_face);
		viewFace = (FaceView) findViewById(R.id.details_view_faceview);
		viewGetPhotos = (GetPhotosView) findViewById(R.id.details_view_photoview);
		viewBottom = (LinearLayout) findViewById(R.id.LinearLayout_details);
		txtTips = (TextView) findViewById(R.id.txt_tips);
		txtRecordCount = (TextView) findViewById(R.id.barpost_txt_recordcounts);
		viewImages = (RelativeLayout) findViewById(R.id.barpost_view_images);
		viewPop = (RelativeLayout) findViewById(R.id.view_pop);
		txtApplyType = (TextView) findViewById(R.id.txt_signup_type_mine);
		viewApplyLayout = (RelativeLayout) findViewById(R.id.view_apply);
		txtEnterGroup = (TextView) findViewById(R.id.txt_into);
		// pull
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.pull_refresh_view);
		// include
		viewInclude = (LinearLayout) findViewById(R.id.view_include);

		scrollview = (CustomScrollView) findViewById(R.id.scrollview);

		view_top = (LinearLayout) findViewById(R.id.view_top_);

		radioGroupApply = (RadioGroup) findViewById(R.id.radiogroup_sign_up);
		radioBtnComment = (RadioButton) findViewById(R.id.radio_btn_comment);
		radioBtnApply = (RadioButton) findViewById(R.id.radio_btn_signup);
		imgCursor = (ImageView) findViewById(R.id.cursor);
		// Each tab cursor is half the screen wide, one per tab, and translateSlider moves it by
		// whole multiples of that width. On a 1080 px wide screen the cursor is 540 px, and moving
		// to the sign-up tab animates from 0 to 540.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgCursor.getLayoutParams();
		lp.width = DisplayUtil.getScreenWidthPx(this) / 2;

		radioGroupApplyTop = (RadioGroup) findViewById(R.id.radiogroup_sign_up_top);
		radioBtnCommentTop = (RadioButton) findViewById(R.id.radio_btn_comment_top);
		radioBtnApplyTop = (RadioButton) findViewById(R.id.radio_btn_signup_top);
		imgCursorTop = (ImageView) findViewById(R.id.cursor_top);
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) imgCursorTop.getLayoutParams();
		lp1.width = DisplayUtil.getScreenWidthPx(this) / 2;
		view_headview_head_top = (LinearLayout) findViewById(R.id.view_headview_head_top);
		view_headview_head_top.setPadding(0, 0, 0, 0);
		img_top = (ImageView) findViewById(R.id.img_top);

		viewFace.setSelectEnable(false);

	}

	private void reFreshUI() {
		if (bean != null) {
			Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
					.bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic).into(imgPortrait);

			// A null nickname, the literal text "null" or a blank nickname falls back to the
			// formatted phone number. If that is null too, the name view keeps whatever text it
			// already had.
			if (bean.getUserNick() != null && !"null".equals(bean.getUserNick()) && bean.getUserNick().trim().length() != 0) {
				txtName.setText(bean.getUserNick());
			} else {
				String str = Tools.getPhoneNumber(bean.getPhoneNum());
				if (str != null) {
					txtName.setText(str);
				}
			}

			txtEndTime.setText(Tools.string2date(bean.getCreateTime()));
			txtTitle.setText(bean.getTitle());
			txtContent.setText(bean.getContent());
			txtLocation.setText(bean.getBalParkCity());
			// Only type "1" counts as open. Any other value, including null, shows the ended label
			// and sets isOpen to false.
			if ("1".equals(bean.getType())) {// 约球中
				txt_signup_type.setBackgroundResource(R.drawable.icon_bg_apply_ing);
				txt_signup_type.setText("约球中");
				isOpen = true;
			} else {
				txt_signup_type.setBackgroundResource(R.drawable.icon_bg_applyed);
				txt_signup_type.setText("已结束");
				isOpen = false;
			}

		}
	}

	private void initListViewComment() {
		item_commonts = new ArrayList<LocalTogetherCommentBean>();
		commontAdapter = new LocalTogertherCommontAdapter(mContext, item_commonts);
		listViewComment.setAdapter(commontAdapter);
		listViewComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the tapped comment as the reply target; btnSubmit later sends its author
				// id and comment id with the reply.
				isReply = true;

				mLocalTogetherCommentBean = null;
				mLocalTogetherCommentBean = item_commonts.get(position);

				String str = "";
				// Builds the hint "@nick:". When the comment has no nickname and no phone number,
				// the hint is empty.
				if (mLocalTogetherCommentBean.getUserNick() != null && !"null".equals(mLocalTogetherCommentBean.getUserNick()) && mLocalTogetherCommentBean.getUserNick().trim().length() != 0) {
					str = "@" + mLocalTogetherCommentBean.getUserNick() + ":";
				} else {
					// With no usable nickname on the comment, the hint falls back to the
					// commenter's phone number.
					str = Tools.getPhoneNumber(mLocalTogetherCommentBean.getPhoneNum());
					if (str == null) {
						str = "";
					} else {
						str = "@" + str + ":";
					}
				}
				editContent.setHint(str);
				// sendReplyMessage clears the text but not the hint, so the "@name:" hint set just
				// above stays visible in the empty input.
				sendReplyMessage();
			}
		});

	}

	private void initApplyListView() {
		item_applys = new ArrayList<LocalTogetherPraiseBean>();
		applyAdapter = new LocalTogertherApplyAdapter(mContext, item_applys);
		listViewApply.setAdapter(applyAdapter);
	}

	private void requestDataForComment() {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", bean.getId());
		// Asks for offset 1 with 30 per page. Each success replaces the whole list, so only the
		// entries returned for that one page are shown.
		params.put("pageLabel", "0");
		params.put("offset", "1");
		params.put("numPerPage", "30");
		// The current user's id is sent along, and the response's applyFlag is then taken as this
		// user's sign-up state.
		params.put("applyId", App.sp.getString("userId", ""));

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		new BaseTaskCall<LocalTogetherCommentListBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getCommentList(params)).handleResponse(new BaseTaskCall.ResponseListener<LocalTogetherCommentListBean>() {

			@Override
			public void onSuccess(LocalTogetherCommentListBean bean) {
				if (NotNull.isNotNull(bean)) {
					applyFlag = bean.getApplyFlag();
					// Only "1" counts as signed up; any other value, null included, shows the
					// normal icon and grey count.
					if ("1".equals(applyFlag)) {
						imgPraise.setImageResource(R.drawable.icon_local_detail_apply_pressed);
						txtPraiseCounts.setTextColor(mContext.getResources().getColor(R.color.bg_blue));
					} else {
						imgPraise.setImageResource(R.drawable.icon_local_detail_apply_normal);
						txtPraiseCounts.setTextColor(mContext.getResources().getColor(R.color.gray));
					}

					if (NotNull.isNotNull(bean.getResultList())) {
						// When the response has no result list, the list is not cleared, so the
						// tab count shows however many comments were already held.
						item_commonts.clear();
						item_commonts.addAll(bean.getResultList());
						commontAdapter.notifyDataSetChanged();
						radioBtnComment.setText("评论  " + item_commonts.size());
						comment_txt_emptyview.setVisibility(View.GONE);
					} else {
						// 设置按钮总量
						radioBtnComment.setText("评论  " + item_commonts.size());

						// 设置空视图
						comment_txt_emptyview.setVisibility(View.VISIBLE);
						comment_txt_emptyview.setText("还没有人评论");
					}

				} else {
					// 设置按钮总量
					radioBtnComment.setText("评论  " + item_commonts.size());

					// 设置空视图
					comment_txt_emptyview.setVisibility(View.VISIBLE);
					comment_txt_emptyview.setText("还没有人评论");
				}

			}

			// On failure the previously loaded comments stay in the list, and the empty-view text
			// is shown anyway.
			@Override
			public void onFail() {
				// 设置按钮总量
				radioBtnComment.setText("评论  " + item_commonts.size());

				// 设置空视图
				comment_txt_emptyview.setVisibility(View.VISIBLE);
				comment_txt_emptyview.setText("还没有人评论");
			}
		});

	}

	private void sendComment(String content) {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ballId", bean.getId());
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("content", content);

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		// The comment list is not reloaded here; the submit handler calls requestDataForComment
		// right after starting this request.
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).sendComment(params)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {
				ToastUtil.showLong(mContext, "发送成功");
				viewTitle.showInput(false);
			}

			@Override
			public void onFail() {

			}
		});

	}

	private void requestApplyList() {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike the comment request, no user id is sent, so this list does not affect applyFlag.
		params.put("id", bean.getId());
		params.put("pageLabel", "0");
		params.put("offset", "1");
		params.put("numPerPage", "30");

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		new BaseTaskCall<LocalTogetherPraiseBeanList>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getTogetherApplyList(params)).handleResponse(new BaseTaskCall.ResponseListener<LocalTogetherPraiseBeanList>() {

			@Override
			public void onSuccess(LocalTogetherPraiseBeanList bean) {
				// Cleared before the null check, so a response without a result list leaves the
				// sign-up list empty and its count at 0.
				item_applys.clear();
				if (NotNull.isNotNull(bean.getResultList())) {
					item_applys.addAll(bean.getResultList());
					// 设置按钮总量
					radioBtnApply.setText("报名  " + item_applys.size());
					// 空视图隐藏
					apply_txt_emptyview.setVisibility(View.GONE);
				} else {
					// 设置按钮总量
					radioBtnApply.setText("报名  " + item_applys.size());
					// 空视图显示
					apply_txt_emptyview.setVisibility(View.VISIBLE);
					apply_txt_emptyview.setText("还没有人报名");
				}
				applyAdapter.notifyDataSetChanged();

			}

			@Override
			public void onFail() {
				// 设置按钮总量
				radioBtnApply.setText("报名  " + item_applys.size());
				// 空视图显示
				apply_txt_emptyview.setVisibility(View.VISIBLE);
				apply_txt_emptyview.setText("还没有人报名");
			}
		});

	}

	private void requestApply() {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", bean.getId());
		params.put("appUserId", App.sp.getString("userId", ""));

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		// On success the sign-up list is reloaded, the button switches to the signed-up look, and
		// a dialog offers to open the group chat.
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).applyLocalTogether(params)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {
				// The callback parameter is also named bean, so the activity's bean has to be
				// reached through the outer-class reference.
				if (LocalTogetherDetailsActivity.this.bean != null) {
					requestApplyList();
					applyFlag = "1";
					imgPraise.setImageResource(R.drawable.icon_local_detail_apply_pressed);
					txtPraiseCounts.setTextColor(mContext.getResources().getColor(R.color.bg_blue));
					CustomAlertDialog.showDialog(mContext, null, null, "报名成功", "进入约球群聊", "取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								// BUTTON1 is the older name for the same value as BUTTON_POSITIVE.
								// Here it opens the group chat with chatType 2, using the post's
								// pubName as the chat id.
								case DialogInterface.BUTTON1:
									// 队列聊天
									Bundle b = new Bundle();
									b.putInt("chatType", 2);
									b.putString("userId", LocalTogetherDetailsActivity.this.bean.getPubName());
									Tools.changeActivity(mContext, ChatActivity.class, b);
									break;

								default:
									break;
							}

							dialog.dismiss();

						}
					});
				}

			}

			@Override
			public void onFail() {

			}
		});

	}

	private void rerequestCancelApply() {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", bean.getId());
		params.put("applyId", App.sp.getString("userId", ""));

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).cancelApplyLocalTogether(params)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {
				// Resets the local state only; the sign-up list is reloaded by the caller, in the
				// sign-up button's cancel branch.
				applyFlag = "0";
				imgPraise.setImageResource(R.drawable.icon_local_detail_apply_normal);
				txtPraiseCounts.setTextColor(mContext.getResources().getColor(R.color.gray));

			}

			@Override
			public void onFail() {

			}
		});

	}

	/**
	 * 回复评论
	 */
	private void requestRaplayComment(String content, LocalTogetherCommentBean bean) {
		if (this.bean == null || this.bean.getId() == null) {
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();

		// forId is the target comment's id and replyUserId is its author. This uses the parameter,
		// which btnSubmit passes as mLocalTogetherCommentBean.
		params.put("ballId", this.bean.getId());
		params.put("replyUserId", bean.getAppUserId());
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("content", content);
		params.put("forId", bean.getId());

		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).replayComment(params)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {
				// 重新请求列表
				requestDataForComment();

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 关闭或开放申请
	 */
	public void requestEndApply(String ballType, String deleteCode) {
		if (bean == null || bean.getId() == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("id", bean.getId());
		params.put("appUserId", App.sp.getString("userId", ""));
		// ballType "0" sends isOpenApply "1" and sets flag 1, which success shows as ended; any
		// other non-null ballType sends "0" and sets flag 2, shown as open again. For example,
		// requestEndApply("0", null) sends ballType=0 and isOpenApply=1, and on success the label
		// reads ended and isOpen becomes false.
		if (ballType != null) {
			params.put("ballType", ballType);
			if ("0".equals(ballType)) {
				params.put("isOpenApply", "1");
				flag = 1;
			} else {
				params.put("isOpenApply", "0");
				flag = 2;
			}
		}

		// A non-null deleteCode sets flag to 3 even if ballType was also given, so success then
		// finishes the screen. Because flag is set before the request, it stays nonzero even when
		// the request fails.
		if (deleteCode != null) {
			params.put("delStatus", deleteCode);
			flag = 3;
		}
		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).openAndClose(params)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object bean) {
				if (flag == 1) {// 关闭申请
					txt_signup_type.setBackgroundResource(R.drawable.icon_bg_applyed);
					txt_signup_type.setText("已结束");
					isOpen = false;
				} else if (flag == 2) {// 开放申请
					txt_signup_type.setBackgroundResource(R.drawable.icon_bg_apply_ing);
					txt_signup_type.setText("约球中");
					isOpen = true;
				} else if (flag == 3) {// 删除，返回上一个页面
					setResult(resultCode);
					finish();
				}
			}

			@Override
			public void onFail() {

			}
		});

	}

	public void setEmptyView(ListView listview) {
		View emptyview = LayoutInflater.from(mContext).inflate(R.layout.no_message_local_together_layout, null);
		TextView tv = (TextView) emptyview.findViewById(R.id.txt_emptyview);
		tv.setText("还没有人评论");

		ViewGroup parent = (ViewGroup) listview.getParent();
		// 不需要重复添加
		if (parent.findViewById(R.id.emptyview) == null) {
			// 有多个listview可能会报错
			if (listview.getHeaderViewsCount() > 0) {
				listview.removeAllViewsInLayout();
			}
			parent.addView(emptyview);
			listview.setEmptyView(emptyview);
		} else {
			parent.removeView(emptyview);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on key-up only. If the input panel is open and the bottom bar hidden, the key just
		// collapses the panel and is consumed. Otherwise the screen finishes, reporting a result
		// when flag is set, and the event still goes on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// activity返回按钮
			if (viewBottom.getVisibility() == View.GONE && viewType.isShown()) {// 如果输入框显示中，就收起输入框
				viewType.setVisibility(View.GONE);
				viewBottom.setVisibility(View.VISIBLE);
				viewTitle.showInput(false);
				return true;
			} else {

				if (flag != 0) {
					setResult(resultCode);
				}
				finish();
			}
		}

		return super.dispatchKeyEvent(event);
	}

	private void initListener() {

		imgPortrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String jid = null;
				// The poster's user id is passed as the friend jid to DetailUserInfoActivity.
				if (bean.getAppUserId() != null && !"null".equals(bean.getAppUserId()) && bean.getAppUserId().trim().length() > 0) {
					jid = bean.getAppUserId();
					final Intent intent = new Intent();
					intent.putExtra(mContext.getResources().getString(R.string.intent_key_friend_jid), jid);
					intent.setClass(mContext, DetailUserInfoActivity.class);
					mContext.startActivity(intent);
				}

			}
		});

		viewCollect.setOnClickListener(new View.OnClickListener() { // 分享

				@Override
				public void onClick(View v) {
					ShareBean sbean = new ShareBean();
					sbean.setTitle("同城约球");
					sbean.setTextContent(bean.getContent());
					// The link is the configured share URL followed by the post id and type 4. For
					// a post id "25", the suffix is "id=25&type=4".
					sbean.setContentUrl(Config.getShareUrl() + "id=" + bean.getId() + "&type=4");
					ShareUtil.showShareDialog(mContext, sbean);
				}
			});

		viewCommont.setOnClickListener(new View.OnClickListener() { // 评论按钮

				@Override
				public void onClick(View v) {
					// Clears any reply target so that submit posts a top-level comment, and
					// removes an "@name:" hint left by a reply.
					mLocalTogetherCommentBean = null;
					isReply = false;
					editContent.setHint("");
					sendReplyMessage();
				}
			});
		viewPraise.setOnClickListener(new View.OnClickListener() {  // 报名按钮

				@Override
				public void onClick(View v) {
					// There are three cases. On the user's own post, a dialog explains they cannot
					// sign up and offers the group chat. If already signed up (applyFlag "1"), a
					// dialog offers the chat or a cancel. Otherwise the sign-up request goes out
					// at once.
					if (bean.getAppUserId().equals(App.sp.getString("userId", ""))) {
						CustomAlertDialog.showDialog(mContext, null, null, "不能参加自己发布的约球", "进入约球群聊", "取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON1:
										// 队列聊天
										Bundle b = new Bundle();
										b.putInt("chatType", 2);
										b.putString("userId", bean.getPubName());
										Tools.changeActivity(mContext, ChatActivity.class, b);
										break;

									default:
										break;
								}

								dialog.dismiss();

							}
						});
					} else if ("1".equals(applyFlag)) {
						CustomAlertDialog.showDialog(mContext, null, null, "取消报名", "进入约球群聊", "确认取消报名", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON1:
										// 队列聊天
										Bundle b = new Bundle();
										b.putInt("chatType", 2);
										b.putString("userId", bean.getPubName());
										Tools.changeActivity(mContext, ChatActivity.class, b);
										break;
									case DialogInterface.BUTTON2:
										// The cancel request and the list reload start back to
										// back, and neither waits for the other.
										rerequestCancelApply();
										requestApplyList();
										break;
									default:
										break;
								}

								dialog.dismiss();

							}
						});
					} else {
						requestApply();
					}

				}
			});

		btnSubmit.setOnClickListener(new View.OnClickListener() { // 发送评论

				@Override
				public void onClick(View v) {
					String content = editContent.getText().toString();
					// Empty input does nothing. Otherwise the text goes out as a reply or a
					// comment, the comment list is reloaded, and the input panel collapses back to
					// the bottom bar.
					if (!TextUtils.isEmpty(content)) {
						if (isReply) {
							requestRaplayComment(content, mLocalTogetherCommentBean);
						} else {
							sendComment(content);
						}
						requestDataForComment();
						viewType.setVisibility(View.GONE);
						viewBottom.setVisibility(View.VISIBLE);
						viewTitle.showInput(false);
					}

				}
			});

		editContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果聊天表情打开了，或聊天图片打开了，点击输入框，表情和图片才隐藏
				if (viewFace.isShown() || viewGetPhotos.isShown()) {
					viewFace.setVisibility(View.GONE);
					viewGetPhotos.setVisibility(View.GONE);
					imgFace.setImageResource(R.drawable.button_chat_face_selector);
				}
			}
		});

		imgFace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the emoji panel. Closing it brings the soft keyboard back; opening it
				// hides the keyboard first so the two do not overlap.
				if (viewFace.isShown()) {// 如果表情开了，就关闭
					viewFace.setVisibility(View.GONE);
					viewGetPhotos.setVisibility(View.GONE);
					imgFace.setImageResource(R.drawable.button_chat_face_selector);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(editContent, 0);
				} else {
					// 调用隐藏键盘
					viewTitle.showInput(false);
					viewFace.setVisibility(View.VISIBLE);
					viewGetPhotos.setVisibility(View.GONE);
				}
			}
		});

		viewFace.setOnItemClickListener(new FaceViewPager.FaceClickListener() {

			@Override
			public void OnItemClick(FaceBean bean) {
				addFace(bean.getResId(), bean.getName());
			}
		});

		viewFace.setOnItemLongClickListener(new FaceViewPager.FaceLongClickListener() {
			@Override
			public void onItemLongClick(FaceBean bean) {
			}
		});

		viewFace.setOnDeleteListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = editContent.getSelectionStart();
				String msg = editContent.getText().toString();
				// Delete one character back from the cursor. If the 11 characters before it form
				// an emoticon code, remove all of them so no partial code is left. The check reads
				// the same untrimmed text the cursor offsets refer to.
				if (position >= 1) {
					// 表情占11个字符，整体删除
					if (position >= 11) {
						// For example, with the cursor at 15 and a valid code in characters 4 to
						// 14, all 11 are removed. With the cursor at 5, or when the 11 characters
						// do not match, only one character is removed.
						String str = msg.substring(position - 11, position);
						if (PatternUtil.isExpression(str)) {
							editContent.getText().delete(position - 11, position);
							return;
						}
					}
					editContent.getText().delete(position - 1, position);
				}

			}
		});

		radioGroupApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// startX is taken before index changes, so it marks the tab being left. With a 540
				// px cursor, moving from comments to sign-ups gives startX 0 and endX 540.
				int startX = index * imgCursor.getWidth();

				switch (checkedId) {
					case R.id.radio_btn_comment:
						index = 0;
						commentLay.setVisibility(View.VISIBLE);
						applyLay.setVisibility(View.GONE);
						viewApplyLayout.setVisibility(View.GONE);
						listViewComment.setVisibility(View.VISIBLE);
						// Checks the matching top-row button so both rows show the same tab. That
						// can fire the top group's listener while index already has its new value.
						radioBtnCommentTop.setChecked(true);
						radioBtnApplyTop.setChecked(false);
						break;
					case R.id.radio_btn_signup:
						index = 1;
						commentLay.setVisibility(View.GONE);
						applyLay.setVisibility(View.VISIBLE);
						viewApplyLayout.setVisibility(View.VISIBLE);
						listViewComment.setVisibility(View.GONE);
						radioBtnApplyTop.setChecked(true);
						radioBtnCommentTop.setChecked(false);
						break;
					default:
						break;
				}
				int endX = index * imgCursor.getWidth();

				translateSlider(startX, endX);
			}
		});

		radioGroupApplyTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This row switches only viewApplyLayout and the comment list. commentLay and
				// applyLay change through the inline row's listener, which runs when its buttons
				// are checked here.
				int startX = index * imgCursorTop.getWidth();

				switch (checkedId) {
					case R.id.radio_btn_comment_top:
						index = 0;
						viewApplyLayout.setVisibility(View.GONE);
						listViewComment.setVisibility(View.VISIBLE);
						radioBtnComment.setChecked(true);
						radioBtnApply.setChecked(false);
						break;
					case R.id.radio_btn_signup_top:
						index = 1;
						viewApplyLayout.setVisibility(View.VISIBLE);
						listViewComment.setVisibility(View.GONE);
						radioBtnApply.setChecked(true);
						radioBtnComment.setChecked(false);
						break;
					default:
						break;
				}

				int endX = index * imgCursorTop.getWidth();
				translateSlider(startX, endX);
			}
		});
	}

	/**
	 * Shrinks the emoji bitmap to 20 dp square and shows it through an ImageSpan laid over the
	 * code text.
	 */
	private void addFace(int resId, String spell) {
		Bitmap faceBitmap = BitmapFactory.decodeResource(getResources(), resId);

		faceBitmap = Bitmap.createScaledBitmap(faceBitmap, DisplayUtil.dip2px(mContext, 20),
				DisplayUtil.dip2px(mContext, 20), true);
		ImageSpan span = new ImageSpan(this, faceBitmap);
		SpannableString spannableString = new SpannableString(spell);
		// The span covers exactly characters 0 to 11, so spell must be at least 11 characters long
		// or setSpan throws. This matches the 11-character block the delete handler removes as one
		// unit.
		spannableString.setSpan(span, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		editContent.append(spannableString);
	}

	/**
	 * Resets the input panel for a new message: closes the emoji and photo panels, clears the text
	 * and pending images, shows the input row in place of the bottom bar, then focuses the field
	 * and raises the keyboard. Callers set the hint before calling this.
	 */
	public void sendReplyMessage() {
		viewFace.setVisibility(View.GONE);
		viewGetPhotos.setVisibility(View.GONE);
		editContent.setText("");
		viewGetPhotos.list_Images.clear();
		viewType.setVisibility(View.VISIBLE);
		viewBottom.setVisibility(View.GONE);
		editContent.setFocusable(true);
		editContent.setFocusableInTouchMode(true);
		editContent.requestFocus();

		// 发送的时候就显示输入法
		viewTitle.showInput(true);
	}

	private void translateSlider(int startX, int endX) {
		// One animation object drives both cursors, so they move together. The offsets are
		// relative to each cursor's laid-out position, which stays at 0, so a tab's offset is its
		// index times the cursor width.
		TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, 0);
		animation.setDuration(200);
		// fillAfter keeps each cursor at endX after the 200 ms slide instead of jumping back to
		// its layout position.
		animation.setFillAfter(true);
		imgCursor.startAnimation(animation);
		imgCursorTop.startAnimation(animation);
	}
}
