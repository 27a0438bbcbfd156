/*
 * Wires the five views of the ball-friend layout into the fragment's annotated fields, and clears
 * them again. bind looks up each id under the given source with findRequiredView, then castView
 * converts it to the field's type. The quoted field name goes into the error raised when a view is
 * missing or has the wrong type. unbind nulls the same five fields so the fragment stops holding
 * on to views once its layout is gone.
 */
package com.quavalia.golf.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class BallFriendBarFragment$$ViewBinder<T extends BallFriendBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballbar_titleview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.ballbar_titleview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.text_notice_msg, "field 'tvNoticeMsg'");
    target.tvNoticeMsg = finder.castView(view, R.id.text_notice_msg, "field 'tvNoticeMsg'");
    view = finder.findRequiredView(source, R.id.ballbar_move_btn_add, "field 'mBarAddBtn'");
    target.mBarAddBtn = finder.castView(view, R.id.ballbar_move_btn_add, "field 'mBarAddBtn'");
    view = finder.findRequiredView(source, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.ballBar_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ballBar_listView, "field 'mListView'");
  }

  /**
   * This must cover every field that bind sets; a field left out here would keep its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.tvNoticeMsg = null;
    target.mBarAddBtn = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
