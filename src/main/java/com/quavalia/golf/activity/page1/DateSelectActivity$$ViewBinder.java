/*
 * Looks up the day picker by id in the given source and stores it in dayPickerView. unbind sets
 * the field back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.calendar.DayPickerView;

public class DateSelectActivity$$ViewBinder<T extends DateSelectActivity> implements ButterKnife.ViewBinder<T>{

	  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.pickerview, "field 'dayPickerView'");
	    target.dayPickerView = (DayPickerView) finder.castView(view, R.id.pickerview, "field 'dayPickerView'");
	  }

	  public void unbind(T target) {
	    target.dayPickerView = null;
	  }
	}
