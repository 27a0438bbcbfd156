/*
 * Shows the fragment_all_orders list inside a pull-to-refresh frame with a Material-style header.
 * The list is filled with ten beans built with the no-arg constructor, through an adapter whose
 * convert leaves each row as inflated. initData sets up the frame before it builds the list. A
 * pull only ends the refresh after a delay and loads no data.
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

public class HasUseOrdersFragment extends BaseFragment {

    @Bind(R.id.all_order_listview)
    ListView mListView;//订单列表
    @Bind(R.id.all_orders_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;//下拉列表控件
    private List<listAllOrderBean> listAllOrderBeans;
    private CommonAdapter<listAllOrderBean> mAdapter;
    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_orders, null);
    }

    @Override
    protected void initData() {
        initPtrFrameLayout();
        listAllOrderBeans=new ArrayList<>();
        // Ten beans from the no-arg constructor give the list ten rows.
        for(int i=0;i<10;i++)
        {
            listAllOrderBeans.add(new listAllOrderBean());
        }
        mAdapter =new CommonAdapter<listAllOrderBean>(mContext,listAllOrderBeans,R.layout.item_all_order_listview) {
            @Override
            public void convert(ViewHolder helper, listAllOrderBean item) {

            }
        };
        mListView.setAdapter(mAdapter);
        super.initData();
    }

    /**
     * 下拉刷新
     */
    private void initPtrFrameLayout() {
        MaterialHeader header = new MaterialHeader(mContext);
        // The header's color scheme comes from the google_colors integer array resource.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and the height of its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // The padding is given in dp and converted to pixels: 15 dp above and 10 dp below.
        header.setPadding(0, DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        // The header is registered as a UI handler so it follows the frame's pull and refresh
        // states.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is ended 1800 ms after it begins, and nothing is reloaded in
                // between.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is judged on mListView rather than on the content
                // argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }
}
