/*
 * Finds the ballpark pager and its tab strip in the source view by their ids, casts them to
 * LazyViewPager and PagerSlidingTabStrip, and stores them in the target PackpageOrderActivity. On
 * unbind, both fields are set back to null.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import com.quavalia.golf.R;

// Generated code from Butter Knife. Do not modify!
public class PackpageOrderActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.PackpageOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Both fields must be set here before PackpageOrderActivity passes them to its
   * ViewPageFragmentAdapter.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballpark_pager, "field 'mViewPager'");
    target.mViewPager = (com.quavalia.golf.widget.LazyViewPager) finder.castView(view, R.id.ballpark_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = (com.quavalia.golf.widget.PagerSlidingTabStrip) finder.castView(view, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
  }
}
