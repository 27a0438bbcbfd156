/*
 * Shows a list of ten empty order placeholders inside a pull-to-refresh frame. initData first sets
 * up the refresh header, then fills the list with default-constructed beans and an adapter whose
 * convert writes nothing, and finally calls the base initData. A pull only plays the header
 * animation: the handler ends the refresh after a fixed delay and loads nothing.
 */
package com.quavalia.golf.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.listAllOrderBean;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.widget.pulltorefresh.MaterialHeader;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用订单
 */
public class NoUseOrdersFragment extends BaseFragment {

    @Bind(R.id.all_order_listview)
    ListView mListView;

    @Bind(R.id.all_orders_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;

    private CommonAdapter<listAllOrderBean> mAdapter;
    private List<listAllOrderBean> listAllOrderBeans;


    /**显示View**/
    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_orders,null);
    }

    @Override
    protected void initData() {
        initPtrFrameLayout();
        listAllOrderBeans = new ArrayList<>();
        // Ten fresh beans give the list ten rows of item_all_order_listview, each showing only
        // what the layout shows by default.
        for (int i = 0; i < 10; i++) {
            listAllOrderBean bean = new listAllOrderBean();
            listAllOrderBeans.add(bean);
        }
        mAdapter = new CommonAdapter<listAllOrderBean>(mContext, listAllOrderBeans, R.layout.item_all_order_listview) {
            @Override
            public void convert(ViewHolder helper, listAllOrderBean item) {
            }
        };
        mListView.setAdapter(mAdapter);
        super.initData();
    }

    private void initPtrFrameLayout() {
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DisplayUtil.dip2px(mContext,15), 0,DisplayUtil.dip2px(mContext,10));
        // The header gets the frame here and is also registered below as the frame's UI handler,
        // so it can follow the pull and refresh states.
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the refresh 1800 ms after it starts, without reloading any data.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is left to PtrDefaultHandler, with mListView passed as
                // the content to check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }
}
