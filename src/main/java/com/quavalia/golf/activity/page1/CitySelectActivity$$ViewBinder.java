/*
 * Looks up the city search field and the city list by id in the given source and stores them in
 * the activity's editCity and mListView fields; a missing id makes findRequiredView fail, and the
 * cast fails if a view has another type.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T>{

	  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.ballpark_city_edit, "field 'editCity'");
	    target.editCity = (EditTextWithDel) finder.castView(view, R.id.ballpark_city_edit, "field 'editCity'");
	    view = finder.findRequiredView(source, R.id.city_listview, "field 'mListView'");
	    target.mListView = (ListView) finder.castView(view, R.id.city_listview, "field 'mListView'");
	  }

	  /**
	   * Clears both fields so the activity stops holding the views after unbinding.
	   */
	  public void unbind(T target) {
	    target.editCity = null;
	    target.mListView = null;
	  }
	}
