/*
 * Connects AdvisorySearchActivity's title bar, search box and result list to its mTitle, editView
 * and mListView fields. findRequiredView fails with an error naming the field when an id is
 * missing from the layout, and castView checks each view's type.
 */
package com.quavalia.golf.activity.page3;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleViewNew;

public class AdvisorySearchActivity$$ViewBinder<T extends com.quavalia.golf.activity.page3.AdvisorySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleViewNew) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.match_search_edit, "field 'editView'");
    target.editView = (EditTextWithDel) finder.castView(view, R.id.match_search_edit, "field 'editView'");
    view = (View) finder.findRequiredView(source, R.id.match_search_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.match_search_listview, "field 'mListView'");
  }

  /**
   * Clearing the three references lets the views be released once the activity no longer needs
   * them.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.editView = null;
    target.mListView = null;
  }
}
