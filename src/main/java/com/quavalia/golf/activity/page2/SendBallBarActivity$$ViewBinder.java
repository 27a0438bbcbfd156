/*
 * Connects a SendBallBarActivity's view fields to the views in its layout and releases them again.
 * bind looks up each of the eight ids in the given source and fails with a message naming the
 * field when an id is missing. Otherwise it casts the view to the field's type and stores it.
 * unbind sets the same eight fields back to null. bind must run before the activity reads any of
 * these fields.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.GetPhotosView;
import com.quavalia.golf.view.TitleViewNew;

public class SendBallBarActivity$$ViewBinder<T extends SendBallBarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id and casts it to the declared type of the target
   * field. The quoted string is the field name used in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_ballbar_titleview, "field 'titleVeiw'");
    target.titleVeiw = finder.castView(view, R.id.send_ballbar_titleview, "field 'titleVeiw'");
    view = finder.findRequiredView(source, R.id.send_ballbar_edit_content, "field 'edit_Content'");
    target.edit_Content = finder.castView(view, R.id.send_ballbar_edit_content, "field 'edit_Content'");
    view = finder.findRequiredView(source, R.id.send_ballbar_btn_face, "field 'btn_Faces'");
    target.btn_Faces = finder.castView(view, R.id.send_ballbar_btn_face, "field 'btn_Faces'");
    view = finder.findRequiredView(source, R.id.send_ballbar_view_faceview, "field 'view_Face'");
    target.view_Face = finder.castView(view, R.id.send_ballbar_view_faceview, "field 'view_Face'");
    view = finder.findRequiredView(source, R.id.send_ballbar_view_photoview, "field 'view_GetPhotos'");
    target.view_GetPhotos = finder.castView(view, R.id.send_ballbar_view_photoview, "field 'view_GetPhotos'");
    view = finder.findRequiredView(source, R.id.send_ballbar_signature_txt_size, "field 'txt_Size'");
    target.txt_Size = finder.castView(view, R.id.send_ballbar_signature_txt_size, "field 'txt_Size'");
    view = finder.findRequiredView(source, R.id.send_ballbar_add_photo_tips, "field 'txtAddPhoto'");
    target.txtAddPhoto = finder.castView(view, R.id.send_ballbar_add_photo_tips, "field 'txtAddPhoto'");
    view = finder.findRequiredView(source, R.id.send_ballbar_location, "field 'location'");
    target.location = finder.castView(view, R.id.send_ballbar_location, "field 'location'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target keeps no references to the
   * old views.
   */
  @Override public void unbind(T target) {
    target.titleVeiw = null;
    target.edit_Content = null;
    target.btn_Faces = null;
    target.view_Face = null;
    target.view_GetPhotos = null;
    target.txt_Size = null;
    target.txtAddPhoto = null;
    target.location = null;
  }
}
