/*
 * Lists practice ranges for a city in pages of ten, fetched from the server and shown in a
 * pull-to-refresh list. The city starts as the local city and can be changed through a city
 * picker, after which the list reloads from page one; the search screen opens with the current
 * city. loadFirst and loadNext both move the shared counter curPageIndex before calling loadData.
 * Its callback either replaces list_items for page one or appends a later page through the
 * adapter, and rolls the counter back when a later page fails. Tapping a row opens the detail
 * screen with that row's id.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.listAllOrderBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 练习场列表
 */
public class PracticeFieldActivity extends BaseActivity {
    @Bind(R.id.pracice_field_titleview)
    TitleView mTitleViewNew;

    @Bind(R.id.btn_right)
    Button btnRight;

    /** 数据列表 */
    private List<listAllOrderBean> list_items = new ArrayList<>();
    /** 列表适配器 */
    private CommonAdapter<listAllOrderBean> mAdapter;

    /** 下拉刷新Frame */
    @Bind(R.id.practice_field_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;

    /** ListView列表控件 */
    @Bind(R.id.pracice_field_listView)
    PageListView mListView;

    /**
     * Current 1-based page; 0 until the first load. loadNext raises it before the request, and
     * onFail may lower it again.
     */
    private int curPageIndex = 0;
    /** 城市 */
    private String city;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_practice_field;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // city is read before initTitleViewNew shows it and before any request sends it.
        city = Tools.getLocalCity();
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.icon_arrow_down_white, 0);
        // The adapter must exist before any load, because the success callback notifies or appends
        // through mAdapter.
        initListView();
        initTitleViewNew();
        initPtrFrameLayout();
    }

    private void initTitleViewNew() {
        mTitleViewNew.setRightButtonText(city);
        mTitleViewNew.setRightButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked city comes back to onActivityResult under REQUEST_CODE_SELECT_CITY.
                Tools.changeActivityForResult(PracticeFieldActivity.this,
                        CitySelectActivity.class, null, Mcontact.REQUEST_CODE_SELECT_CITY);
            }
        });
        mTitleViewNew.setRightAlignToLeftButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                // The search screen receives the current city under "city".
                Tools.changeActivity(mContext, PracticeFieldSearchActivity.class, bundle);
            }
        });
    }

    @Override
    public void defaultRequest() {
        // Shows a loading dialog, then restarts from page one; onActivityResult also calls this
        // after a city change.
        ProgressDialogUtil.showProgressDialog(mContext,
                getResources().getString(R.string.loading), true);
        loadFirst();
    }

    private void loadFirst() {
        // Resets to page 1 so the callback takes the refresh branch and clears list_items first.
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    private void loadNext() {
        // Advances before the request; if that page fails, onFail steps back, so a failed page 3
        // leaves the counter at 2 and the next loadNext asks for page 3 again.
        curPageIndex++;
        loadData(curPageIndex);
    }

    /**
     * The parameter shadows the field: the callbacks compare this captured page with the field's
     * current value.
     */
    private void loadData(final int curPageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty user id when none is stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("city", city);
        params.put("pageLabel", "0");
        // offset is filled with the 1-based page number, not an item count.
        params.put("offset", curPageIndex + "");
        params.put("numPerPage", "10");
        params.put("lon", String.valueOf(App.lngt));
        params.put("lat", String.valueOf(App.lat));

        new BaseTaskCall<>(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .getPracticeFieldList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<listAllOrderBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<listAllOrderBean> list) {
                        // For later pages, a list that NotNull.isNotNull accepts sets the footer
                        // to Idle and is appended; otherwise the footer is set to TheEnd.
                        if (curPageIndex > 1) {// 加载下一页
                            if (NotNull.isNotNull(list.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                mAdapter.addPage(list.getDatalist());
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        } else {// 刷新
                            // In this branch the captured page is at most 1, and loadFirst always
                            // sends 1, so the old rows are dropped before the new ones are added.
                            if (curPageIndex == 1)
                                list_items.clear();
                            mListView.setState(LoadingFooter.State.Idle);

                            if (NotNull.isNotNull(list.getDatalist())) {
                                list_items.addAll(list.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // The adapter is still notified so the cleared rows disappear
                                // before the empty view is shown.
                                mAdapter.notifyDataSetChanged();
                                setEmptyView();
                            }
                        }

                    }

                    @Override
                    public void onFail() {
                        // Only a later page is rolled back, and only if no newer loadFirst or
                        // loadNext has moved the counter since this request; a failed first page
                        // leaves the counter at 1.
                        if (curPageIndex > 1 && PracticeFieldActivity.this.curPageIndex == curPageIndex) {
                            PracticeFieldActivity.this.curPageIndex--;
                        }
                    }
                });
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Loading starts 800 ms after the pull, and refreshComplete runs right after
                // loadFirst sends the request, so the header closes before the response arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirst();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 800);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mListView rather than the content view that is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    /**
     * 初始化ListView列表
     */
    private void initListView() {
        mAdapter = new CommonAdapter<listAllOrderBean>(mContext, list_items,
                R.layout.listiem_ballpark_query_result) {
            @Override
            public void convert(ViewHolder helper, listAllOrderBean item) {
                helper.setImageFormUrl(R.id.query_img_thumb, item.getBallParkPhoto(), true);
                helper.setText(R.id.query_text_listitem_start_price, item.getPrice());
                helper.setText(R.id.query_text_ballpark_name, item.getBallParkName());
                // Joins distance, bay count and floor count; e.g. dis "2.5km", hitsNumber "30" and
                // hitLayer "2" give "2.5km   30位/2层".
                helper.setText(R.id.query_text_ballpark_des,
                        item.getDis() + "   " + item.getHitsNumber() + "位/" + item.getHitLayer() + "层");
                helper.setText(R.id.query_text_ballpark_address_distance, item.getBallParkAddress());
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {

            @Override
            public void onLoadNext() {
                // Delegates to loadNext, which advances the shared page counter.
                loadNext();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes list_items directly, so the rows and the list entries must stay
                // aligned.
                bundle.putString("ballpark_id", list_items.get(position).getId());
                Tools.changeActivity(mContext, PracticeFieldDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 显示列表空视图
     */
    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);

        // The inflated view is attached and set as the list's empty view only when the parent has
        // no view with R.id.emptyview yet.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            // When the list has header views, its child views are removed from layout before the
            // empty view is attached.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code 300 and non-null data are handled; all others go straight to the
        // superclass.
        if (resultCode == 300 && data != null) {
            switch (requestCode) {
                case Mcontact.REQUEST_CODE_SELECT_CITY:
                    // An empty or missing city is ignored; otherwise the title updates and
                    // defaultRequest reloads from page one behind a progress dialog.
                    if (NotNull.isNotNull(data.getExtras().getString("city"))) {
                        city = data.getExtras().getString("city");
                        mTitleViewNew.setRightButtonText(city);
                        defaultRequest();
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
