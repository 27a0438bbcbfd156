/*
 * Connects the button, tab strip and lazy pager fields of a SpecialTimeActivity to their views by
 * id, and nulls them on unbind. castView checks each view against the field's type, and the field
 * name is used in the error for a missing view.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class SpecialTimeActivity$$ViewBinder<T extends SpecialTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs in layout order and stops at the first required view that cannot be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.special_time_pager, "field 'mViewPager'");
    target.mViewPager = (LazyViewPager) finder.castView(view, R.id.special_time_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.special_time_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.special_time_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
  }

  /**
   * Clears the three fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.btnRight = null;
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
  }
}
