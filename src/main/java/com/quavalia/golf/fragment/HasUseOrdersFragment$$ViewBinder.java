/*
 * Looks up the order list view and the pull-to-refresh frame by id and stores them, cast to their
 * field types, in the target fragment; unbind clears both fields.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class HasUseOrdersFragment$$ViewBinder<T extends HasUseOrdersFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id stops the binding instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_order_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.all_order_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.all_orders_ptrframelayout_content, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
