/*
 * Binds the web page screen's back button and title text by id for ButterKnife, failing with a
 * message naming the field if either is missing.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class RedObuletActivity$$ViewBinder<T extends RedObuletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = (ImageView) finder.castView(view, R.id.order_ib_back,"field 'order_ib_back'");
    view = (View) finder.findRequiredView(source, R.id.order_rgroup, "field 'order_rgroup'");
    target.order_rgroup = (TextView) finder.castView(view, R.id.order_rgroup,"field 'order_rgroup'");
  }

  /**
   * Nulling both fields drops the activity's references to those views.
   */
  @Override
  public void unbind(T target) {

    target.order_ib_back = null;
    target.order_rgroup = null;
  }
}
