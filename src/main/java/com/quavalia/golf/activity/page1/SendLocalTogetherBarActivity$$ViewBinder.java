/*
 * Connects each view field of a SendLocalTogetherBarActivity to the view with the matching id in
 * the given source, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView, and the string passed along names the field in the error Butter Knife raises
 * when the view is absent. castView then checks the view against the field's declared type before
 * it is stored. unbind sets the same eight fields to null, so the activity stops holding the views
 * after unbinding.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;
import com.quavalia.golf.view.TitleView;

public class SendLocalTogetherBarActivity$$ViewBinder<T extends SendLocalTogetherBarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source may be an activity or a view, depending on the finder. The fields are set in layout
   * order, and a missing id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (TitleView) finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_city, "field 'itemCity'");
    target.itemCity = (CustomItemLayout) finder.castView(view, R.id.ballpark_book_item_city, "field 'itemCity'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_date, "field 'itemDate'");
    target.itemDate = (CustomItemLayout) finder.castView(view, R.id.ballpark_book_item_date, "field 'itemDate'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_time, "field 'itemTime'");
    target.itemTime = (CustomItemLayout) finder.castView(view, R.id.ballpark_book_item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_keyword, "field 'itemKeyword'");
    target.itemKeyword = (CustomItemLayout) finder.castView(view, R.id.ballpark_book_item_keyword, "field 'itemKeyword'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_edit, "field 'edit'");
    // The text field for the meetup content is read twice later: once for validation in onClick
    // and again in requestData.
    target.edit = (EditText) finder.castView(view, R.id.ballpark_book_item_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.ballpark_book_item_txt_local, "field 'local'");
    target.local = (TextView) finder.castView(view, R.id.ballpark_book_item_txt_local, "field 'local'");
  }

  /**
   * Must null exactly the fields that bind assigned. A field added to bind but left out here keeps
   * its view reference.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.btnRight = null;
    target.itemCity = null;
    target.itemDate = null;
    target.itemTime = null;
    target.itemKeyword = null;
    target.edit = null;
    target.local = null;
  }
}
