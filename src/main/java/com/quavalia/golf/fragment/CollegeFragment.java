/*
 * Shows a paged list of college course entries for the column id passed in the fragment arguments,
 * loaded from the college-list service. initData reads the id, builds the adapter and the list
 * listeners, sets up pull-to-refresh and then requests page 1. The first page and each refresh
 * replace the shared list_items, and later pages are appended through the adapter. Paging, refresh
 * and the response handler all share currentPage. Each response also stores a domain url, and an
 * item click appends the entry id to it to open a detail web page.
 */
package com.quavalia.golf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.CollegeActivity;
import com.quavalia.golf.activity.page1.WebViewDetailActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.CollegeCourseBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高尔夫学院列表页
 *
 */
public class CollegeFragment extends BaseFragment {

    /**
     * Set in initData by casting the host activity, so the fragment must be attached to a
     * CollegeActivity.
     */
    private CollegeActivity activity;

    @Bind(R.id.fragment_college_ptrframelayout_content) PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.fragment_college_listView) PageListView mListView;

    private ArrayList<CollegeCourseBean> list_items;
    private CommonAdapter<CollegeCourseBean> mAdapter;
    private int numPerPage = 10;
    /**
     * 1-based page number: requestData sends it as offset, pull-to-refresh resets it to 1 and
     * reaching the list end raises it.
     */
    private int currentPage = 1;
    private String tid;         // 栏目id
    /**
     * Stays null until the first successful response, so item clicks do nothing before then.
     */
    private String url = null;    // 域名地址


    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_college, null);
    }

    @Override
    protected void initData() {
        activity = (CollegeActivity) getActivity();
        // The arguments must be read before requestData, which sends nothing while tid is empty.
        getParams();
        // The list and adapter must exist before the request, because the response handler writes
        // into them.
        initList();
        initPtrFrameLayout();
        requestData();
        super.initData();
    }

    /**
     * 初始化ListView
     */
    private void initList() {
        list_items = new ArrayList<>();
        // Rows show the cover image from the photo url, the title and the abstract; the adapter is
        // backed by list_items, so direct changes to that list appear after notifyDataSetChanged.
        mAdapter = new CommonAdapter<CollegeCourseBean>(mContext, list_items, R.layout.listiem_college) {
            @Override
            public void convert(ViewHolder helper, CollegeCourseBean item) {
                helper.setImageFormUrl(R.id.college_img_cover, item.getPhoto());
                helper.setText(R.id.college_text_listitem_title, item.getTitle());
                helper.setText(R.id.college_text_listitem_content, item.getAbst());
            }
        };
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list_items directly; urlId is the domain url with the entry id
                // appended, e.g. "abc/" and id 42 give "abc/42".
                if (url != null) {
                    String urlId = url + list_items.get(position).getId();
                    Intent intent = new Intent();
                    intent.putExtra("urlId", urlId);
                    intent.setClass(mContext, WebViewDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // 添加ListView下拉到底部刷新的监听
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                currentPage += 1;
                requestData();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload runs 1000 ms after the pull; refreshComplete is called right after
                // the request is issued, so the header closes without waiting for the response.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes onSuccess clear and refill the list instead of
                        // appending.
                        currentPage = 1;
                        requestData();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view, not the passed content view, decides whether a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }
    /**
     * 接收参数
     */
    private void getParams() {
        Bundle b = getArguments();
        if (b != null) {
            tid = b.getString("tid");
        }
    }

    /**
     * 请求网络数据
     */
    private void requestData() {

        // With no tid, no request is sent and no progress dialog is shown.
        if (NotNull.isNotNull(tid)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pageLabel", "0");
            // The page number itself is sent as offset, e.g. page 3 sends offset "3" with
            // numPerPage "10".
            params.put("offset", currentPage + "");
            params.put("numPerPage", numPerPage + "");
            params.put("id", tid);

            ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);

            new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getCollegeList(params))
                    .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<CollegeCourseBean>>() {
                        @Override
                        public void onSuccess(JsonDataList<CollegeCourseBean> list) {
                            // For later pages a non-empty result is appended and the footer goes
                            // back to Idle so more can load; an empty result sets TheEnd.
                            if (currentPage > 1) {
                                if (NotNull.isNotNull(list.getDatalist())) {
                                    mListView.setState(LoadingFooter.State.Idle);
                                    mAdapter.addPage(list.getDatalist());
                                } else {
                                    mListView.setState(LoadingFooter.State.TheEnd);
                                }
                            } else {
                                // Page 1, from the first load or a refresh, replaces the whole
                                // list; an empty result also installs the empty view.
                                if (currentPage == 1)
                                    list_items.clear();
                                mListView.setState(LoadingFooter.State.Idle);
                                if(NotNull.isNotNull(list.getDatalist())) {
                                    list_items.addAll(list.getDatalist());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    setEmptyView();
                                }
                            }
                            // Overwritten by every successful response, including those with no
                            // entries.
                            url = list.getDomainUrl();
                        }

                        @Override
                        public void onFail() {
                            // Page 1 is never decremented, so currentPage stays at least 1.
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                        }
                    });
        }
    }

    /**
     * 数据为空时显示
     */
    public void setEmptyView() {
        // Builds the no-data view with its message set and the click prompt hidden.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_special_time_layout, null);
        ImageView image = (ImageView) emptyView.findViewById(R.id.iv_emptyview);
        TextView txt = (TextView) emptyView.findViewById(R.id.txt_emptyview);
        TextView txt_click = (TextView) emptyView.findViewById(R.id.txt_emptyview_click);
        txt.setText("暂无数据");
        txt_click.setVisibility(View.GONE);
        image.setImageResource(R.drawable.icon_special_time_no_date);
        // The empty view is added to the list's parent only when that parent has no view with id
        // emptyview yet; if the list has header views, its child views are first cleared with
        // removeAllViewsInLayout.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            if (mListView.getHeaderViewsCount() > 0)
                mListView.removeAllViewsInLayout();
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

}
