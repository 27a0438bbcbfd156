/*
 * Looks up the four views of the select-video layout by id and assigns each, cast to its declared
 * type, to the matching field of the target activity; unbind later clears the same four fields.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleViewNew;

public class SelectVideoActivity$$ViewBinder<T extends com.quavalia.golf.activity.page2.SelectVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout, and
   * castView reports that name if the view has another type, so a layout change shows up here
   * rather than as a later null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_video_view_title, "field 'mTitleViewNew'");
    target.mTitleViewNew = (TitleViewNew) finder.castView(view, R.id.select_video_view_title, "field 'mTitleViewNew'");
    view = finder.findRequiredView(source, R.id.select_video_grid, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.select_video_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.select_video_look, "field 'lookBtn'");
    target.lookBtn = (TextView) finder.castView(view, R.id.select_video_look, "field 'lookBtn'");
    view = finder.findRequiredView(source, R.id.select_video_btn_enter, "field 'checkBtn'");
    target.checkBtn = (Button) finder.castView(view, R.id.select_video_btn_enter, "field 'checkBtn'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so the activity must not
   * touch them again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mTitleViewNew = null;
    target.mGridView = null;
    target.lookBtn = null;
    target.checkBtn = null;
  }
}
