/*
 * Shows a paged news list with pull-to-refresh, a search button and a banner carousel placed in
 * the list header. initData builds the header, adapter, load-more listener and refresh handler.
 * defaultRequest starts the banner and list requests, whose callbacks use those objects.
 * mCurrentPage is shared by load-more, refresh and the list callbacks: load-more raises it before
 * asking, refresh resets it to 1, and a failed later page lowers it again. Each successful list
 * response also stores the domain prefix that search and item clicks rely on.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page3.AdvisoryDetailsActivity;
import com.quavalia.golf.activity.page3.AdvisorySearchActivity;
import com.quavalia.golf.adapter.BannerAdapter;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.AdvisoryNoticeBean;
import com.quavalia.golf.bean.BannerModer;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AdvisoryNoticeFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	@Bind(R.id.advisory_listView)
	PageListView mListView;
	@Bind(R.id.advisory_ptr_content)
	PtrFrameLayout mPtrFrameLayout;
	@Bind(R.id.title)
	TitleViewNew mTitle;

	/**
	 * Wraps mListData itself, so page 1 is shown by clearing and refilling that list and then
	 * notifying the adapter.
	 */
	private CommonAdapter<AdvisoryNoticeBean> mAdapter;
	private List<AdvisoryNoticeBean> mListData = new ArrayList<AdvisoryNoticeBean>();
	/**
	 * Stays null until the first list response succeeds; it is passed to the search screen and
	 * prefixed to an item id on click.
	 */
	private String baseUrl = null;
	// 数据当前页数
	private int mCurrentPage = 1;
	// 每页显示数据条数
	private int numPerPage = 10;

	private View mHeadView;
	private ViewPager adViewPager;
	private LinearLayout linearLayout;// 图片下滑游标布局
	private View viewRedPoint;
	/**
	 * Holds bannerList itself, so the banner response refills that list in place instead of
	 * replacing it.
	 */
	private BannerAdapter adapter;
	// 轮播图数据
	private ArrayList<BannerModer> bannerList;

	// 轮播图Banner
	private final int BANNER = 8888;
	// 手指触摸状态
	private boolean isTouchViewPage = false;

	@Override
	protected View getViews(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_advisory, null);
	}

	@Override
	public void defaultRequest() {
		// The two requests run independently, and their responses may arrive in either order.
		requestBanner();
		requestData();
	}

	@Override
	protected void initData() {
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		initTitleView();
		initListView();
		initPtrFrameLayout();
	}

	private void initTitleView() {
		mTitle.setRightImgBtn(R.drawable.icon_match_search,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("baseUrl", baseUrl);
						Tools.changeActivity(mContext,
								AdvisorySearchActivity.class, bundle);
					}
				});
		mTitle.setTitle("资讯");
	}

	private void initListView() {
		// The header must exist before addHeaderView below, which in turn is called before
		// setAdapter.
		initBanner();
		mAdapter = new CommonAdapter<AdvisoryNoticeBean>(getActivity(),
				mListData, R.layout.listiem_college) {

			@Override
			public void convert(ViewHolder helper, AdvisoryNoticeBean item) {
				helper.setImageFormUrl(R.id.college_img_cover, item.getPhoto());
				helper.setText(R.id.college_text_listitem_title, item.getTitle());
				helper.setText(R.id.college_text_listitem_content, item.getAbst());
			}
		};
		// From here on, list positions include this header row, which is why onItemClick subtracts
		// the header count.
		mListView.addHeaderView(mHeadView);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
			@Override
			public void onLoadNext() {
				// The page advances before the request; onFail steps it back, so the next
				// load-more asks for the same page again.
				mCurrentPage++;
				requestData();
			}
		});
	}

	private void initBanner() {
		// Inflated against mListView but not attached, so it gets layout params suited to the list
		// before addHeaderView adds it.
		mHeadView = LayoutInflater.from(mContext).inflate(
				R.layout.infomation_banner_view_layout, mListView, false);
		adViewPager = (ViewPager) mHeadView
				.findViewById(R.id.home_fragment_viewpager);
		linearLayout = (LinearLayout) mHeadView
				.findViewById(R.id.home_fragment_circle_dot_lay);
		viewRedPoint = mHeadView
				.findViewById(R.id.home_fragment_view_red_poin);

		bannerList = new ArrayList<BannerModer>();
		adapter = new BannerAdapter(mContext, bannerList, true);
		adViewPager.setAdapter(adapter);

		adViewPager.setOnPageChangeListener(this);

		adViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true on ACTION_DOWN consumes the press in this listener, so the
				// pager's own touch handling does not receive it. All other actions return false
				// and reach the pager.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:// 手指按下
						isTouchViewPage = true;
						return true;
					case MotionEvent.ACTION_UP:// 手指抬起
					case MotionEvent.ACTION_CANCEL:// 非正常取消
						isTouchViewPage = false;
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	private void initPtrFrameLayout() {
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// The reload starts 1800 ms after the pull. refreshComplete runs right after the
				// request is sent, not when its response arrives.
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
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// Checks mListView rather than the content argument to decide whether a pull may
				// start a refresh.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						mListView, header);
			}
		});
	}

	private void requestData() {
		HashMap<String, String> params = new HashMap<String, String>();
		// offset carries the page number, not a row offset: the third page with numPerPage 10
		// sends offset=3 and numPerPage=10.
		params.put("offset", "" + mCurrentPage);
		params.put("numPerPage", "" + numPerPage);

		new BaseTaskCall<JsonDataList<AdvisoryNoticeBean>>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.getAdvisoryList(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<AdvisoryNoticeBean>>() {

					@Override
					public void onSuccess(JsonDataList<AdvisoryNoticeBean> t) {
						// For a later page, a list that NotNull accepts is appended through
						// addPage and the footer goes back to Idle; otherwise the footer is set to
						// TheEnd.
						if (mCurrentPage > 1) {
							if (NotNull.isNotNull(t.getDatalist())) {
								mListView.setState(LoadingFooter.State.Idle);
								mAdapter.addPage(t.getDatalist());
							} else {
								mListView.setState(LoadingFooter.State.TheEnd);
							}
						} else {
							// The first page replaces all rows. If it holds no data, the empty
							// view is shown instead.
							if (mCurrentPage == 1) {
								mListData.clear();
							}
							mListView.setState(LoadingFooter.State.Idle);
							if (NotNull.isNotNull(t.getDatalist())) {
								mListData.addAll(t.getDatalist());
								mAdapter.notifyDataSetChanged();
							} else {
								setEmptyView();
							}
						}
						// Updated on every success, including a page with no rows.
						baseUrl = t.getDomainUrl();
					}

					@Override
					public void onFail() {
						// After a failed later page, the next load-more retries that page; a
						// failed first page shows the empty view.
						if (mCurrentPage > 1) {
							mCurrentPage--;
						} else {
							setEmptyView();
						}
					}
				});
	}

	/**
	 * 请求轮播图信息
	 */
	private void requestBanner() {
		// LinkedHashMap keeps the parameters in the order they are put.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("moduleType", "3");
		params.put("offset", "1");
		params.put("numPerPage", "15");

		new BaseTaskCall<JsonDataList<BannerModer>>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.getBannerList(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BannerModer>>() {
					@Override
					public void onSuccess(JsonDataList<BannerModer> t) {
						if (NotNull.isNotNull(t) && NotNull.isNotNull(t.getDatalist())) {
							// The list is refilled in place, and old dots are removed before
							// initCircleDot builds new ones, so repeated responses do not pile up
							// dots.
							bannerList.clear();
							bannerList.addAll(t.getDatalist());
							linearLayout.removeAllViews();
							adapter.initCircleDot(bannerList, linearLayout);
							adapter.notifyDataSetChanged();
						} else {
							// Without banner data the carousel header is taken off the list, and
							// the adapter is notified so the rows redraw without it.
							mListView.removeHeaderView(mHeadView);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	public void setEmptyView() {
		View emptyView = LayoutInflater.from(mContext).inflate(
				R.layout.emptyview, null);
		// The inflated view is added to the list's parent and set as the list's empty view only
		// when the parent has no view with id emptyview yet.
		if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
			if (mListView.getHeaderViewsCount() > 0) {
				mListView.removeAllViewsInLayout();
			}
			((ViewGroup) mListView.getParent()).addView(emptyView);
			mListView.setEmptyView(emptyView);
		} else {
			((ViewGroup) mListView.getParent()).removeView(emptyView);
		}

	}

	/**
	 * position counts header rows: with the banner header present, tapping the first news row
	 * gives position 1, and 1 minus 1 header row is index 0 in mListData.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 减去列表头部的轮播图
		AdvisoryNoticeBean bean = mListData.get(position - mListView.getHeaderViewsCount());

		// The prefix comes from the last list response: prefix P and id 42 give P42.
		String url = baseUrl + bean.getId();
		
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", bean.getTitle());
		bundle.putString("content", bean.getContent());
		Tools.changeActivity(getActivity(), AdvisoryDetailsActivity.class,
				bundle);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Passes the scroll progress on so the adapter can move viewRedPoint between the dots.
		adapter.slideCircleDot(position, offset, offsetPixels, viewRedPoint);
	}

	@Override
	public void onPageSelected(int position) {
	}

}
