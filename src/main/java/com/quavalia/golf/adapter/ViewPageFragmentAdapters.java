/*
 * Only the tab layout changes; all paging and fragment handling is inherited. That layout still
 * needs an R.id.tab_title TextView, because addAllTab sets the title through it.
 */
package com.quavalia.golf.adapter;

import android.support.v4.app.FragmentManager;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

/**
 * 与 ViewPageFragmentAdapter 相同，标签用 base_viewpage_fragment_tab_items 布局（红包页面）。
 */
public class ViewPageFragmentAdapters extends ViewPageFragmentAdapter {

	public ViewPageFragmentAdapters(FragmentManager fm, PagerSlidingTabStrip pagerStrip, LazyViewPager viewPager) {
		super(fm, pagerStrip, viewPager, R.layout.base_viewpage_fragment_tab_items);
	}
}
