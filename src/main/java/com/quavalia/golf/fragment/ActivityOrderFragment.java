/*
 * Shows activity orders in three swipeable tabs: all, signed up and ended. Each tab is an
 * AllOrdersFragment that receives a Bundle with order type "4" and its own status code. The pager
 * and tab strip fields are injected through @Bind. initData builds the tab list, binds it to those
 * views through the adapter, and then calls the base initData.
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

/**
 * 活动订单
 */
public class ActivityOrderFragment extends BaseFragment {
	@Bind(R.id.ballpark_pager)
	LazyViewPager mViewPager;

	@Bind(R.id.ballpark_pager_tabstrip)
	PagerSlidingTabStrip mPagerSlidingTabStrip;

	private ViewPageFragmentAdapter mAdapter;
	private ArrayList<FragmentInfo> mFragmentInfos;
	
	/**
	 * These values go under the "status" key, and the "all" tab sends an empty string.
	 */
	private final String ALL_STATUS = "";
	private final String LOADING_STATUS = "1";
	private final String END_STATUS = "0";
	
	private String type = "4";
	

	@Override
	protected View getViews(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_ballpark_order, null);
	}

	@Override
	protected void initData() {

		// 初始化Fragment信息集合
		mFragmentInfos = new ArrayList<FragmentInfo>();

		// Each tab gets its own Bundle, so every child fragment reads only its own status.
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("status", ALL_STATUS);
		mFragmentInfos.add(new FragmentInfo("全部", "", AllOrdersFragment.class, bundle));
		
		Bundle bundle2 = new Bundle();
		bundle2.putString("type", type);
		bundle2.putString("status", LOADING_STATUS);
		mFragmentInfos.add(new FragmentInfo("已报名", "", AllOrdersFragment.class,bundle2));
		
		Bundle bundle3 = new Bundle();
		bundle3.putString("type", type);
		bundle3.putString("status", END_STATUS);
		mFragmentInfos.add(new FragmentInfo("已结束", "", AllOrdersFragment.class,bundle3));

		// mPagerSlidingTabStrip and mViewPager must already be bound when initData runs, because
		// the adapter is built on them.
		mAdapter = new ViewPageFragmentAdapter(getFragmentManager(),
				mPagerSlidingTabStrip, mViewPager);
		mAdapter.addAllTab(mFragmentInfos);

		super.initData();
	}
}
