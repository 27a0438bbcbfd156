/*
 * Binds the invite screen's single list field to the view with the listview id, failing if that
 * view is missing or is not a ListView, and clears the field on unbind.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class InviteContactActivity$$ViewBinder<T extends InviteContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
