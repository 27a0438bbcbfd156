/*
 * Runs the ball-friend forum tab: a paged, pull-to-refresh list of posts, a title-bar drop-down
 * that opens two post screens, and a floating add button whose fan of four sub-buttons starts the
 * posting screens. initData sets up each piece and loads page one. requestData is the single
 * loader, and mCurrentPage is the shared state that decides whether a response replaces the rows
 * or is appended to them. Pull-to-refresh and REFRESH_ACTION reset the page to 1, and the list's
 * load-next callback advances it. Each resume asks the server whether notices exist and reveals
 * tvNoticeMsg if so.
 */
package com.quavalia.golf.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.BallBarAboutMeActivity;
import com.quavalia.golf.activity.page2.BallBarDetailsActivity;
import com.quavalia.golf.activity.page2.BallBarMyBarActivity;
import com.quavalia.golf.activity.page2.SelectVideoActivity;
import com.quavalia.golf.activity.page2.SendBallBarActivity;
import com.quavalia.golf.activity.page2.SendRedEnvelopeActivity;
import com.quavalia.golf.activity.page2.VideoRecodeActivity;
import com.quavalia.golf.adapter.BallBarAdapter;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.IsExistNoticeMsg;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.PopMenuItem;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.MyLogger;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PopMenuBallBar;
import com.quavalia.golf.utils.PopMenuUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.menu.FloatingActionMenu;
import com.quavalia.golf.widget.menu.SubActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BallFriendBarFragment extends BaseFragment {
	@Bind(R.id.ballbar_titleview) TitleViewNew mTitleView;
	@Bind(R.id.text_notice_msg) TextView tvNoticeMsg;
	@Bind(R.id.ballbar_move_btn_add) ActionButton mBarAddBtn;
	@Bind(R.id.ballbar_ptrframelayout_content) PtrFrameLayout mPtrFrameLayout;
	@Bind(R.id.ballBar_listView) PageListView mListView;
	/**
	 * Built over list; requestData edits that list in place and then calls notifyDataSetChanged.
	 */
	private BallBarAdapter mAdapter;
	private ArrayList<PopMenuItem> listsMenu=new ArrayList<PopMenuItem>();
	private PopMenuBallBar mMenu;
	private FloatingActionMenu rightLowerMenu=null;
	/**
	 * Rows currently shown. A page-1 response clears them, later pages append to them, and an item
	 * click indexes them directly by position.
	 */
	List<BallBarBean> list=new ArrayList<>();
	private int numPerPage=10;
	/**
	 * 1-based page number, sent as the offset parameter. A value of 1 makes the next response
	 * replace the rows; anything above 1 makes it append.
	 */
	private int mCurrentPage = 1;
	/**
	 * The same request code is used for all four launches from the floating menu.
	 */
	private final int requestCode=3;
	/**
	 * An intent with this action reaching onReceive reloads the list from page 1.
	 */
	public static String REFRESH_ACTION="com.quavalia.golf.ballbar.refresh";

	@Override
	protected View getViews(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_ballbar, null);
	}
	/**
	 * initList must run before requestData, because the response callback uses the adapter and
	 * list view that initList sets up.
	 */
	@Override
	protected void initData() {
		initTitle();
		initPopMenu();
		initMenu();
		initPtrFrameLayout();
		initList();
		requestData();
	}
	@Override
	public void onResume() {
		// Sends the current time, notice type "2" and the stored user id, which is empty when none
		// is saved.
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("notTime", Tools.getDateToString(System.currentTimeMillis()));
		params.put("type", "2");
		params.put("appUserId", App.sp.getString("userId",""));

		new BaseTaskCall<IsExistNoticeMsg>(
				mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getNoticeMsgisExist(params)
		).handleResponse(new BaseTaskCall.ResponseListener<IsExistNoticeMsg>() {
			@Override
			public void onSuccess(IsExistNoticeMsg isExistNoticeMsg) {
				// This only reveals the marker. Picking a drop-down item hides it again, and a
				// failed check leaves it as it was.
				if(("1").equals(isExistNoticeMsg.getType()))
					tvNoticeMsg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFail() {

			}
		});
		super.onResume();
	}
	@Override
	protected void setFilterActions() {
		filter=new IntentFilter();
		filter.addAction(REFRESH_ACTION);
	}
	@Override
	protected void onReceive(Context context, Intent intent) {
		// Any other action goes only to the base handling.
		if(REFRESH_ACTION.equals(intent.getAction())){
			mCurrentPage = 1;
			requestData();
		}
		super.onReceive(context, intent);
	}

	private void initTitle(){
		mTitleView.setTitle("球友吧");
		mTitleView.setRightImgBtn(R.drawable.icon_side_menu,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(v);
			}
		});
	}
	private void initPopMenu(){
		mMenu=new PopMenuBallBar(mContext, 1);
		mMenu.setOnItemSelectedListener(new PopMenuUtil.OnItemSelectedListener() {
            @Override
            public void selected(View view, PopMenuItem item, int position) {
                popMenuItemOnclick(item);
            }
        });
	}
	/**
	 * The two items are rebuilt every time the menu opens, not once in initPopMenu.
	 */
	private void showMenu(View v){
		listsMenu=new ArrayList<PopMenuItem>();
		listsMenu.add(new PopMenuItem("我的发帖",R.drawable.icon_popmenu_mysend));
		listsMenu.add(new PopMenuItem("与我相关",R.drawable.icon_bar_pop_aboutme));
		mMenu.setItemList(listsMenu);
		mMenu.showAsDropDown(v);
	}
	private void popMenuItemOnclick(PopMenuItem item){
		tvNoticeMsg.setVisibility(View.GONE);
		// Items are matched by their displayed text against string resources. The labels set in
		// showMenu must equal those strings for a tap to open a screen; a label that matches
		// neither only hides the notice marker.
		if (item.getText().equals(getString(R.string.pop_menu_item_ballbar_my_bar))) {
			Intent intent=new Intent();
			intent.setClass(mContext, BallBarMyBarActivity.class);
			startActivity(intent);
		} else if (item.getText().equals(getString(R.string.pop_menu_item_ballbar_about_me))) {
			Intent intent=new Intent();
			intent.setClass(mContext, BallBarAboutMeActivity.class);
			startActivity(intent);
		}
	}
	@SuppressLint("ClickableViewAccessibility")
	private void initMenu(){
		
		// While the fan is open, a touch on the add button closes it and is consumed; when the fan
		// is closed, the listener returns false and the touch is handled as usual. rightLowerMenu
		// is assigned further down, before any touch can arrive.
		mBarAddBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
				if (rightLowerMenu.isOpen()) {
					rightLowerMenu.close(true);
					return true;
				}
				return false;
			}
		});
		SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(mContext);
		ImageView rlIcon1 = new ImageView(mContext);
		ImageView rlIcon2 = new ImageView(mContext);
		ImageView rlIcon3 = new ImageView(mContext);
		ImageView rlIcon4 = new ImageView(mContext);
		// Each of the four icons starts its screen for a result with requestCode and then toggles
		// the fan.
		rlIcon1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(activity, SendBallBarActivity.class);
				startActivityForResult(intent, requestCode);
				rightLowerMenu.toggle(true);

			}
		});
		rlIcon2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				intent.setClass(activity, SelectVideoActivity.class);
				startActivityForResult(intent, requestCode);
				rightLowerMenu.toggle(true);
			}
		});
		rlIcon3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				intent.setClass(activity, VideoRecodeActivity.class);
				startActivityForResult(intent, requestCode);
				rightLowerMenu.toggle(true);
			}
		});
		rlIcon4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intents = new Intent();
				Bundle bundle = new Bundle();
				// The red-envelope screen receives "2" under the key held in intent_key_code.
				bundle.putString(getString(R.string.intent_key_code), "2");
				intents.setClass(mContext, SendRedEnvelopeActivity.class);
				intents.putExtras(bundle);
				startActivityForResult(intents, requestCode);
				rightLowerMenu.toggle(true);
			}
		});
		
		rlIcon1.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_select_photo_selector));
		rlIcon2.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_select_vedio_selector));
		rlIcon3.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_record_vedio_selector));
		rlIcon4.setImageDrawable(getResources().getDrawable(R.drawable.ballbar_btn_select_send_enevlopes));

		// Sub-buttons are added envelope first, then photo post, video pick and video record; this
		// order sets their places in the fan.
		rightLowerMenu = new FloatingActionMenu.Builder(mContext,false,mBarAddBtn)
				.addSubActionView(rLSubBuilder.setContentView(rlIcon4).build())
				.addSubActionView(rLSubBuilder.setContentView(rlIcon1).build())
				.addSubActionView(rLSubBuilder.setContentView(rlIcon2).build())
				.addSubActionView(rLSubBuilder.setContentView(rlIcon3).build())
				.attachTo(mBarAddBtn)
				.build();

		// Opening sets a half-transparent backdrop, makes the button clickable and turns its icon
		// from 0 to 45 degrees over 500 ms. Closing undoes all three.
		rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
			@SuppressLint("NewApi")
			public void onMenuOpened(FloatingActionMenu menu) {
				mBarAddBtn.setBackground(mContext.getResources().getDrawable(R.color.half_transparent));
				mBarAddBtn.setClickable(true);
				ObjectAnimator animator = ObjectAnimator.ofFloat(mBarAddBtn.getContentView(), "rotation", new float[] { 0.0F, 45.0F });
				animator.setDuration(500L).start();
			}
			@SuppressLint("NewApi")
			public void onMenuClosed(FloatingActionMenu menu) {
				mBarAddBtn.setClickable(false);
				mBarAddBtn.setBackground(mContext.getResources().getDrawable(R.color.transparent));
				ObjectAnimator animator = ObjectAnimator.ofFloat(mBarAddBtn.getContentView(), "rotation", new float[] { 45.0F, 0.0F });
				animator.setDuration(500L).start();
			}
		});
	}
	private void initList(){
		mAdapter=new BallBarAdapter(mContext, list, BallBarAdapter.BALLBAR, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(mContext, BallBarDetailsActivity.class);
				// position is used directly as the index into list.
				intent.putExtra("bean", list.get(position));
				mContext.startActivity(intent);
		}
		});
		mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
			@Override
			public void onLoadNext() {
				// The page advances before the request is made. If that request fails, the page
				// stays advanced and the footer is set to TheEnd.
				mCurrentPage++;
				MyLogger.e("@######加载下一页|");
				requestData();
			}
		});
	}
	private void initPtrFrameLayout() {
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Waits 1800 ms and then reloads page 1. refreshComplete runs as soon as
				// requestData returns, not in its callback.
				frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						mCurrentPage = 1;
						requestData();
						mPtrFrameLayout.refreshComplete();
					}
				}, 1800);

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks mListView rather than the content view passed in, so a pull starts only
				// when the list itself can be pulled down.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
			}
		});
	}


	/**
	 * Each call asks for page mCurrentPage with numPerPage (10) rows; every other parameter is
	 * fixed except the stored user id.
	 */
	public void requestData(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ctype", "2");
		params.put("numPerPage",numPerPage+"");
		params.put("pageLabel", "0");
		params.put("offset",mCurrentPage+"");
		params.put("postType","4");
		params.put("appUserId", App.sp.getString("userId", ""));
		new BaseTaskCall<JsonDataList<BallBarBean>>(
				mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getBallparkCommentList(params)
		).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallBarBean>>() {
			@Override
			public void onSuccess(JsonDataList<BallBarBean> lists) {
				// mCurrentPage is read when the response arrives, not when the request was sent.
				// For example, on page 3 a datalist that fails NotNull.isNotNull sets the footer
				// to TheEnd and leaves the rows unchanged.
				if (mCurrentPage > 1) {
					if (NotNull.isNotNull(lists.getDatalist())) {
						mListView.setState(LoadingFooter.State.Idle);
						list.addAll(lists.getDatalist());
						mAdapter.notifyDataSetChanged();
					} else {
						mListView.setState(LoadingFooter.State.TheEnd);
					}
				} else {
					// This branch is reached only when mCurrentPage is 1, because the page starts
					// at 1 and only grows until it is reset to 1. So the rows are always cleared
					// here.
					if (mCurrentPage == 1)
						list.clear();
					if (NotNull.isNotNull(lists.getDatalist())) {
						mListView.setState(LoadingFooter.State.Idle);
						list.addAll(lists.getDatalist());
						mAdapter.notifyDataSetChanged();
					} else {
						// The adapter is notified of the cleared list so that old rows disappear
						// before the empty label is shown.
						mAdapter.notifyDataSetChanged();
						setEmptyView();
					}
				}
			}

			@Override
			public void onFail() {
				// A failed first page shows the empty label; a failed later page stops further
				// loading.
				if (mCurrentPage == 1) {
					setEmptyView();
				} else {
					mListView.setState(LoadingFooter.State.TheEnd);
				}
			}
		}
		);
	}
	/**
	 * Builds a centered label in a new TextView and registers it as the list's empty view. This
	 * needs mListView's parent to be a ViewGroup.
	 */
	private void setEmptyView() {
		// 添加空数据显示
		TextView emptyView = new TextView(mContext);
		emptyView.setText("暂无数据");
		emptyView.setTextColor(mContext.getResources().getColor(R.color.localtogether_content_color));
		emptyView.setTextSize(24);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		emptyView.setLayoutParams(params);
		emptyView.setId(R.id.emptyview);
		// The label is added only when the parent holds no view with R.id.emptyview; the label
		// carries that id, so a repeat call adds no second one.
		if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
			// When header views exist, the list's laid-out children are removed before the label
			// is attached.
			if (mListView.getHeaderViewsCount() > 0)
				mListView.removeAllViewsInLayout();
			((ViewGroup) mListView.getParent()).addView(emptyView);
			mListView.setEmptyView(emptyView);
		} else {
			((ViewGroup) mListView.getParent()).removeView(emptyView);
		}
	}
	@Override
	public void onPause(){
		// Closes an open fan before the fragment pauses.
		if(rightLowerMenu.isOpen()){
			rightLowerMenu.close(true);
		}
		super.onPause();
	}

}
