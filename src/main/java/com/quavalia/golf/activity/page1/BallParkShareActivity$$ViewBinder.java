/*
 * Connects three views of the ballpark screen to its fields. bind looks each one up by id,
 * requires it to exist and casts it to the field's type, and unbind clears the same fields so the
 * activity no longer holds them.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class BallParkShareActivity$$ViewBinder<T extends BallParkShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error ButterKnife raises when the id is missing or
    // the cast fails.
    view = (View) finder.findRequiredView(source, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.ballBar_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.ballBar_listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.ballbar_move_btn_add, "field 'mBarAddBtn'");
    target.mBarAddBtn = (ActionButton) finder.castView(view, R.id.ballbar_move_btn_add, "field 'mBarAddBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.mBarAddBtn = null;
  }
}
