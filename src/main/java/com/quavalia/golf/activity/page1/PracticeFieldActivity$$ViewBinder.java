/*
 * Connects PracticeFieldActivity's title bar, right button, pull-to-refresh frame and paged list
 * to their layout views. bind looks up each id as a required view and casts it to the field's
 * type, so a missing id or a wrong view type fails while binding, and the error names the quoted
 * field. unbind sets all four fields back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class PracticeFieldActivity$$ViewBinder<T extends PracticeFieldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup-and-cast pair fills one field; the ids must match the @Bind ids on the
    // activity's fields.
    view = finder.findRequiredView(source, R.id.pracice_field_titleview, "field 'mTitleViewNew'");
    target.mTitleViewNew = (TitleView) finder.castView(view, R.id.pracice_field_titleview, "field 'mTitleViewNew'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.practice_field_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.practice_field_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.pracice_field_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.pracice_field_listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleViewNew = null;
    target.btnRight = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
