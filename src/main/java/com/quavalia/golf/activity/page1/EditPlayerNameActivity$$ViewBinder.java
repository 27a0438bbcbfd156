/*
 * Connects the three views of the player-name edit screen to the activity's fields by resource id,
 * and clears those fields again on unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

public class EditPlayerNameActivity$$ViewBinder<T extends com.quavalia.golf.activity.page1.EditPlayerNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and cast the same way. findRequiredView throws when the layout lacks
   * the id, so a missing view fails at bind time rather than later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.edit_add_palyer, "field 'editAddPalyer'");
    target.editAddPalyer = (EditTextWithDel) finder.castView(view, R.id.edit_add_palyer, "field 'editAddPalyer'");
    view = (View) finder.findRequiredView(source, R.id.btn_del_palyername, "field 'btnDelPalyername'");
    target.btnDelPalyername = (Button) finder.castView(view, R.id.btn_del_palyername, "field 'btnDelPalyername'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and the fields must be bound
   * again before any further use.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.editAddPalyer = null;
    target.btnDelPalyername = null;
  }
}
