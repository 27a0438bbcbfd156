/*
 * Binds this fragment's pull-to-refresh frame and paged list view. bind looks each view up by id
 * in the source, casts it and stores it in the target's field; unbind sets both fields back to
 * null.
 */
package com.quavalia.golf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class SpecialTimeFragment$$ViewBinder<T extends SpecialTimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is given a field description so that a missing view can be reported by field
   * name before the cast runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_time_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.special_time_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.special_time_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.special_time_ptrframelayout_content, "field 'mPtrFrameLayout'");
  }

  /**
   * Clearing both references keeps the target from holding views after they are released.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
