/*
 * Binds the card list view of the membership list screen to the activity's mMemberShipListView
 * field, and clears it to null on unbind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class MyMembershipListActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.MyMembershipListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_listview, "field 'mMemberShipListView'");
    target.mMemberShipListView = finder.castView(view, R.id.member_listview, "field 'mMemberShipListView'");
  }

  @Override public void unbind(T target) {
    target.mMemberShipListView = null;
  }
}
