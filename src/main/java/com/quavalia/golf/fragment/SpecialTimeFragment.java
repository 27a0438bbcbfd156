/*
 * Shows a paged list of special-price time slots at ball parks, each row with its price and a
 * struck-through original price. initData wires the pull-to-refresh handler and the list.
 * onResume, pull-to-refresh and the list's load-next callback all lead to requestData, which works
 * out a date from the host activity's pager position and fetches one page. currentPage is shared
 * state: resume and refresh reset it to 1 so the response replaces list_items, load-next
 * increments it so the response is appended, and a failed load rolls it back. Tapping a row opens
 * the booking detail screen for that slot.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.SpecialTimeActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.SpecialTimeBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 特价时段Fragment
 */
public class SpecialTimeFragment extends BaseFragment {
	@Bind(R.id.special_time_listview)
	PageListView mListView;
	@Bind(R.id.special_time_ptrframelayout_content)
	PtrFrameLayout mPtrFrameLayout;

	/**
	 * Built over list_items, so clearing or filling that list and then notifying the adapter
	 * changes what the rows show.
	 */
	private CommonAdapter<SpecialTimeBean> mAdapter;
	private List<SpecialTimeBean> list_items = new ArrayList<>();
	
	String city;

	/**
	 * requestData reads this activity's mViewPager and city, so init must have run before any
	 * request is made.
	 */
	private SpecialTimeActivity activity = null;
	private int numPerPage = 10;
	/**
	 * This is a 1-based page number, sent as the offset parameter; for example, page 3 sends
	 * offset "3" with numPerPage "10".
	 */
	private int currentPage = 1;

