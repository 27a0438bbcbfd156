package com.quavalia.golf.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 标签页的 ViewPager。与 ViewPageFragmentAdapter(s) 一起使用时只建当前页的 Fragment：
 * 相邻页只是空的占位 View，翻到哪一页才建哪一页的 Fragment，离开的页的 Fragment 被移除。
 * 所以 Fragment 在 onResume 中读 getCurrentItem() 得到的就是自己的位置。
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context) {
		super(context);
	}

	/**
	 * Needed for inflation from XML; this class adds no behaviour to ViewPager.
	 */
	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
