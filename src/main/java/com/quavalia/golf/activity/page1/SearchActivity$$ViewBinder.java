/*
 * Fills the five view fields of a SearchActivity from its layout: the back button, search box,
 * list, history label and delete button. bind finds each id as a required view, casts it to the
 * field's declared type and assigns it, and unbind sets the same five fields back to null. The
 * names in the bind calls must match the fields declared in SearchActivity, because bind writes to
 * those fields directly.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.HomeEditTextWithDel;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.ballpark_search_edit, "field 'editSearch'");
    target.editSearch = (HomeEditTextWithDel) finder.castView(view, R.id.ballpark_search_edit, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.history_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_text_history_info, "field 'txtHistoryInfo'");
    target.txtHistoryInfo = (TextView) finder.castView(view, R.id.search_text_history_info, "field 'txtHistoryInfo'");
    // The delete button is bound like the others; the activity attaches its click handler later,
    // in bindBtnEvent.
    view = finder.findRequiredView(source, R.id.search_btn_del, "field 'btnDelHistory'");
    target.btnDelHistory = (Button) finder.castView(view, R.id.search_btn_del, "field 'btnDelHistory'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.editSearch = null;
    target.mListView = null;
    target.txtHistoryInfo = null;
    target.btnDelHistory = null;
  }
}
