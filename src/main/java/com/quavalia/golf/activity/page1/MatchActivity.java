/*
 * Shows a paged list of match activities under an auto-scrolling banner header, with
 * pull-to-refresh and load-more. defaultRequest asks for the banners and then the first page.
 * Pull-to-refresh resets pageNum to 1 and load-more raises it; requestData then either replaces
 * the rows (page 1) or appends a page. A banner touch flag keeps a pull from starting while the
 * banner is being swiped. The BANNER handler message advances the banner every three seconds
 * between onResume and onPause. Tapping a row with a non-blank url opens its detail screen.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.BannerAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BannerModer;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.MatchActivityBean;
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
import java.util.List;

/**
 * @title 比赛活动
 */
public class MatchActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.title)
    TitleViewNew mTitle;

    @Bind(R.id.match_ptr_content)
    PtrFrameLayout mPtrFrameLayout;

    @Bind(R.id.match_listView)
    PageListView mListView;

    /**
     * Row adapter built in initListView over mListData; first-page results are written into
     * mListData, while later pages go through addPage.
     */
    private CommonAdapter<MatchActivityBean> mAdapter;
    private List<MatchActivityBean> mListData = new ArrayList<>();

    /**
     * 1-based page index, sent to the server as offset. Load-more raises it before requesting, a
     * failed later page lowers it back, and pull-to-refresh resets it to 1.
     */
    private int pageNum = 1;
    private int numPerPage = 10;

    private View mHeadView;
    private ViewPager adViewPager;
    private LinearLayout linearLayout;
    private View viewRedPoint;
    private ArrayList<BannerModer> bannerList;
    private BannerAdapter adapter;
    /**
     * The what code of the handler message that drives banner auto-scroll.
     */
    private final int BANNER = 8888;
    private MatchActivityBean matchActivity;

    /**
     * Set by any touch on the banner and cleared only on ACTION_UP or ACTION_CANCEL; while it is
     * true, checkCanDoRefresh refuses to start a pull-to-refresh.
     */
    private boolean isTouchViewPage = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_match;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Passing true keeps horizontal drags, such as banner swipes, from being taken as a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Builds the banner header and the row adapter that the request callbacks later use.
        initListView();
        initPtrFrameLayout();
    }

    @Override
    public void defaultRequest() {
        requestBanner();
        requestData();
    }

    @Override
    public void bindBtnEvent() {
        mTitle.setRightImgBtn(R.drawable.icon_match_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.changeActivity(mContext, MatchSearchActivity.class, null);
            }
        });
        mTitle.setBackBtn();
        mTitle.setTitle(R.string.golf_match);
        mListView.setOnItemClickListener(this);
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyWord", "");
        params.put("pageLabel", "0");
        params.put("numPerPage", numPerPage + "");
        params.put("offset", pageNum + "");
        // appUserId falls back to "0" when App.sp holds no userId.
        params.put("appUserId", App.sp.getString("userId", "0"));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getMatchActivityList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MatchActivityBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<MatchActivityBean> list) {
                        // Later pages are appended through addPage. An empty or null page sets the
                        // footer to TheEnd and leaves pageNum where it is; for example, an empty
                        // page 3 keeps pageNum at 3.
                        if (pageNum > 1) {
                            if (NotNull.isNotNull(list.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                mAdapter.addPage(list.getDatalist());
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        } else {
                            // First page: old rows are cleared so that a refresh replaces them. An
                            // empty result still notifies the adapter before the empty view is
                            // added.
                            if (pageNum == 1) {
                                mListData.clear();
                            }
                            mListView.setState(LoadingFooter.State.Idle);
                            if (NotNull.isNotNull(list.getDatalist())) {
                                mListData.addAll(list.getDatalist());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                                setEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // Example: load-more raised pageNum from 2 to 3; if page 3 fails, it goes
                        // back to 2, so the next load-more asks for page 3 again. Page 1 is never
                        // lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * Adds a freshly inflated empty view beside the list, in the list's parent, only when that
     * parent has no view with id emptyview yet.
     */
    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptyview, null);
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            if (mListView.getHeaderViewsCount() > 0) {//解决Listview因使用addHeadView而在setEmptyView时只显示HeadView的问题
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a 1000 ms delay, reloads from page 1 and then tells the frame that the
                // refresh is complete.
                frame.postDelayed(new Runnable() {
                    @Override
        public void run() {
           pageNum = 1;
                      requestData();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the banner is not being touched and the list can be
                // pulled down. mListView is checked here rather than the content view passed in.
                return isTouchViewPage ? false : PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    private void initListView() {
        initBanner();
        mAdapter = new CommonAdapter<MatchActivityBean>(this, mListData, R.layout.listiem_match_activity) {
            @Override
            public void convert(ViewHolder helper, MatchActivityBean item) {
                helper.setImageFormUrl(R.id.match_img_recommend, item.getPhoto());
                helper.setText(R.id.match_text_listitem_title, item.getActName());
                helper.setText(R.id.match_text_listitem_deadline, "报名截止时间：" + item.getApplyEndTime());
                helper.setText(R.id.match_text_listitem_starttime, "活动时间：" + item.getStartTime());
                // An isFee of "0" is shown as free (as the bean and the sign-up form read it); any
                // other value shows actFee per person.
                if ("0".equals(item.getIsFee())) {
                    helper.setText(R.id.match_text_listitem_toll, "免费");
                } else {
                    helper.setText(R.id.match_text_listitem_toll, "￥" + item.getActFee() + "/人");
                }
                // actType 1 to 5 picks the status text and its background; any other value leaves
                // the status view as it was.
                if ("1".equals(item.getActType())) {
                    helper.setText(R.id.match_text_listitem_status, "报名中");
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(R.drawable.match_activity_bg2);
                } else if ("2".equals(item.getActType())) {
                    helper.setText(R.id.match_text_listitem_status, "报名已满");
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(R.drawable.match_activity_bg3);
                } else if ("3".equals(item.getActType())) {
                    helper.setText(R.id.match_text_listitem_status, "报名截止");
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(R.drawable.match_activity_bg3);
                } else if ("4".equals(item.getActType())) {
                    helper.setText(R.id.match_text_listitem_status, "进行中");
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(R.drawable.match_activity_bg1);
                } else if ("5".equals(item.getActType())) {
                    helper.setText(R.id.match_text_listitem_status, "活动结束");
                    helper.getView(R.id.match_text_listitem_status).setBackgroundResource(R.drawable.match_activity_bg3);
                }
            }
        };
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mHeadView);
        mListView.setAdapter(mAdapter);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // The page number goes up before the request; a failed request steps it back.
                pageNum++;
                requestData();
            }
        });

    }

    private void initBanner() {
        // Inflated against mListView without attaching, so the header gets list layout params;
        // initListView adds it to the list.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.banner_view_layout, mListView, false);
        adViewPager = (ViewPager) mHeadView.findViewById(R.id.home_fragment_viewpager);
        linearLayout = (LinearLayout) mHeadView.findViewById(R.id.home_fragment_circle_dot_lay);
        viewRedPoint = mHeadView.findViewById(R.id.home_fragment_view_red_poin);
        bannerList = new ArrayList<>();
        // requestBanner refills bannerList in place and then notifies this adapter.
        adapter = new BannerAdapter(mContext, bannerList, false);
        adViewPager.setAdapter(adapter);
        adViewPager.setOnPageChangeListener(this);
        adViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event sets the flag, and only UP or CANCEL clears it. Returning false
                // lets the ViewPager still handle the swipe.
                isTouchViewPage = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTouchViewPage = false;
                        break;
                }
                return false;
            }
        });
    }

    private void requestBanner() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for up to 15 banners of moduleType 2 from the first page.
        params.put("moduleType", "2");
        params.put("offset", "1");
        params.put("numPerPage", "15");
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getBannerList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BannerModer>>() {
                    @Override
                    public void onSuccess(JsonDataList<BannerModer> list) {
                        // A non-null result replaces the banners and rebuilds the dot row. A null
                        // result removes the banner header from the list and refreshes the rows.
                        if (NotNull.isNotNull(list)) {
                            bannerList.clear();
                            if (NotNull.isNotNull(list.getDatalist())) {
                                bannerList.addAll(list.getDatalist());
                            }
                            linearLayout.removeAllViews();
                            adapter.initCircleDot(bannerList, linearLayout);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListView.removeHeaderView(mHeadView);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // skip clicks on the banner header and the loading footer
        int index = position - mListView.getHeaderViewsCount();
        if (index < 0 || index >= mListData.size()) {
            return;
        }
        MatchActivityBean bean = mListData.get(index);
        String urlId = bean.getUrl();
        // Only rows with a non-blank url open the detail screen, which receives both the url and
        // the whole bean.
        if (null != urlId && urlId.trim().length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("urlId", urlId);
            bundle.putSerializable("serializable_model", bean);
            Tools.changeActivity(this, MatchActivityDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onPause() {
        // Removing pending BANNER messages stops auto-scroll while the screen is not in the
        // foreground.
        handler.removeMessages(BANNER);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The first banner advance comes one second after resume.
        handler.sendEmptyMessageDelayed(BANNER, 1000);
        super.onResume();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == BANNER) {
            // Moves the banner one page forward and schedules the next move in three seconds, so
            // the loop runs until onPause removes it.
            adViewPager.setCurrentItem(adViewPager.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(BANNER, 3000);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Slides the red dot across the indicator row as the banner scrolls.
        adapter.slideCircleDot(position, positionOffset, positionOffsetPixels, viewRedPoint);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
