/*
 * Wires ActivityOrderFragment's pager and tab strip fields. bind looks up each view by id in the
 * source, fails if the view is missing, and casts it to the field's type. unbind nulls both fields
 * so the fragment no longer holds the views.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class ActivityOrderFragment$$ViewBinder<T extends ActivityOrderFragment> implements ButterKnife.ViewBinder<T> {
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
