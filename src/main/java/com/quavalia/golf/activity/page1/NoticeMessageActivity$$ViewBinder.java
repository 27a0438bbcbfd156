/*
 * Copies the title, the paging list and the pull-to-refresh layout of NoticeMessageActivity into
 * its @Bind fields, and nulls them on unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

/**
 * Works for any subclass of NoticeMessageActivity, because it writes only into the three
 * package-visible fields.
 */
public class NoticeMessageActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.NoticeMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id and cast to its field's type. The quoted field name is used
   * in ButterKnife's error when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.common_listview, "field 'commonListview'");
    target.commonListview = (PageListView) finder.castView(view, R.id.common_listview, "field 'commonListview'");
    view = (View) finder.findRequiredView(source, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
  }

  /**
   * Releases the three view references held by the target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.commonListview = null;
    target.mPtrFrameLayout = null;
  }
}
