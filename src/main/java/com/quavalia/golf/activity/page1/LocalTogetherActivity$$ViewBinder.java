/*
 * Binds the title bar, pull-to-refresh frame, paged list and floating menu button of the
 * local-together screen to the activity's fields, and nulls them on unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class LocalTogetherActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.LocalTogetherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: findRequiredView throws when the layout lacks it. castView names the
   * field in its error when the view has another type, such as a list id whose view is not a
   * PageListView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.local_together_title, "field 'mTitleView'");
    target.mTitleView = (TitleViewNew) finder.castView(view, R.id.local_together_title, "field 'mTitleView'");
    view = (View) finder.findRequiredView(source, R.id.local_together_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.local_together_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.local_together_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.local_together_listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.local_together_btn_menu, "field 'btnMenu'");
    target.btnMenu = (ActionButton) finder.castView(view, R.id.local_together_btn_menu, "field 'btnMenu'");
  }

  /**
   * Clearing all four fields releases the views, and the activity must not touch them until they
   * are bound again.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.btnMenu = null;
  }
}
