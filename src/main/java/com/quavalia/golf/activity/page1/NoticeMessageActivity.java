/*
 * Shows home-page notices as a paged list inside a pull-to-refresh layout. loadFirst sets page 1,
 * and a successful first page replaces mDataList and builds a new adapter. Each load-next callback
 * from PageListView advances curPageIndex, and loadData appends that page through addPage.
 * curPageIndex is the shared state that decides between replacing and appending. It also decides
 * whether a failure shows the empty layout or marks the footer as finished. Tapping a notice whose
 * isRead is "1" sends setReaded and then reloads from page 1.
 */
package com.quavalia.golf.activity.page1;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.NoticeMessage;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.HashMap;
import java.util.List;

/**
 * 首页_通知消息：最新公告列表，点击未读的一条标为已读
 */
public class NoticeMessageActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.common_listview)
    PageListView commonListview;
    @Bind(R.id.common_ptrLayout)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Null until the first page loads. Each successful page-1 load replaces the reference rather
     * than filling it in place.
     */
    private List<NoticeMessage> mDataList;
    private CommonAdapter<NoticeMessage> mAdapter;
    private int curPageIndex = 0;//请求第几页，第一页为1

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_listview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        title.setTitleText(getString(R.string.notice_message_title));
        initPtrFrameLayout();
    }

    @Override
    public void bindBtnEvent() {
        commonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions at or past the end of mDataList fall outside the data and are
                // ignored.
                if (position >= mDataList.size()) {
                    return;
                }
                // isRead "1" 是未读：告诉服务器已读，再刷新第一页
                if ("1".equals(mDataList.get(position).getIsRead())) {
                    new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                            .setReaded(mDataList.get(position).getNoticeId()))
                            .handleResponse(new BaseTaskCall.ResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                    // Reloading from page 1 redraws the tapped row's read state.
                                    // It also resets paging, so pages appended earlier are
                                    // dropped.
                                    loadFirst();
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                }
            }
        });
        commonListview.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // The page number is advanced before loading, because loadData reads curPageIndex
                // both for the offset and to choose append over replace.
                curPageIndex++;
                loadData();
            }
        });
    }

    @Override
    public void defaultRequest() {
        loadFirst();
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty user id when none is stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("pageLabel", "0");
        // offset carries the page number itself. For example, the second load-next after a
        // first-page load sends "3".
        params.put("offset", "" + curPageIndex);
        params.put("numPerPage", "10");
        params.put("type", "1");//1 首页公告
        new BaseTaskCall<JsonDataList<NoticeMessage>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getHomeNoticeMessage(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<NoticeMessage>>() {
                    @Override
                    public void onSuccess(JsonDataList<NoticeMessage> list) {
                        // For later pages, data is appended and the footer goes back to Idle. A
                        // null datalist sets TheEnd, which stops further page loads.
                        if (curPageIndex > 1) {
                            if (NotNull.isNotNull(list.getDatalist())) {
                                commonListview.setState(LoadingFooter.State.Idle);
                                mAdapter.addPage(list.getDatalist());
                            } else {
                                commonListview.setState(LoadingFooter.State.TheEnd);
                            }
                        } else if (NotNull.isNotNull(list.getDatalist())) {
                            commonListview.setState(LoadingFooter.State.Idle);
                            mDataList = list.getDatalist();
                            setDataList();
                        } else {
                            setEmptyView();
                        }
                    }

                    @Override
                    public void onFail() {
                        // If page 1 fails, the empty layout is shown. If a later page fails, the
                        // footer is marked TheEnd.
                        if (curPageIndex == 1) {
                            setEmptyView();
                        } else {
                            commonListview.setState(LoadingFooter.State.TheEnd);
                        }
                    }
                });
    }

    private void setDataList() {
        // A fresh adapter is created over the new mDataList on every page-1 load. Later pages
        // reach it through addPage.
        mAdapter = new CommonAdapter<NoticeMessage>(mContext, mDataList, R.layout.listitem_notcie_message) {
            @Override
            public void convert(ViewHolder helper, NoticeMessage item) {
                helper.setText(R.id.listitem_text_notice_time, item.getCreTime());
                TextView content = helper.getView(R.id.listitem_text_notice_content);
                // isRead "1" shows the readed marker and uses text_color for the content. Any
                // other value hides the marker and greys the text.
                if ("1".equals(item.getIsRead())) {
                    helper.getView(R.id.listitem_text_notice_readed).setVisibility(View.VISIBLE);
                    content.setTextColor(getResources().getColor(R.color.text_color));
                } else {
                    helper.getView(R.id.listitem_text_notice_readed).setVisibility(View.GONE);
                    content.setTextColor(Color.parseColor("#878787"));
                }
                helper.setText(R.id.listitem_text_notice_content, item.getContent());
            }
        };
        commonListview.setAdapter(mAdapter);
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 1000 ms before reloading page 1. refreshComplete runs right after loadData
                // starts the request, so the header closes without waiting for the response.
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
                // Passes commonListview as the content view, so a pull can start only when that
                // list allows pulling down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, commonListview, header);
            }
        });
    }

    private void setEmptyView() {
        ViewGroup parent = (ViewGroup) commonListview.getParent();
        // The R.id.emptyview lookup acts as a marker, so repeated empty results or failures do not
        // add the layout again. setEmptyView hands its visibility over to the list.
        if (parent.findViewById(R.id.emptyview) == null) {
            // Inflating against parent without attaching gives the view the parent's layout params
            // before addView.
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_message_data_layout, parent, false);
            parent.addView(emptyView);
            commonListview.setEmptyView(emptyView);
        }
    }
}
