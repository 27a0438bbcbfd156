/*
 * Looks up the title bar, pull-to-refresh frame and list view of a MatchActivity by id through
 * ButterKnife's Finder, casts each to its field type and stores it in the target; unbind clears
 * the same three fields.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class MatchActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.MatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails during bind, and the
   * quoted field name appears in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleViewNew) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.match_ptr_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.match_ptr_content, "field 'mPtrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.match_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.match_listView, "field 'mListView'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
