/*
 * Shows a paged, pull-to-refresh list of local play invitations fetched from the server. A title
 * menu opens the user's own and joined invitations, and a button opens the screen for a new one.
 * initActivity wires the title, list, menu, refresh frame and button. The first load comes from
 * onResume, which resets to page 1 and calls requestData, and loading more and pulling down call
 * it too. currentPage is shared state: each caller sets it before requestData, and the response
 * handler reads it to decide whether to replace rows, append them or show the empty view.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.LocalTogetherAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.bean.PopMenuItem;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PopMenuBallBar;
import com.quavalia.golf.utils.PopMenuUtil;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalTogetherActivity extends BaseActivity {

    @Bind(R.id.local_together_title)
    TitleViewNew mTitleView;

    @Bind(R.id.local_together_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;

    @Bind(R.id.local_together_listView)
    PageListView mListView;

    @Bind(R.id.local_together_btn_menu)
    ActionButton btnMenu;

    private PopMenuBallBar mMenu;
    private LocalTogetherAdapter mAdapter;

    private ArrayList<PopMenuItem> listsMenu = new ArrayList<PopMenuItem>();
    /**
     * Backing list shared with the adapter. Responses change it in place and then notify the
     * adapter, so it must not be reassigned.
     */
    private ArrayList<LocalTogetherBean> list = new ArrayList<LocalTogetherBean>();

    private String appUser = null;
    /**
     * 1-based page number, sent to the server as offset.
     */
    private int currentPage = 1;//当前页
    private int numPerPage = 10;//每页条数
    /**
     * Used only when the empty view's link opens the new-invitation screen.
     */
    private final int requrstCode = 1;//发起约球界面请求码


    @Override
    protected int getContentViewId() {
        return R.layout.activity_local_together;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initTitleView();
        initListView();
        initPop();
        initPtrFrameLayout();
        initBtnMenu();

        super.initActivity(savedInstanceState);
    }

    private void initPop() {
        initPopMenu();
    }

    //初始化标题头
    private void initTitleView() {
        mTitleView.setTitle("同城约球");
        mTitleView.setBackBtn();
        mTitleView.setRightImgBtn(R.drawable.icon_side_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
    }

    //初始化ListView
    private void initListView() {
        mAdapter = new LocalTogetherAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
        // Idle lets the footer trigger onLoadNext, and TheEnd is set once a later page comes back
        // empty.
        mListView.setState(LoadingFooter.State.Idle);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // Advances the page before the request; a failed later page rolls it back.
                currentPage++;
                requestData("");
            }
        });
    }

    //初始化刷新控件
    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 500 ms, then reloads page 1 and ends the refresh indicator right after
                // sending the request rather than when the reply arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        requestData("");
                        mPtrFrameLayout.refreshComplete();

                    }
                }, 500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mListView instead of content, so the check uses the list's own scroll
                // position.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    //加号发起约球
    private void initBtnMenu() {
        btnMenu.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SendLocalTogetherBarActivity.class);
                // Opened through mContext without a request code, unlike the empty view's link.
                mContext.startActivity(intent);

            }
        });
    }

    //无记录提示界面
    public void setEmptyView() {
        // Inflated with no parent and attached to the list's parent further down.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_message_data_layout, null);

        ImageView image = (ImageView) emptyView.findViewById(R.id.iv_emptyview);
        TextView txt = (TextView) emptyView.findViewById(R.id.txt_emptyview);
        TextView txt_click = (TextView) emptyView.findViewById(R.id.txt_emptyview_click);
        txt_click.setVisibility(View.VISIBLE);
        txt_click.setText("发起约球");
        txt_click.setTextSize(24f);
        // Hides the floating button while the empty view shows its own link, and onResume makes
        // the button visible again.
        btnMenu.setVisibility(View.GONE);
        txt_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SendLocalTogetherBarActivity.class);
                startActivityForResult(intent, requrstCode);
            }
        });
        image.setImageResource(R.drawable.icon_local_together_no_data);
        txt.setText("暂无约球信息");
        // The view is added and set as the list's empty view only while the list's parent holds no
        // view with id emptyview. If the list has header views, its child views are removed first.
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
     * 获取同城约球信息
     */
    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The id argument goes out as type, and every caller here passes an empty string.
        params.put("type", id);
        params.put("pageLabel", "0");
        params.put("numPerPage", "" + numPerPage);
        // A page number, not an item count: page 3 with 10 per page sends offset "3" and
        // numPerPage "10".
        params.put("offset", "" + currentPage);
        // Sends an empty string when no userId has been stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        //访问同城约球接口
        new BaseTaskCall<>(
                mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class).
                        getLocalTogetherList(params)
        ).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<LocalTogetherBean>>() {
            @Override
            public void onSuccess(JsonDataList<LocalTogetherBean> response) {
                // Later pages append. A non-empty page adds its rows and keeps the footer idle,
                // and an empty one marks the end. For example, after two full pages of 10, a page
                // 3 with 4 rows leaves 24 in the list.
                if (currentPage > 1) {
                    if (NotNull.isNotNull(response.getDatalist())) {
                        /*当前页面的列表数据加入总的数据中*/
                        list.addAll(response.getDatalist());
                        mListView.setState(LoadingFooter.State.Idle);
                    } else {
                        mListView.setState(LoadingFooter.State.TheEnd);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Page 1 replaces the old rows, so a refresh or resume does not duplicate
                    // them.
                    if (currentPage == 1) {
                        list.clear();
                    }
                    if (NotNull.isNotNull(response.getDatalist())) {
                        mListView.setState(LoadingFooter.State.Idle);
                        /*当前页面的列表数据加入总的数据中*/
                        list.addAll(response.getDatalist());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 notifies the adapter of the cleared list and shows the
                        // empty view.
                        mAdapter.notifyDataSetChanged();
                        setEmptyView();
                    }
                }
            }

            @Override
            public void onFail() {
                // With the counter stepped back, the next scroll to the bottom asks for the same
                // page again instead of skipping it.
                if (currentPage == 1) {
                    setEmptyView();
                } else {
                    currentPage--;
                }
            }
        });
    }

    /**
     * 初始化菜单
     */
    private void initPopMenu() {
        // Created once, while its items are supplied later by showMenu each time it opens.
        mMenu = new PopMenuBallBar(mContext, 1);
        mMenu.setOnItemSelectedListener(new PopMenuUtil.OnItemSelectedListener() {
            @Override
            public void selected(View view, PopMenuItem item, int position) {
                popMenuItemOnclick(item);
            }
        });
    }

    /**
     * 菜单点击监听
     *
     * @param item 选中哪项
     */
    private void popMenuItemOnclick(PopMenuItem item) {
        // Picks the target screen by comparing the item's label, so these strings must match those
        // in showMenu exactly. Any other label does nothing.
        if (item.getText().equals("我发起的")) {
            Intent intent = new Intent();
            intent.setClass(mContext, LocalTogetherMyBarActivity.class);
            startActivity(intent);
        } else if (item.getText().equals("我报名的")) {
            Intent intent = new Intent();
            intent.setClass(mContext, LocalTogetherMyApplyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 显示PopMenu
     *
     * @param v
     */
    private void showMenu(View v) {
        // Rebuilt on each show, so the menu always holds these two items in this order.
        listsMenu = new ArrayList<PopMenuItem>();
        listsMenu.add(new PopMenuItem("我发起的", R.drawable.icon_popmenu_mysend));
        listsMenu.add(new PopMenuItem("我报名的", R.drawable.icon_popmenu_mybar));
        mMenu.setItemList(listsMenu);
        mMenu.showAsDropDown(v);
    }

    @Override
    protected void onResume() {
        // Every return to the screen reloads from page 1 and brings back the button that
        // setEmptyView may have hidden.
        currentPage=1;
        btnMenu.setVisibility(View.VISIBLE);
        requestData("");
        super.onResume();
    }

}
