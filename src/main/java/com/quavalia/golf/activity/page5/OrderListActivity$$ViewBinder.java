/*
 * Finds the back button and the order-type radio group in the source view by their ids, casts each
 * one into the matching field of the target OrderListActivity, and sets both fields back to null
 * on unbind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import com.quavalia.golf.R;

// Generated code from Butter Knife. Do not modify!
public class OrderListActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.OrderListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error that
   * names the quoted field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'ibBack'");
    target.ibBack = (android.widget.ImageButton) finder.castView(view, R.id.order_ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.order_rgroup, "field 'rGroup'");
    target.rGroup = (android.widget.RadioGroup) finder.castView(view, R.id.order_rgroup, "field 'rGroup'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.rGroup = null;
  }
}
