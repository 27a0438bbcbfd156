/*
 * Connects the three view fields of a PracticeFieldSearchActivity to views in its layout: bind
 * finds each id as a required view, casts it to the field's declared type and stores it, and
 * unbind sets the same three fields back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

public class PracticeFieldSearchActivity$$ViewBinder<T extends PracticeFieldSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field, so the finder can report which binding failed.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.package_search_edit, "field 'editView'");
    target.editView = (EditTextWithDel) finder.castView(view, R.id.package_search_edit, "field 'editView'");
    view = finder.findRequiredView(source, R.id.package_search_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.package_search_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.editView = null;
    target.mListView = null;
  }
}
