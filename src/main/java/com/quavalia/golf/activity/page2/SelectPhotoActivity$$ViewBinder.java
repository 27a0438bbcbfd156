/*
 * Looks up the four views the photo picker screen needs by resource id and stores each in the
 * matching field of the target, then clears those same fields on unbind. bind must run before the
 * screen touches any of these fields, and after unbind every one of them is null.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleViewNew;

public class SelectPhotoActivity$$ViewBinder<T extends SelectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so a layout lacking any of these ids
   * stops binding at that view; castView then gives the found View the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_Title'");
    target.view_Title = finder.castView(view, R.id.view_title, "field 'view_Title'");
    view = finder.findRequiredView(source, R.id.select_photo_grid_photo, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.select_photo_grid_photo, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.select_photo_btn_enter, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.select_photo_btn_enter, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.edit_message, "field 'edit_Message'");
    target.edit_Message = finder.castView(view, R.id.edit_message, "field 'edit_Message'");
  }

  /**
   * Drops the four references so the target no longer holds views it is finished with.
   */
  @Override public void unbind(T target) {
    target.view_Title = null;
    target.grid_view = null;
    target.btn_submit = null;
    target.edit_Message = null;
  }
}
