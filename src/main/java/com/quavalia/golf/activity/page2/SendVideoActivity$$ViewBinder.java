/*
 * Binds the nine view fields of a SendVideoActivity to the views found by resource id in the given
 * source, and clears the same nine fields again in unbind. Each field is looked up with
 * findRequiredView and then cast to the field's declared type. The quoted text names the field, so
 * a failed lookup or cast reports which field it was.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.FaceView;

public class SendVideoActivity$$ViewBinder<T extends SendVideoActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is stored into the
        // target right after it is found.
        View view;
        // findRequiredView fails at bind time when the id is missing from the layout. The field is
        // never left null.
        view = finder.findRequiredView(source, R.id.send_video_edit, "field 'edit_Content'");
        // castView converts the found view to the field's type. A layout view of a different class
        // fails here, not later in the activity.
        target.edit_Content = finder.castView(view, R.id.send_video_edit, "field 'edit_Content'");
        view = finder.findRequiredView(source, R.id.send_video_img_face, "field 'btn_Faces'");
        target.btn_Faces = finder.castView(view, R.id.send_video_img_face, "field 'btn_Faces'");
        view = finder.findRequiredView(source, R.id.send_video_img_face_view, "field 'view_Face'");
        target.view_Face = finder.castView(view, R.id.send_video_img_face_view, "field 'view_Face'");
        view = finder.findRequiredView(source, R.id.send_video_cancle, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.send_video_cancle, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.send_video_send, "field 'sendBtn'");
        target.sendBtn = finder.castView(view, R.id.send_video_send, "field 'sendBtn'");
        view = finder.findRequiredView(source, R.id.send_video_txt_location, "field 'location'");
        target.location = finder.castView(view, R.id.send_video_txt_location, "field 'location'");
        view = finder.findRequiredView(source, R.id.send_video_image, "field 'image'");
        target.image = finder.castView(view, R.id.send_video_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.send_video_bottom_lay, "field 'bottonLay'");
        target.bottonLay = finder.castView(view, R.id.send_video_bottom_lay, "field 'bottonLay'");
        view = finder.findRequiredView(source, R.id.send_video_img_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.send_video_img_icon, "field 'icon'");

    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds its views
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.edit_Content = null;
        target.btn_Faces = null;
        target.view_Face = null;
        target.cancelBtn = null;
        target.sendBtn = null;
        target.location = null;
        target.image = null;
        target.bottonLay = null;
        target.icon = null;
    }

}
