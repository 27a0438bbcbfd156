/*
 * A ViewPager subclass that only forwards its two constructors, so paging and touch handling are
 * the stock ViewPager behavior.
 */
package com.quavalia.golf.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 浏览大图的ViewPager，每页是一个ZoomImageView，其id为页的位置
 */
public class ImageBrowseViewpager extends ViewPager {

	public ImageBrowseViewpager(Context context) {
		super(context);
	}

	public ImageBrowseViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
