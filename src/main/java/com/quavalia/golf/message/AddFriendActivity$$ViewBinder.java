/*
 * Copies views from a layout into AddFriendActivity's fields and clears them again. bind looks up
 * each of six ids through the ButterKnife Finder and casts the view to the field's declared type.
 * unbind sets the same six fields back to null.
 */
package com.quavalia.golf.message;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class AddFriendActivity$$ViewBinder<T extends com.quavalia.golf.message.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * source. castView fails the same way when the view's type does not match the field. A layout
   * missing any one of these ids therefore cannot be bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_layout_phone_contacts, "field 'layoutContacts'");
    target.layoutContacts = finder.castView(view, R.id.msg_layout_phone_contacts, "field 'layoutContacts'");
    view = finder.findRequiredView(source, R.id.msg_layout_scan, "field 'layoutScan'");
    target.layoutScan = finder.castView(view, R.id.msg_layout_scan, "field 'layoutScan'");
    view = finder.findRequiredView(source, R.id.msg_layout_group_chat, "field 'layoutGroupChat'");
    target.layoutGroupChat = finder.castView(view, R.id.msg_layout_group_chat, "field 'layoutGroupChat'");
    view = finder.findRequiredView(source, R.id.msg_layout_nearbyer, "field 'layoutNearby'");
    target.layoutNearby = finder.castView(view, R.id.msg_layout_nearbyer, "field 'layoutNearby'");
    view = finder.findRequiredView(source, R.id.message_search_contacts_edit, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.message_search_contacts_edit, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.add_friend_btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.add_friend_btn_search, "field 'btnSearch'");
  }

  @Override public void unbind(T target) {
    target.layoutContacts = null;
    target.layoutScan = null;
    target.layoutGroupChat = null;
    target.layoutNearby = null;
    target.editSearch = null;
    target.btnSearch = null;
  }
}
