/*
 * Binds the unused-orders fragment's list and pull-to-refresh frame by id, and sets both fields to
 * null when unbinding.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class NoUseOrdersFragment$$ViewBinder<T extends NoUseOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.all_order_listview, "field 'mListView'");
    // The frame is looked up with findRequiredView like the list, so a layout missing either id
    // fails during bind instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
