/*
 * Connects the activity's title view, pull-to-refresh frame and list view fields to the views with
 * matching ids in the source. Each lookup is required and cast to the field's type, so a missing
 * view or a wrong type stops binding with an error naming the field; unbind sets all three fields
 * back to null.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class BallBarMyBarActivity$$ViewBinder<T extends com.quavalia.golf.activity.page2.BallBarMyBarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ballbar_titleview, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.ballbar_titleview, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ballbar_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.ballBar_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.ballBar_listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
