/*
 * Wires the four view fields of LocalTogetherMyBarActivity to views found by id in the source, and
 * drops those references again in unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class LocalTogetherMyBarActivity$$ViewBinder<T extends LocalTogetherMyBarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing from the layout,
   * and castView then casts the found view to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.local_together_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.local_together_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.local_together_ptrframelayout_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.local_together_ptrframelayout_content, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.local_together_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.local_together_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.local_together_btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.local_together_btn_menu, "field 'btnMenu'");
  }

  /**
   * After this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
    target.btnMenu = null;
  }
}
