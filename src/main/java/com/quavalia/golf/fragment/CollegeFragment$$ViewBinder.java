/*
 * Looks up the pull-to-refresh frame and the paging list view by id in the bound source and stores
 * them, cast to their field types, in the target fragment; unbind sets both fields back to null.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class CollegeFragment$$ViewBinder<T extends CollegeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the binding when an id is missing, so after bind returns both fields
   * are non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_college_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.fragment_college_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.fragment_college_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.fragment_college_listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
