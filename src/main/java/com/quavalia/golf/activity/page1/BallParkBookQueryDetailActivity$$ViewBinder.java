/*
 * Connects the ballpark query detail activity's view fields to the views in its layout, and
 * releases them again. bind looks up twelve ids in the source through the Finder, casts each found
 * view to the type of its field and stores it on the target. unbind sets those same twelve fields
 * back to null. The activity's code may only touch these fields after bind has run; once unbind
 * runs they read null again.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class BallParkBookQueryDetailActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is missing from the layout instead of handing back
   * null; the quoted field text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    // castView turns the plain View into the field's declared type, so a layout whose view type
    // does not match the field fails here during binding rather than later.
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ib_btn_share, "field 'ibShare'");
    target.ibShare = finder.castView(view, R.id.ib_btn_share, "field 'ibShare'");
    view = finder.findRequiredView(source, R.id.ib_btn_collect, "field 'ibCollect'");
    target.ibCollect = finder.castView(view, R.id.ib_btn_collect, "field 'ibCollect'");
    view = finder.findRequiredView(source, R.id.bankpark_detail_main_thumb, "field 'imgDetailThumb'");
    target.imgDetailThumb = finder.castView(view, R.id.bankpark_detail_main_thumb, "field 'imgDetailThumb'");
    view = finder.findRequiredView(source, R.id.ballpark_detail_btn_navigation, "field 'btnNavigation'");
    target.btnNavigation = finder.castView(view, R.id.ballpark_detail_btn_navigation, "field 'btnNavigation'");
    view = finder.findRequiredView(source, R.id.ballpark_detail_btn_detail, "field 'btnDetail'");
    target.btnDetail = finder.castView(view, R.id.ballpark_detail_btn_detail, "field 'btnDetail'");
    view = finder.findRequiredView(source, R.id.detail_btn_date, "field 'btnDate'");
    target.btnDate = finder.castView(view, R.id.detail_btn_date, "field 'btnDate'");
    view = finder.findRequiredView(source, R.id.detail_btn_time, "field 'btnTime'");
    target.btnTime = finder.castView(view, R.id.detail_btn_time, "field 'btnTime'");
    // The two list fields share one view class but are bound from different ids: this one is later
    // given the price adapter, and mListView below is given the shared-post adapter.
    view = finder.findRequiredView(source, R.id.ballpark_book_listview, "field 'book_mListView'");
    target.book_mListView = finder.castView(view, R.id.ballpark_book_listview, "field 'book_mListView'");
    view = finder.findRequiredView(source, R.id.btn_ballpark_share, "field 'btnBallParkShare'");
    target.btnBallParkShare = finder.castView(view, R.id.btn_ballpark_share, "field 'btnBallParkShare'");
    view = finder.findRequiredView(source, R.id.ballBar_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ballBar_listView, "field 'mListView'");
  }

  /**
   * Clearing every field lets the target stop holding references to the layout's views once it is
   * unbound; the order of these assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.title = null;
    target.ibShare = null;
    target.ibCollect = null;
    target.imgDetailThumb = null;
    target.btnNavigation = null;
    target.btnDetail = null;
    target.btnDate = null;
    target.btnTime = null;
    target.book_mListView = null;
    target.btnBallParkShare = null;
    target.mListView = null;
  }
}
