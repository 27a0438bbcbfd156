/*
 * Finds the VideoView of PlayVideoActivity by id, casts it to the field's type and stores it.
 * unbind later clears that field.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_video, "field 'view_video'");
    target.view_video = finder.castView(view, R.id.view_video, "field 'view_video'");
  }

  /**
   * Drops the activity's single view reference.
   */
  @Override public void unbind(T target) {
    target.view_video = null;
  }
}
