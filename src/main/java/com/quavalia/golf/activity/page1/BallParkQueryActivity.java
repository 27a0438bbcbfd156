/*
 * Lists bookable courses page by page for the criteria handed over in the intent extras, sending
 * the device's current coordinates with each request. loadData serves both the first load and
 * pull-to-refresh, which replace the rows, and the list's load-next callback, which appends the
 * next page; curPageIndex is the shared counter. Tapping a row opens the detail screen with the
 * course id and the same date and time.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BallParkQureyResultModel;
import com.quavalia.golf.bean.JsonDataList;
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
import java.util.HashMap;
import java.util.List;

/**
 * 球场查询结果：按订场页的城市、日期、时段和球场名称查询可预订的球场，点击进入球场详情。
 */
public class BallParkQueryActivity extends BaseActivity {

    private PtrFrameLayout mPtrFrameLayout;
    private PageListView mListView;
    private List<BallParkQureyResultModel> list_items = new ArrayList<>();
    private CommonAdapter<BallParkQureyResultModel> mAdapter;
    /**
     * Number of the last page asked for; load-next increments it before the request and refresh
     * puts it back to 1.
     */
    private int curPageIndex = 1;

    private String city;
    private String date;
    private String time;
    private String ballparkName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballpark_query;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            city = bundle.getString("city");
            // 订场页的日期可能没有补零（如"2016-5-3"），统一为"yyyy-MM-dd"
            date = Tools.getDate(bundle.getString("date"));
            // The time extra must hold a start and an end joined by "-", since loadData splits it
            // on that character.
            time = bundle.getString("time");
            ballparkName = bundle.getString("ballparkName");
        }
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.query_ptr_content);
        mListView = (PageListView) findViewById(R.id.query_listView);
        mAdapter = new CommonAdapter<BallParkQureyResultModel>(mContext, list_items,
                R.layout.listiem_ballpark_query_result) {
            @Override
            public void convert(ViewHolder helper, BallParkQureyResultModel item) {
                helper.setImageFormUrl(R.id.query_img_thumb, item.getPhoto(), true);
                helper.setText(R.id.query_text_ballpark_name, item.getBallParkName());
                helper.setText(R.id.query_text_ballpark_des,
                        item.getHoleNum() + "洞  " + item.getParkStyle() + (item.getPriType() == 1 ? "  有特价" : ""));
                helper.setText(R.id.query_text_ballpark_address_distance, item.getAddress() + "  " + item.getDis());
                helper.setText(R.id.query_text_listitem_start_price, Tools.formatPriceStr(item.getPrice()));
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                curPageIndex++;
                loadData(curPageIndex);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions with no matching item in list_items are ignored.
                if (position >= list_items.size()) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("ballpark_id", list_items.get(position).getId());
                b.putString("date", date);
                b.putString("time", time);
                Tools.changeActivity(mContext, BallParkBookQueryDetailActivity.class, b);
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After an 800 ms delay page 1 is requested again; the pull header is closed as
                // soon as the request is sent, not when its response arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curPageIndex = 1;
                        loadData(curPageIndex);
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to PtrDefaultHandler with mListView as the content view to decide
                // whether a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    @Override
    public void defaultRequest() {
        // The first load asks for page 1, since curPageIndex starts at 1.
        ProgressDialogUtil.showProgressDialog(mContext, getString(R.string.loading), true);
        loadData(curPageIndex);
    }

    private void loadData(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("date", date);
        // A time such as "A-B" sends A as startTime and B as endTime; pages are 10 rows, and
        // offset carries the page number itself, so page 3 sends offset "3".
        params.put("startTime", time.split("-")[0]);
        params.put("endTime", time.split("-")[1]);
        params.put("ballParkName", ballparkName == null ? "" : ballparkName);
        params.put("pageLabel", "0");
        params.put("offset", page + "");
        params.put("numPerPage", "10");
        // App.lat and App.lngt are sent as they stand at call time.
        params.put("lat", String.valueOf(App.lat));
        params.put("lon", String.valueOf(App.lngt));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getBallparkQueryList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallParkQureyResultModel>>() {
                    @Override
                    public void onSuccess(JsonDataList<BallParkQureyResultModel> list) {
                        // Later pages append through addPage and set the footer to Idle; an empty
                        // or missing page sets it to TheEnd instead, leaving curPageIndex at the
                        // empty page.
                        if (page > 1) {
                            if (NotNull.isNotNull(list) && NotNull.isNotNull(list.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                mAdapter.addPage(list.getDatalist());
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        } else {
                            // Page 1 always clears the old rows first, so a refresh with no data
                            // leaves the list empty and shows the no-data view.
                            list_items.clear();
                            mListView.setState(LoadingFooter.State.Idle);
                            if (NotNull.isNotNull(list) && NotNull.isNotNull(list.getDatalist())) {
                                list_items.addAll(list.getDatalist());
                            } else {
                                setEmptyView();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void setEmptyView() {
        // The no-data layout is added to the list's parent only while no view with id emptyview is
        // found there, so repeated empty loads do not stack copies.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_search_data_layout, null);
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            // setEmptyView lets the list swap itself with this view while the adapter is empty.
            mListView.setEmptyView(emptyView);
        }
    }
}