	@Override
	protected View getViews(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_special_time, null);
	}

	private void init() {
		activity = (SpecialTimeActivity) getActivity();
	}

	private void getIntentData() {
		Bundle args = getArguments();
		if (args != null) {
			city = args.getString("city");
		}
	}

	@Override
	protected void initData() {
		init();
		getIntentData();
		initPtrFrameLayout();
		initListView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume goes back to the first page, so the reloaded data replaces whatever pages
		// had been appended.
		currentPage = 1;
		requestData();
	}

	private void initPtrFrameLayout() {
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The reload starts 1000 ms after the pull, and the header is closed as soon as
				// the request is issued, not when its response arrives.
				frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						currentPage = 1;
						requestData();
						mPtrFrameLayout.refreshComplete();
					}
				}, 1000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Whether the pull may start is judged from mListView rather than from the content
				// view passed in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						mListView, header);
			}
		});
	}

	private void initListView() {
		mAdapter = new CommonAdapter<SpecialTimeBean>(mContext, list_items,
				R.layout.item_specialtime_listview) {

			@Override
			public void convert(ViewHolder helper, SpecialTimeBean item) {
				helper.setText(R.id.item_specialtime_time, item.getSpecialQuan());
				helper.setText(R.id.item_specialtime_addr, item.getBallParkName());
				helper.setText(R.id.item_specialtime_month, item.getSpecialDate());
				
				helper.setText(R.id.item_specialtime_money, "¥" + item.getPrice());
				TextView tv = helper.getView(R.id.item_specialtime_original_money);
				String str1 = "原价";
				String str2 = "¥" + item.getOrigPrice();
				SpannableString spanStr = new SpannableString(str1 + str2);
				StrikethroughSpan span = new StrikethroughSpan();  
				// The strikethrough starts after the label, so only the price part is struck; for
				// original price 100 the text is "原价¥100" and the span covers indices 2 to 6.
				spanStr.setSpan(span, str1.length(), (str1+str2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(spanStr);
			}
		};

		mListView.setAdapter(mAdapter);
		mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
			@Override
			public void onLoadNext() {
				// If this page fails, onFail decrements currentPage so the next load-next asks for
				// the same page again.
				currentPage++;
				requestData();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes list_items directly, so this lookup assumes the list has no
				// header rows ahead of the data.
				SpecialTimeBean bean = list_items.get(position);
				Bundle b = new Bundle();
				b.putString("ballpark_id", bean.getBallParkId());
				b.putString("date", bean.getSpecialDate());
				b.putString("time", bean.getSpecialQuan());
				b.putString("type", "3");
				Tools.changeActivity(mContext, BallParkBookQueryDetailActivity.class, b);
			}
		});
	}

	/** 获取数据 */
	public void requestData() {
		int position = activity.mViewPager.getCurrentItem();
		
		// The code treats the weekday value as 0 to 6, and tomorrow wraps from 6 back to 0.
		int today = Tools.getWeekOfDate(new Date());
		int tomorrow = today + 1;
		if (tomorrow > 6) {
			tomorrow = 0;
		}
		
		String currentSelectDate = null;
		// For page positions 0 to 6, the value passed to dateOpt is always between 1 and 7; for
		// example, with tomorrow=3, position 5 gives temp 2 and dateOpt(3), and position 1 gives
		// temp -2 and dateOpt(6).
		int temp = position - tomorrow;
		if(temp >= 0) {
			currentSelectDate = Tools.dateOpt(temp + 1);
		} else {
			currentSelectDate = Tools.dateOpt(temp + 1 + 7);
		}
		
		// When the host activity has no city, nothing is requested and no progress dialog is
		// shown.
		if(activity.city != null) {
			HashMap<String, String> params = new HashMap<>();
			params.put("specialDate", currentSelectDate);
			params.put("city", activity.city);
			params.put("pageLabel", "0");
			params.put("offset", currentPage + "");
			params.put("numPerPage", numPerPage + "");
			ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
			new BaseTaskCall<>(
					mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getSpecialList(params))
					.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<SpecialTimeBean>>() {
				@Override
				public void onSuccess(JsonDataList<SpecialTimeBean> list) {
					// On the first page, results replace the list, and an empty result shows the
					// empty view. On later pages, an empty result only switches the footer to
					// TheEnd, and the rows already loaded stay.
					if (currentPage == 1) {
						list_items.clear();
						mListView.setState(LoadingFooter.State.Idle);
						if (NotNull.isNotNull(list.getDatalist())) {
							list_items.addAll(list.getDatalist());
							mAdapter.notifyDataSetChanged();
						} else {
							setEmptyView();
						}
					} else {
						if (NotNull.isNotNull(list.getDatalist())) {
							mListView.setState(LoadingFooter.State.Idle);
							mAdapter.addPage(list.getDatalist());
							mAdapter.notifyDataSetChanged();
						} else {
							mListView.setState(LoadingFooter.State.TheEnd);
						}
					}
				}

				@Override
				public void onFail() {
					if (currentPage > 1) {
						currentPage--;
					}
					setEmptyView();
				}
			});
		}
	}

	/**
	 * Builds a new empty-state layout on every call. The layout is attached to the list's parent
	 * and registered as the list's empty view only when that parent has no view with id emptyview
	 * yet.
	 */
	public void setEmptyView() {
		View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_special_time_layout, null);
		ImageView image = (ImageView) emptyView.findViewById(R.id.iv_emptyview);
		TextView txt = (TextView) emptyView.findViewById(R.id.txt_emptyview);
		TextView txt_click = (TextView) emptyView.findViewById(R.id.txt_emptyview_click);
		txt.setText("暂无搜索到特价的时段");
		
		txt_click.setVisibility(View.VISIBLE);
		txt_click.setText("请更换日期或城市重新搜索");
		image.setImageResource(R.drawable.icon_special_time_no_date);
		if(((ViewGroup)mListView.getParent()).findViewById(R.id.emptyview) == null) {
			// When header views exist, the list's child views are cleared before the empty view is
			// attached.
			if(mListView.getHeaderViewsCount() > 0){
				mListView.removeAllViewsInLayout();
			}
			((ViewGroup)mListView.getParent()).addView(emptyView);
			mListView.setEmptyView(emptyView);
		} else {
			((ViewGroup)mListView.getParent()).removeView(emptyView);
		}
	}
}
