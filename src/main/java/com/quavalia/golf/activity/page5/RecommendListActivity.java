/*
 * Lists recommendation notices from getHomeNoticeMessage for the stored user, ten per page, with
 * pull-to-refresh and a title-bar button that opens a share dialog carrying the invite code.
 * loadFirst and loadNext set the page number and loadData sends it; on success the first page
 * rebuilds the adapter and later pages are appended. The load-next listener is attached only after
 * a non-empty first page, so paging starts from data on screen. Clicking a notice whose isRead is
 * "1" sends setReaded for it and reloads from page 1, and pull-to-refresh also restarts at page 1
 * after a one-second delay.
 */
package com.quavalia.golf.activity.page5;

import android.graphics.Color;
import android.net.Uri;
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
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.pulltorefresh.MaterialHeader;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.HashMap;
import java.util.List;

public class RecommendListActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.common_listview)
    PageListView commonListview;
    @Bind(R.id.common_ptrLayout)
    PtrFrameLayout mPtrFrameLayout;

    private List<NoticeMessage> mDataList;
    private CommonAdapter<NoticeMessage> madAdapter;
    /**
     * 1-based page of the latest request; it starts at 0 and loadFirst sets it to 1.
     */
    private int curPageIndex = 0;
    /**
     * Invite code from the launching intent's "recommend" extra, used in the share text.
     */
    private String recommendCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_listview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        title.setRightButtonText("推荐通知");
        initPtrFrameLayout();
        // The extras are read directly, so the activity must be started with a bundle holding this
        // key.
        recommendCode = getIntent().getExtras().getString("recommend");
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an android.resource URI from the logo's package, type and entry names;
                // its path is the "/type/entry" part, which the share bean gets as the picture
                // path.
                Uri uri = Uri.parse("android.resource://" +
                        mContext.getResources().getResourcePackageName(R.drawable.app_logo) + "/" +
                        mContext.getResources().getResourceTypeName(R.drawable.app_logo) + "/" +
                        mContext.getResources().getResourceEntryName(R.drawable.app_logo));
                String photoPath = uri.getPath();//获取drawable对应的地址
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle("我在用约我高尔夫订场，简单方便，服务好，你也来试试吧~");
                // The invite code is spliced into the share text, and a null code appears as the
                // text "null".
                shareBean.setTextContent("注册输入邀请码"+recommendCode+",即可获得2000购物积分，首单还送大礼包,赶紧来注册吧");
                shareBean.setContentUrl(Config.getShareRecommendUrl());
                shareBean.setPhotoPath(photoPath);
                ShareUtil.showShareDialog(mContext, shareBean);
            }
        });
    }

    @Override
    public void bindBtnEvent() {
        commonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only notices whose isRead is "1" trigger the setReaded call.
                if ("1".equals(mDataList.get(position).getIsRead())) {
                    BaseTaskCall baseTaskCall = new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                            .setReaded(mDataList.get(position).getNoticeId()));
                    baseTaskCall.handleResponse(new BaseTaskCall.ResponseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            // On success the list reloads from page 1 so the changed notice is
                            // redrawn; a failure is ignored.
                            defaultRequest();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void defaultRequest() {
        loadFirst();
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    /**
     * After page 1, each call moves on to page 2, 3 and so on, which is sent as offset.
     */
    private void loadNext() {
        curPageIndex++;
        loadData(curPageIndex);
    }

    /**
     * The parameter shadows the field, so the callback below sees the page number this request was
     * made with, even if the field moves on before the reply.
     */
    private void loadData(int curPageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("pageLabel", "0");
        params.put("offset", "" + curPageIndex);
        params.put("numPerPage", "10");
        params.put("type", "101");
        BaseTaskCall baseTaskCall = new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getHomeNoticeMessage(params));
        baseTaskCall.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<NoticeMessage>>() {
            @Override
            public void onSuccess(JsonDataList<NoticeMessage> object) {

                // For a later page, data is appended and the footer is reset to Idle, while an
                // empty page sets TheEnd.
                if (curPageIndex > 1) {
                    if (NotNull.isNotNull(object.getDatalist())) {
                        commonListview.setState(LoadingFooter.State.Idle);
                        madAdapter.addPage(object.getDatalist());
                    } else {
                        commonListview.setState(LoadingFooter.State.TheEnd);
                    }
                } else {
                    // For the first page, data replaces mDataList and rebuilds the adapter, while
                    // no data shows the empty view.
                    if (NotNull.isNotNull(object.getDatalist())) {
                        commonListview.setState(LoadingFooter.State.Idle);
                        mDataList = object.getDatalist();
                        setDataList();
                    } else {
                        setEmptyView();
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed first page shows the empty view, while a failed later page marks the
                // footer TheEnd.
                if (curPageIndex == 1) {
                    setEmptyView();
                }else {
                    commonListview.setState(LoadingFooter.State.TheEnd);
                }
            }
        });
    }

    /**
     * Rebuilt on each first-page success, which also registers the load-next listener on the list
     * again.
     */
    public void setDataList() {
        madAdapter = new CommonAdapter<NoticeMessage>(mContext, mDataList, R.layout.listitem_notcie_message) {
            @Override
            public void convert(ViewHolder helper, NoticeMessage item) {
                helper.setText(R.id.listitem_text_notice_time, item.getCreTime());
                // Rows with isRead "1" show the readed marker; all others hide it and draw their
                // content in gray #878787.
                if ("1".equals(item.getIsRead())) {
                    helper.getView(R.id.listitem_text_notice_readed).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.listitem_text_notice_readed).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.listitem_text_notice_content)).setTextColor(Color.parseColor("#878787"));
                }
                helper.setText(R.id.listitem_text_notice_content, item.getContent());
            }
        };
        commonListview.setAdapter(madAdapter);
        commonListview.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
    }

    private void initPtrFrameLayout() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // Width -1 and height -2 are Android's MATCH_PARENT and WRAP_CONTENT values.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Pads the header 15dp above and 10dp below, converted to pixels.
        header.setPadding(0, DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(header);
        // The refreshing state lasts at least one second, and the header takes 1.5 seconds to
        // close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        // Registering the header as a UI handler lets it follow the pull and refresh states it
        // draws.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits one second, then requests page 1 and ends the refresh at once, without
                // waiting for the reply.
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
                // Refresh is allowed only when the list itself can be pulled down, judged from the
                // list rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, commonListview, header);
            }
        });
    }

    /**
     * Inflates the no-message layout and adds it beside the list only when the list's parent holds
     * no view with id emptyview; if the list has header views, its laid-out children are cleared
     * first.
     */
    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_message_data_layout, null);
        if (((ViewGroup) commonListview.getParent()).findViewById(R.id.emptyview) == null) {
            if (commonListview.getHeaderViewsCount() > 0) {
                commonListview.removeAllViewsInLayout();
            }
            ((ViewGroup) commonListview.getParent()).addView(emptyView);
            commonListview.setEmptyView(emptyView);
        } else {
            ((ViewGroup) commonListview.getParent()).removeView(emptyView);
        }
    }
}
