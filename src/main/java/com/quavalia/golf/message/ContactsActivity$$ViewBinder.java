/*
 * Binds ContactsActivity's eight view fields from a layout and clears them. bind finds each id
 * through the ButterKnife Finder and casts it to the field's type. unbind nulls the same eight
 * fields so the activity no longer holds those views.
 */
package com.quavalia.golf.message;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ContactsActivity$$ViewBinder<T extends com.quavalia.golf.message.ContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails with the quoted field description. A view
   * whose type differs from its field, such as a non-SideBar view under R.id.sidrbar, fails in
   * castView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.contacts_listview, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.contacts_listview, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.message_search_contacts_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.message_search_contacts_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title'");
    target.title = finder.castView(view, R.id.title_layout_catalog, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout_no_friends, "field 'tvNofriends'");
    target.tvNofriends = finder.castView(view, R.id.title_layout_no_friends, "field 'tvNofriends'");
  }

  /**
   * Only the fields are cleared; listeners set on these views elsewhere are left in place.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
    target.titleLayout = null;
    target.title = null;
    target.tvNofriends = null;
  }
}
