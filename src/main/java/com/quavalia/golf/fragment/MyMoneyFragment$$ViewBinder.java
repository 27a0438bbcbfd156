/*
 * Binds the three views the money fragment marks with @Bind by looking each one up by id in the
 * source and casting it to the field's type, and clears them again in unbind.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;

public class MyMoneyFragment$$ViewBinder<T extends MyMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and names the field
    // in its message, so a layout without this id stops binding here.
    view = (View) finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.all_order_listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.layout_envelop_show, "field 'layout_envelop_show'");
    target.layout_envelop_show = (FrameLayout) finder.castView(view, R.id.layout_envelop_show, "field 'layout_envelop_show'");
    view = (View) finder.findRequiredView(source, R.id.layout_envelop_on, "field 'layout_envelop_on'");
    target.layout_envelop_on = (RelativeLayout) finder.castView(view, R.id.layout_envelop_on, "field 'layout_envelop_on'");
  }

  /**
   * Drops the view references so the fragment does not keep them after its views are released.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.layout_envelop_show = null;
    target.layout_envelop_on = null;
  }
}
