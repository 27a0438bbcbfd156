/*
 * Binds the view fields of RedUseActivity from a layout source through ButterKnife and clears them
 * again. bind looks up each required view by id and casts it to the field's type. unbind nulls the
 * same ten fields, so its list has to mirror the list in bind.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class RedUseActivity$$ViewBinder<T extends RedUseActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type; the quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = (ImageView) finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    // The nine buttons are bound the same way; RedUseActivity later reads their ids to choose a
    // details type.
    view = (View) finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = (Button) finder.castView(view, R.id.btn1, "field 'btn1'");
    view = (View) finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = (Button) finder.castView(view, R.id.btn2, "field 'btn2'");
    view = (View) finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
    target.btn3 = (Button) finder.castView(view, R.id.btn3, "field 'btn3'");
    view = (View) finder.findRequiredView(source, R.id.btn4, "field 'btn4'");
    target.btn4 = (Button) finder.castView(view, R.id.btn4, "field 'btn4'");
    view = (View) finder.findRequiredView(source, R.id.btn5, "field 'btn5'");
    target.btn5 = (Button) finder.castView(view, R.id.btn5, "field 'btn5'");
    view = (View) finder.findRequiredView(source, R.id.btn6, "field 'btn6'");
    target.btn6 = (Button) finder.castView(view, R.id.btn6, "field 'btn6'");
    view = (View) finder.findRequiredView(source, R.id.btn7, "field 'btn7'");
    target.btn7 = (Button) finder.castView(view, R.id.btn7, "field 'btn7'");
    view = (View) finder.findRequiredView(source, R.id.btn8, "field 'btn8'");
    target.btn8 = (Button) finder.castView(view, R.id.btn8, "field 'btn8'");
    view = (View) finder.findRequiredView(source, R.id.btn9, "field 'btn9'");
    target.btn9 = (Button) finder.castView(view, R.id.btn9, "field 'btn9'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released while the activity object itself lives
    // on.
    target.order_ib_back = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
  }
}
