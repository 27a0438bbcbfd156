/*
 * Binds NewFriendAddActivity's pull-to-refresh layout and list view through the ButterKnife
 * Finder, failing with the quoted field description when an id is missing or has the wrong type.
 * unbind nulls both fields.
 */
package com.quavalia.golf.message;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class NewFriendAddActivity$$ViewBinder<T extends com.quavalia.golf.message.NewFriendAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.common_ptrLayout, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.common_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.common_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
