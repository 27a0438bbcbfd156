/*
 * Binds the pager and its tab strip from the order layout into the fragment's fields, looking up
 * each id as a required view and casting it. unbind nulls both fields. The quoted field name
 * appears in the error raised if a view is missing.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class BallParkOrderFragment$$ViewBinder<T extends BallParkOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballpark_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ballpark_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
  }
}
