/*
 * Builds a two-tab pager of red packets, one tab for received packets and one for sent packets.
 * Both tabs use MyMoneyFragment and differ only in the status argument. The adapter links the
 * pager and the tab strip, and the back button closes the screen.
 */
package com.quavalia.golf.activity.page5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ViewPageFragmentAdapters;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.bean.FragmentInfo;
import com.quavalia.golf.fragment.MyMoneyFragment;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class MyMoneyActivity extends BaseFragmentActivity {

	@Bind(R.id.ballpark_pager)
	LazyViewPager mViewPager;
	@Bind(R.id.ballpark_pager_tabstrip)
	PagerSlidingTabStrip mPagerSlidingTabStrip;
	@Bind(R.id.order_ib_back)
	ImageView order_ib_back;

	/**
	 * Status codes passed to each fragment: "1" for unused and "2" for used.
	 */
	private final String UNUSE_STATUS = "1";
	private final String USED_STATUS = "2";
	
	/**
	 * Every tab gets this same type value of "1".
	 */
	private String type = UNUSE_STATUS;
	private ArrayList<FragmentInfo> mFragmentInfos;
	private ViewPageFragmentAdapters mAdapter;


	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_money;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {

		order_ib_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mFragmentInfos = new ArrayList<FragmentInfo>();

		// The first tab gets status "2" and the second gets status "1". The list order here sets
		// the tab order.
		Bundle bundle2 = new Bundle();
		bundle2.putString("status", USED_STATUS);
		bundle2.putString("type", type);
		mFragmentInfos.add(new FragmentInfo("收到的红包", "", MyMoneyFragment.class, bundle2));
		Bundle bundle3 = new Bundle();
		bundle3.putString("type", type);
		bundle3.putString("status", UNUSE_STATUS);
		mFragmentInfos.add(new FragmentInfo("发出的红包", "", MyMoneyFragment.class, bundle3));

		// The adapter receives the tab strip and the pager together, and addAllTab must follow
		// construction for any tab to appear.
		mAdapter = new ViewPageFragmentAdapters(
				getSupportFragmentManager(), mPagerSlidingTabStrip,
				mViewPager);
		mAdapter.addAllTab(mFragmentInfos);
	}

}
