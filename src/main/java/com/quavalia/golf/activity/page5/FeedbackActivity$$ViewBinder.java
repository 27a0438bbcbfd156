/*
 * Binds FeedbackActivity's title view, right title button, feedback input and remaining-count
 * hint. bind finds each required view by id, casts it to the declared field type and assigns it,
 * and unbind resets the same four fields to null.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;

public class FeedbackActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // btn_right is looked up in the same source as the title, so the layout must contain both ids
    // or binding fails.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.et_feed_back, "field 'etfeedback'");
    target.etfeedback = finder.castView(view, R.id.et_feed_back, "field 'etfeedback'");
    view = finder.findRequiredView(source, R.id.feedback_text_input_info, "field 'inputNumInfo'");
    target.inputNumInfo = finder.castView(view, R.id.feedback_text_input_info, "field 'inputNumInfo'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.btnRight = null;
    target.etfeedback = null;
    target.inputNumInfo = null;
  }
}
