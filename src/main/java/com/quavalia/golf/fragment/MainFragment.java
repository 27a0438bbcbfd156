/*
 * Home screen with an auto-advancing advertising banner, a set of entry buttons that open other
 * screens, and a paged list of recommended venues fed by network calls. initData wires
 * pull-to-refresh and the banner pager, then fetches banner data; defaultRequest shows a progress
 * dialog, loads the first list page and checks for unread notices. curPageIndex, mListData and
 * mAdapter are shared by the paging path: loadFirst resets to page 1 and rebuilds the adapter,
 * while reaching the list's end calls loadNext, which appends pages until an empty one marks the
 * end. Message code 8888 on mHandler drives the banner timer, started in onResume, stopped in
 * onPause and held back while the pager is touched.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookActivity;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.ChoicenessPackageActivity;
import com.quavalia.golf.activity.page1.CollegeActivity;
import com.quavalia.golf.activity.page1.LocalTogetherActivity;
import com.quavalia.golf.activity.page1.MatchActivity;
import com.quavalia.golf.activity.page1.MatchActivityDetailsActivity;
import com.quavalia.golf.activity.page1.NoticeMessageActivity;
import com.quavalia.golf.activity.page1.PackageDetailsActivity;
import com.quavalia.golf.activity.page1.PracticeFieldActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.activity.page1.SearchActivity;
import com.quavalia.golf.activity.page1.ServiceCenterActivity;
import com.quavalia.golf.activity.page1.SpecialTimeActivity;
import com.quavalia.golf.adapter.BannerAdapter;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BannerModer;
import com.quavalia.golf.bean.HotRecommendModel;
import com.quavalia.golf.bean.IsExistNoticeMsg;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.utils.Utility;
import com.quavalia.golf.view.CaculSizePageListView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own click, page-change and item-click listener, so onClick, the onPage methods and
 * onItemClick receive events from the views registered in initListener, initAdViewPage and
 * setHotRecommendListData.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener,ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener{
	//TextView
	@Bind(R.id.home_text_title_message)
	TextView tvTitleMessage;
	@Bind(R.id.text_notice_msg)
	TextView tvNoticeMsg;
	@Bind(R.id.home_text_title_service)
	TextView tvTitleService;
	//LinearLayout
	@Bind(R.id.home_title_layout)
	LinearLayout titleLayout;
	@Bind(R.id.home_fragment_viewpager)
	ViewPager adViewPager;
	@Bind(R.id.home_fragment_circle_dot_lay)
	LinearLayout linearLayout;
	@Bind(R.id.home_fragment_view_red_poin)
	View viewRedPoint;
	//Button
	@Bind(R.id.home_btn_ballpark_book)
	Button btnBallparkBook;
	@Bind(R.id.home_btn_choiceness_package)
	Button btnChoicenessPaceage;
	@Bind(R.id.home_btn_match_activity)
	Button btnMatchActiviies;
	@Bind(R.id.home_btn_practice_field)
	Button btnPracticeField;
	@Bind(R.id.home_btn_bargain_price_time)
	Button btnBargainPriceTime;
	@Bind(R.id.home_btn_local_together)
	Button btnLocalTogether;
	@Bind(R.id.home_btn_college)
	Button btnCollege;
	//pull refresh
	@Bind(R.id.pulltorefresh_framelayout)
	PtrFrameLayout mPtrFrameLayout;
	//scrollView
	@Bind(R.id.mian_fragment_scrollview)
	ScrollView mScrollView;
	//ListView
	@Bind(R.id.home_listview)
	CaculSizePageListView mListView;
	//Variable
	private int mPointWidth;
	private List<BannerModer> bannerList;
	private List<HotRecommendModel> mListData;
	private CommonAdapter<HotRecommendModel> mAdapter;
	/**
	 * Stays 0 until loadFirst runs; after that it holds the page last requested, so loadNext moves
	 * it from 1 to 2, 3 and so on.
	 */
	private int curPageIndex = 0;//请求第几页的下标，第一页为1
	private BannerAdapter adapter;
	@Override
	protected View getViews(LayoutInflater inflater) {
		// Inflated with no parent view, so the layout is not attached to any container here.
		return inflater.inflate(R.layout.fragment_main, null);
	}

	@Override
	protected void initData() {
		/*加载头部广告轮播图*/
		initPtrFrameLayout();
		// Must run before requestDataForbanner, because it creates bannerList and the banner
		// adapter that the banner response fills and refreshes.
		initAdViewPage();
		requestDataForbanner();
	}
	@Override
	public void defaultRequest(){
		ProgressDialogUtil.showProgressDialog(activity,getString(R.string.loading), true);
		loadFirst();
		/*是否存在推送消息*/
		HashMap<String,String> params = new HashMap<>();
		// The notice check sends today's date as formatted by Tools, type 1, and the stored user
		// id, which is an empty string when none has been saved.
		String date = Tools.getDateToString(System.currentTimeMillis());
		params.put("notTime",date);
		params.put("type","1");
		params.put("appUserId",App.sp.getString("userId",""));
		new BaseTaskCall<IsExistNoticeMsg>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getNoticeMsgisExist(params))
				.handleResponse(new BaseTaskCall.ResponseListener<IsExistNoticeMsg>() {
					@Override
					public void onSuccess(IsExistNoticeMsg isExistNoticeMsg) {
						// A reply type of "1" shows the unread badge and any other value hides it;
						// a failed call leaves the badge as it was.
						if("1".equals(isExistNoticeMsg.getType())){
							tvNoticeMsg.setVisibility(View.VISIBLE);
						}else{
							tvNoticeMsg.setVisibility(View.GONE);
						}
					}
					@Override
					public void onFail() {
					}
				});
	}
	@Override
	protected void initListener() {
		tvTitleMessage.setOnClickListener(this);
		tvTitleService.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		btnBallparkBook.setOnClickListener(this);
		btnChoicenessPaceage.setOnClickListener(this);
		btnMatchActiviies.setOnClickListener(this);
		btnPracticeField.setOnClickListener(this);
		btnBargainPriceTime.setOnClickListener(this);
		btnLocalTogether.setOnClickListener(this);
		btnCollege.setOnClickListener(this);

		mListView.setLoadNextListener(new CaculSizePageListView.OnLoadNextListener() {
			@Override
			public void onLoadNext(){
				loadNext();
			}
		});
	}
	//　首页广告viewpager
	private void initAdViewPage(){
		bannerList = new ArrayList<>();
		adapter = new BannerAdapter(activity,bannerList,false);
		adViewPager.setAdapter(adapter);
		adViewPager.setOnPageChangeListener(this);
		adViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					// Touching down or dragging cancels the pending advance, so the banner does
					// not jump under the finger; lifting the finger restarts the 3000 ms
					// countdown.
					case  MotionEvent.ACTION_DOWN:// Touch down
						mHandler.removeMessages(8888);
						break;
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(8888);
						mHandler.sendEmptyMessageDelayed(8888,3000);
						break;
					case MotionEvent.ACTION_MOVE:
						mHandler.removeMessages(8888);
						break;
					default:
						break;
				}
				// Returning false leaves the event unconsumed, so the pager still handles the
				// swipe itself.
				return false;
			}
		});
	}
	// pulltorefresh frame layout
	private void initPtrFrameLayout(){
		// Horizontal drags are left to the banner pager instead of starting a pull.
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The reload starts after a 1000 ms delay. refreshComplete is called right after
				// loadFirst sends its request, so the header closes before the new page arrives.
				frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadFirst();
						mPtrFrameLayout.refreshComplete();
					}
				}, 1000);
			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Tests mScrollView rather than the passed content view, so a pull is allowed only
				// when the scroll view is at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
			}
		});
	}
	/////////////////////////////////////////////////////////////////////////
	//加载第一页数据
	private void loadFirst(){
		curPageIndex = 1;
		requestHotRecommendData(curPageIndex);
	}

	//加载下一页数据
	private void loadNext(){
		// The index advances before the request; for example, after loadFirst it is 1, and the
		// first loadNext asks for offset 2.
		curPageIndex++;
		requestHotRecommendData(curPageIndex);
	}
	//获取热门推荐请求
	private void requestHotRecommendData(final int curPageIndex){
		HashMap<String,String> params = new HashMap<>();
		params.put("pageLabel","0");
		// offset carries the 1-based page number, and each page holds at most 10 items.
		params.put("offset",curPageIndex+"");
		params.put("numPerPage","10");
		new BaseTaskCall<JsonDataList<HotRecommendModel>>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getHomeHotRecommend(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<HotRecommendModel>>() {
			@Override
			public void onSuccess(JsonDataList<HotRecommendModel> list) {
				// The final parameter shadows the field, so each callback checks the page it
				// requested even if curPageIndex has changed since. Later pages are appended to
				// the adapter or, when empty, switch the footer to its end state.
				if(curPageIndex>1){
					if(NotNull.isNotNull(list.getDatalist())){
						mListView.setState(LoadingFooter.State.Idle);
						mAdapter.addPage(list.getDatalist());
					}else{
						mListView.setState(LoadingFooter.State.TheEnd);
					}
				}else{
					// Page 1 replaces mListData and builds a fresh adapter; an empty first page
					// leaves the previous list on screen.
					if(NotNull.isNotNull(list.getDatalist())){
						mListView.setState(LoadingFooter.State.Idle);
						mListData = list.getDatalist();
						setHotRecommendListData();
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}
	// init ListView data
	private void setHotRecommendListData(){
		mAdapter = new CommonAdapter<HotRecommendModel>(activity,mListData,R.layout.listiem_home) {
			@Override
			public void convert(ViewHolder helper, HotRecommendModel item) {
				helper.setImageFormUrl(R.id.home_img_recommend,item.getPhoto());
				helper.setText(R.id.home_text_listitem_title,item.getParkName());
				helper.setText(R.id.home_text_listitem_address,item.getAddress());
				helper.setText(R.id.home_text_listitem_start_price,item.getPrice());
			}
		};
		mListView.setAdapter(mAdapter);
		//计算每个子项的高度
		mListView.measure(0, 0);
		Utility.setListViewHeightBasedOnChildren(mListView);
		mListView.setOnItemClickListener(this);
		// After the list height changes, the outer view scrolls to 20 px from its top.
		mScrollView.smoothScrollTo(0,20);
	}
	/////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_btn_ballpark_book://场地预定
			Tools.changeActivity(activity,BallParkBookActivity.class,null);
			break;
		case R.id.home_btn_choiceness_package://精选套餐
			Tools.changeActivity(activity, ChoicenessPackageActivity.class,null);
			break;
		case R.id.home_btn_college://爱上大学
			Tools.changeActivity(activity, CollegeActivity.class,null);
			break;
		case R.id.home_btn_match_activity://赛事活动
			Tools.changeActivity(activity, MatchActivity.class,null);
			break;
		case R.id.home_btn_practice_field://练习场
			Tools.changeActivity(activity, PracticeFieldActivity.class,null);
			break;
		case R.id.home_btn_bargain_price_time://特价时段
			Tools.changeActivity(activity, SpecialTimeActivity.class,null);
			break;
		case R.id.home_btn_local_together://球场同去
			Tools.changeActivity(activity, LocalTogetherActivity.class,null);
			break;
		case R.id.home_text_title_message://通知消息
			// Opening the messages screen hides the unread badge locally until the next notice
			// check sets it again.
			tvNoticeMsg.setVisibility(View.GONE);
			Tools.changeActivity(activity, NoticeMessageActivity.class,null);
			break;
		case R.id.home_text_title_service://服务中心
			Tools.changeActivity(activity, ServiceCenterActivity.class,null);
			break;
		case R.id.home_title_layout://搜索跳转页
			Tools.changeActivity(activity, SearchActivity.class,null);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onPause() {
		// Stops the banner timer while the fragment is paused; onResume schedules it again.
		mHandler.removeMessages(8888);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Each resume queues one advance 3000 ms later, which then keeps itself going through
		// handleMessage.
		mHandler.sendEmptyMessageDelayed(8888,3000);
		super.onResume();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
        //设置红色圆点
		adapter.slideCircleDot(position,positionOffset,positionOffsetPixels,viewRedPoint);
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what){
			case 8888:
				// Moves one page forward and schedules the next step in 3000 ms, so the loop keeps
				// running until the 8888 message is removed.
				adViewPager.setCurrentItem(adViewPager.getCurrentItem()+1);
				mHandler.sendEmptyMessageDelayed(8888,3000);
				break;
		}
		return super.handleMessage(msg);
	}

	private void setBannerListData(){
		// The pager is refreshed first, then the adapter builds the indicator dots in linearLayout
		// from the current banner list.
		adapter.notifyDataSetChanged();
		adapter.initCircleDot(bannerList, linearLayout);
	}

	// 请求首页广告网络数据
	private void requestDataForbanner(){
		// A LinkedHashMap keeps the request parameters in the order they are put.
		HashMap<String,String> params = new LinkedHashMap<>();
		params.put("moduleType", "1");//1 首页广告
		params.put("offset", "1");//页序
		params.put("numPerPage", "15");//每页记录数
		new BaseTaskCall<JsonDataList<BannerModer>>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getBannerList(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BannerModer>>() {
					@Override
					public void onSuccess(JsonDataList<BannerModer> list) {
						// This checks the wrapper and its datalist before they reach addAll.
						if(NotNull.isNotNull(list) && NotNull.isNotNull(list.getDatalist())){
							// Entries are appended to the same list the adapter already holds, so
							// it must be notified afterwards for the pager to show them.
							bannerList.addAll(list.getDatalist());
							setBannerListData();
						}
					}

					@Override
					public void onFail() {

					}
				});
	}
	//list item 点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The position indexes mListData, and every target screen receives the venue id. Park
		// types 1 and 3 also pass the type, and any unlisted type opens nothing.
		bundle.putString("ballpark_id",mListData.get(position).getBallParkId());
		switch (mListData.get(position).getParkType()) {
		case "1":
		case "3":
			bundle.putString("type", mListData.get(position).getParkType());
			Tools.changeActivity(activity,BallParkBookQueryDetailActivity.class,bundle);
			break;
		case "2":// 套餐
			Tools.changeActivity(activity, PackageDetailsActivity.class,bundle);
			break;
		case "5":// 练习场
			Tools.changeActivity(activity, PracticeFieldDetailActivity.class,bundle);
			break;
		case "4":// 赛事
			Tools.changeActivity(activity, MatchActivityDetailsActivity.class,bundle);
			break;
		default:
			break;
		}
	}
}
