/*
 * Connects the activity's eight view fields to the views with matching ids in the given source,
 * then clears them again. bind looks up each id as a required view and casts it to the field's
 * declared type, so a missing view or a wrong type stops binding with an error that names the
 * field. The pairs run in a fixed order and reuse one local. unbind sets the same eight fields
 * back to null, and the activity must not touch them until bind runs again.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class BallBarAboutMeActivity$$ViewBinder<T extends com.quavalia.golf.activity.page2.BallBarAboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballbar_titleview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.ballbar_titleview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.ballBar_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ballBar_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.details_ballbar_linear_type, "field 'linear_type'");
    target.linear_type = finder.castView(view, R.id.details_ballbar_linear_type, "field 'linear_type'");
    view = finder.findRequiredView(source, R.id.details_ballbar_view_faceview, "field 'view_Face'");
    target.view_Face = finder.castView(view, R.id.details_ballbar_view_faceview, "field 'view_Face'");
    view = finder.findRequiredView(source, R.id.details_ballbar_btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.details_ballbar_btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.details_ballbar_img_face, "field 'img_face'");
    target.img_face = finder.castView(view, R.id.details_ballbar_img_face, "field 'img_face'");
    view = finder.findRequiredView(source, R.id.details_ballbar_et_content, "field 'edit_Content'");
    target.edit_Content = finder.castView(view, R.id.details_ballbar_et_content, "field 'edit_Content'");
  }

  /**
   * Only the references are dropped; the views themselves, and any listeners set on them, are left
   * as they are.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.linear_type = null;
    target.view_Face = null;
    target.btn_submit = null;
    target.img_face = null;
    target.edit_Content = null;
  }
}
