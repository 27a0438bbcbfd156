/*
 * Builds a three-tab pager for package orders: all, unused and used. Each tab is an
 * AllOrdersFragment set up by its own Bundle, which carries a "status" string and the shared
 * "type" value. The three FragmentInfo entries go to ViewPageFragmentAdapter along with the bound
 * pager and tab strip, so those views must already be bound.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapter;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.fragment.AllOrdersFragment;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 包场订单
 */
public class PackpageOrderActivity extends BaseFragmentActivity {
    @Bind(R.id.ballpark_pager)
    LazyViewPager mViewPager;
    @Bind(R.id.ballpark_pager_tabstrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    private ViewPageFragmentAdapter mAdapter;

    private ArrayList<FragmentInfo> mFragmentInfos;

    /**
     * These status strings are passed unchanged as the "status" argument: "" for the all tab, "1"
     * for unused and "0" for used.
     */
    private final String ALL_STATUS = "";
    private final String UNUSE_STATUS = "1";
    private final String USED_STATUS = "0";
    /**
     * Sent as "type" with every tab, so all three pages share it.
     */
    private String type = "2";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_package_order;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mFragmentInfos = new ArrayList<>();

        Bundle bundle1 = new Bundle();
        bundle1.putString("status", ALL_STATUS);
        bundle1.putString("type", type);
        mFragmentInfos.add(new FragmentInfo("全部", "", AllOrdersFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", UNUSE_STATUS);
        bundle2.putString("type", type);
        mFragmentInfos.add(new FragmentInfo("未使用", "", AllOrdersFragment.class, bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", type);
        // The key order differs from the other bundles but has no effect, since Bundle values are
        // read by key.
        bundle3.putString("status", USED_STATUS);
        mFragmentInfos.add(new FragmentInfo("已使用", "", AllOrdersFragment.class, bundle3));

        // The adapter gets the support FragmentManager and both bound views; addAllTab then
        // registers the three entries in list order.
        mAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mPagerSlidingTabStrip, mViewPager);
        mAdapter.addAllTab(mFragmentInfos);
    }
}
