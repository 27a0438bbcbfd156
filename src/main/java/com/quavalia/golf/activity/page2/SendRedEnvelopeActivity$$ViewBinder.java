/*
 * Connects a SendRedEnvelopeActivity's pager, tab strip, back text and header image view to the
 * views in its layout. bind finds each required id, casts the view to the field's type and assigns
 * it. unbind nulls the same four fields.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.LazyViewPager;
import com.quavalia.golf.widget.PagerSlidingTabStrip;

public class SendRedEnvelopeActivity$$ViewBinder<T extends SendRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the layout must
   * contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballpark_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ballpark_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.ballpark_pager_tabstrip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    view = finder.findRequiredView(source, R.id.order_ib_backs, "field 'order_ib_backs'");
    target.order_ib_backs = finder.castView(view, R.id.order_ib_backs, "field 'order_ib_backs'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.order_ib_back = null;
    target.order_ib_backs = null;
  }
}
