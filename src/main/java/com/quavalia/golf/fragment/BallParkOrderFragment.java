/*
 * Shows ballpark orders as three swipeable tabs, each an AllOrdersFragment that learns which
 * orders to list from its argument bundle. initData builds the tab descriptions and hands them to
 * a ViewPageFragmentAdapter that drives both the bound pager and the tab strip. It then lets the
 * base class continue.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapter;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class BallParkOrderFragment extends BaseFragment  {

    @Bind(R.id.ballpark_pager_tabstrip) PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.ballpark_pager) LazyViewPager mViewPager;
    private ViewPageFragmentAdapter mAdapter;
    private ArrayList<FragmentInfo> mFragmentInfos;
    /**
     * Status sent to each tab: empty for all orders, "1" for unused and "0" for used.
     */
    private final String ALL_STATUS = "";
    private final String UNUSE_STATUS = "1";
    private final String USED_STATUS = "0";
    /**
     * Passed unchanged to every tab, so all three receive "0".
     */
    private String type = "0";

    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ballpark_order, null);
    }


    @Override
    protected void initData() {
        mFragmentInfos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("status", ALL_STATUS);
        bundle.putString("type", type);
        mFragmentInfos.add(new FragmentInfo("全部","", AllOrdersFragment.class, bundle));

        Bundle bundle2 = new Bundle();
        bundle2.putString("status", UNUSE_STATUS);
        bundle2.putString("type", type);
        mFragmentInfos.add(new FragmentInfo("未使用", "", AllOrdersFragment.class, bundle2));

        Bundle bundle3 = new Bundle();
        bundle3.putString("type", type);
        bundle3.putString("status", USED_STATUS);
        mFragmentInfos.add(new FragmentInfo("已使用","", AllOrdersFragment.class, bundle3));

        // Uses the views bound from the layout, so binding must be done before initData runs.
        mAdapter = new ViewPageFragmentAdapter(getFragmentManager(), mPagerSlidingTabStrip, mViewPager);
        mAdapter.addAllTab(mFragmentInfos);
        super.initData();
    }
}
