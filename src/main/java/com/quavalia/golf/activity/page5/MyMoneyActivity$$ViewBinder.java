/*
 * Binds the view pager, its tab strip and the back button of the red-packet screen to the
 * activity's fields, and clears all three to null on unbind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class MyMoneyActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager and tab strip ids start with ballpark_, while the back button uses an order_ id.
    // Each field simply takes whatever view carries that id in this layout.
    view = finder.findRequiredView(source, R.id.ballpark_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ballpark_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.order_ib_back = null;
  }
}
