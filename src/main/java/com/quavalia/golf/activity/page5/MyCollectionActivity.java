/*
 * Shows the user's saved collection as a paged list and opens a detail screen for a tapped entry.
 * Each resume clears the list and calls defRequest, which starts again from page 1. loadData posts
 * the user id, page and location; its callback either builds the adapter (page 1) or appends a
 * page, and sets the footer to its end state when a later page has no list or fails. The first
 * page's list becomes list_items and backs both the adapter and the click handler, so mAdapter
 * exists only after a first page with data arrives. A pull gesture only plays the refresh
 * animation.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.listAllOrderBean;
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

import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {


    @Bind(R.id.fragment_rotate_header_with_text_view_frame1)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.mycollect_listview)
    PageListView mListView;
    /**
     * Created in initListView and null until a first page returns data, which is why defRequest
     * only touches it once list_items is set.
     */
    private CommonAdapter<listAllOrderBean> mAdapter;
    /**
     * Holds the first page's items; row clicks index into it by position.
     */
    private List<listAllOrderBean> list_items;
    /**
     * Page last requested, 1-based once loading starts; loadNext increments it before requesting,
     * so after page 1 the next request sends offset 2.
     */
    private int curPageIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initPtrFrameLayout();
    }

    //每次回到页面时重新加载收藏列表
    @Override
    protected void onResume() {
        // Runs on every resume, including the first, so the initial load also starts here rather
        // than in initActivity.
        defRequest();
        super.onResume();
    }

    public void defRequest() {
        //清除数据list集合，然后从第一页重新加载
        if (NotNull.isNotNull(list_items)) {
            list_items.clear();
            mAdapter.notifyDataSetChanged();
        }
        ProgressDialogUtil.showProgressDialog(mContext, getResources().getString(R.string.loading), true);
        loadFirst();
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    private void loadNext() {
        curPageIndex++;
        loadData(curPageIndex);
    }

    /**
     * The parameter shadows the field, so the callback compares against the page this request was
     * made for, even if the field has moved on by the time the answer arrives.
     */
    private void loadData(final int curPageIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("pageLabel", "0");
        // offset carries the page number, not a row offset: page 3 sends "3", with ten rows per
        // page.
        params.put("offset", "" + curPageIndex);
        params.put("numPerPage", "10");
        params.put("lon", String.valueOf(App.lngt));
        params.put("lat", String.valueOf(App.lat));
        new BaseTaskCall<JsonDataList<listAllOrderBean>>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getCollectList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<listAllOrderBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<listAllOrderBean> orderBean) {
                        // Page 1 replaces the whole list and rebuilds the adapter; a missing list
                        // here shows the empty view instead.
                        if (curPageIndex == 1) {
                            mListView.setState(LoadingFooter.State.Idle);
                            if (NotNull.isNotNull(orderBean.getDatalist())) {
                                list_items = orderBean.getDatalist();
                                initListView();
                            } else {
                                setEmptyView();
                            }
                        } else {
                            // Later pages append through the adapter; a page without a list marks
                            // the footer as finished.
                            if (NotNull.isNotNull(orderBean.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                mAdapter.addPage(orderBean.getDatalist());
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed first load is shown the same way as an empty collection, while
                        // a failed later page just ends paging.
                        if (curPageIndex == 1) {
                            setEmptyView();
                        } else {
                            mListView.setState(LoadingFooter.State.TheEnd);
                        }
                    }
                });
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // finish the refresh animation after a fixed delay
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself rather than the content argument to decide whether it is
                // scrolled to the top, so a pull only starts there.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    private void initListView() {
        mAdapter = new CommonAdapter<listAllOrderBean>(mContext,
                list_items, R.layout.listiem_ballpark_query_result) {
            @Override
            public void convert(ViewHolder helper, listAllOrderBean item) {
                helper.setImageFormUrl(R.id.query_img_thumb, item.getBallParkPhoto(), true);
                helper.setText(R.id.query_text_ballpark_name, item.getBallParkName());
                // A "0" in either the hit count or the layer count treats the entry as a course,
                // showing style, hole count, address and distance; otherwise it is shown as a
                // practice field with distance, hit positions and layers.
                if("0".equals(item.getHitsNumber()) || "0".equals(item.getHitLayer())){
                    helper.setText(R.id.query_text_ballpark_des, item.getBallParkStyle() + " " + item.getHoleNumber() + "洞 ");
                    helper.setText(R.id.query_text_ballpark_address_distance, item.getBallParkAddress() + " " + item.getDis());
                }else{
                    helper.setText(R.id.query_text_ballpark_des, item.getDis() + "   " + item.getHitsNumber() + "位/" + item.getHitLayer() + "层");
                    helper.setText(R.id.query_text_ballpark_address_distance, item.getBallParkAddress());
                }
            }
        };
        mListView.setAdapter(mAdapter);
        // Reaching the end of the list asks for the next page, which loadData's callback appends.
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("ballpark_id",list_items.get(position).getBallParkId());
                // Uses the same "0" test as the row binding, so a row shown as a course opens the
                // course detail screen and any other opens the practice-field screen, passing only
                // the park id.
                if ("0".equals(list_items.get(position).getHitsNumber()) ||
                        "0".equals(list_items.get(position).getHitLayer())){
                    Tools.changeActivity(mContext, BallParkBookQueryDetailActivity.class,bundle);
                }else{
                    Tools.changeActivity(mContext, PracticeFieldDetailActivity.class,bundle);
                }
            }
        });
    }

    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        // The empty view is added beside the list in its parent only if none is there yet, so
        // repeated failures don't stack copies.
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
}
