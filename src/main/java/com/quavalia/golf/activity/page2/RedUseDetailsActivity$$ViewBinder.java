/*
 * Binds the back image and two text fields of RedUseDetailsActivity by id with ButterKnife,
 * failing when an id is missing or holds another view type. unbind nulls the same three fields so
 * the activity stops holding the views.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class RedUseDetailsActivity$$ViewBinder<T extends RedUseDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = (ImageView) finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = (View) finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'");
    target.txt_content = (TextView) finder.castView(view, R.id.txt_content, "field 'txt_content'");
  }

  @Override
  public void unbind(T target) {
    // This must list the same fields as bind; a field left out here keeps its view reference.
    target.order_ib_back = null;
    target.txt_title = null;
    target.txt_content = null;
  }
}
