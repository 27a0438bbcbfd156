/*
 * Adds nothing to ViewPager: both constructors only pass their arguments through, so pages come
 * entirely from the adapter set on it.
 */
package com.quavalia.golf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片画廊的ViewPager，页由UrlPagerAdapter提供
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
