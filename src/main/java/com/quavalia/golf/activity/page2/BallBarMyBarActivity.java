/*
 * Shows a paged, pull-to-refresh list of posts fetched for the stored user id and opens the
 * details screen for a tapped post. requestDataforMyBar asks for one page at a time using the
 * current page number. Its callback appends to or replaces the list the adapter reads, and updates
 * the footer state or adds a placeholder when nothing comes back. Load-next moves to the next page
 * and a failed request moves back, while pull-to-refresh resets to page 1 after a delay.
 */
package com.quavalia.golf.activity.page2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.BallBarAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 球吧--我的发帖
 */

public class BallBarMyBarActivity extends BaseActivity {
    @Bind(R.id.ballbar_titleview)
    TitleViewNew mTitleView;
    @Bind(R.id.ballbar_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.ballBar_listView)
    PageListView mListView;
    private BallBarAdapter mAdapter;
    /**
     * The same object is read by the adapter and by the item click; it is only cleared and
     * appended to, never replaced.
     */
    List<BallBarBean> list = new ArrayList<>();
    private int numPerPage = 10;
    /**
     * One-based page number, sent as the offset parameter.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ballbar_list;
    }

    /**
     * initList must come before the first request, since the response notifies mAdapter.
     */
    public void initActivity(Bundle savedInstanceState) {
        initTitleView();
        initPtrFrameLayout();
        initList();
        requestDataforMyBar();
        super.initActivity(savedInstanceState);
    }

    private void initTitleView() {
        mTitleView.setBackBtn();
        mTitleView.setTitle("我的发帖");
    }

    private void initList() {
        // Built in BALLBAR mode with null as its last argument, reading list directly.
        mAdapter = new BallBarAdapter(mContext, list, BallBarAdapter.BALLBAR, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details screen with the tapped item.
                mContext.startActivity(new Intent(mContext, BallBarDetailsActivity.class).putExtra("bean", list.get(position)));
            }
        });
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Advances before requesting; onFail undoes it, so a failed load of page 3 leaves
                // the counter at 2 and the next load-next retries page 3.
                mCurrentPage++;
                requestDataforMyBar();
            }
        });
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Refresh waits 1800 ms, resets to page 1 and requests, then marks the refresh
                // complete without waiting for the response.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentPage = 1;
                        requestDataforMyBar();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is offered only while the list can still be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    private void requestDataforMyBar() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Besides paging, the request sends fixed ctype and postType values; offset is the page
        // number itself, e.g. "2" for the second page, and appUserId is empty when no user id is
        // stored.
        params.put("ctype", "1");
        params.put("numPerPage", numPerPage + "");
        params.put("pageLabel", "0");
        params.put("offset", mCurrentPage + "");
        params.put("postType", "4");
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<JsonDataList<BallBarBean>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getBallparkCommentList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallBarBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<BallBarBean> ballBarBeans) {
                        // Later pages are appended; the footer goes to TheEnd when NotNull rejects
                        // the datalist, and to Idle otherwise.
                        if (mCurrentPage > 1) {
                            if (NotNull.isNotNull(ballBarBeans.getDatalist())) {
                                list.addAll(ballBarBeans.getDatalist());
                                mListView.setState(LoadingFooter.State.Idle);
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (mCurrentPage == 1) {
                                // Clearing and notifying first means the list already shows empty
                                // if the response brings no data.
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (NotNull.isNotNull(ballBarBeans.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                list.addAll(ballBarBeans.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // No data on the first page adds the placeholder text.
                                setEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed later page rolls the counter back; a failed first page adds the
                        // placeholder and keeps the current items.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                        } else {
                            setEmptyView();
                        }
                    }
                });
    }

    private void setEmptyView() {
        // Creates a fresh centered text view, sized to its content, on every call.
        TextView tv = new TextView(mContext);
        tv.setText("暂无数据");
        tv.setTextColor(mContext.getResources().getColor(R.color.localtogether_content_color));
        tv.setTextSize(24);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setId(R.id.emptyview);
        // The placeholder carries the emptyview id, so this check finds an existing one and no
        // second one is added.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            // When the list has header views, its child views are cleared in layout before the
            // placeholder goes in.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(tv);
            // The list then shows the placeholder whenever its adapter has no items.
            mListView.setEmptyView(tv);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(tv);
        }
    }

}
