/*
 * Connects each view of the ball-park detail layout to its field on the activity, and releases
 * those fields again. bind looks up every view by resource id in the given source and casts it to
 * the type of the field it fills. The quoted field name is passed along only so that a failure
 * message can say which field could not be bound. unbind nulls the same thirteen fields, so a
 * field added to bind needs its matching line in unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

/**
 * The type parameter lets this binder also serve subclasses of the detail activity, since the
 * fields are assigned directly on the target.
 */
public class BallParkBookResultDetailActivity$$ViewBinder<T extends BallParkBookResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the source holds no view with the id, so a layout lacking any of
   * these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_text_style, "field 'textStyle'");
    // castView infers the target type from the field being assigned, here a TextView; a view of
    // another class would fail at this cast.
    target.textStyle = finder.castView(view, R.id.detail_text_style, "field 'textStyle'");
    view = finder.findRequiredView(source, R.id.detail_text_area, "field 'textArea'");
    target.textArea = finder.castView(view, R.id.detail_text_area, "field 'textArea'");
    view = finder.findRequiredView(source, R.id.detail_text_create_time, "field 'textCreateTime'");
    target.textCreateTime = finder.castView(view, R.id.detail_text_create_time, "field 'textCreateTime'");
    view = finder.findRequiredView(source, R.id.detail_text_seed, "field 'textSeed'");
    target.textSeed = finder.castView(view, R.id.detail_text_seed, "field 'textSeed'");
    view = finder.findRequiredView(source, R.id.detail_text_ball_hole_num, "field 'textHoleNums'");
    target.textHoleNums = finder.castView(view, R.id.detail_text_ball_hole_num, "field 'textHoleNums'");
    view = finder.findRequiredView(source, R.id.detail_text_ball_antenna, "field 'textAntenna'");
    target.textAntenna = finder.castView(view, R.id.detail_text_ball_antenna, "field 'textAntenna'");
    view = finder.findRequiredView(source, R.id.detail_text_stylist, "field 'textStylist'");
    target.textStylist = finder.castView(view, R.id.detail_text_stylist, "field 'textStylist'");
    view = finder.findRequiredView(source, R.id.detail_text_fairway_length, "field 'textFairwayLength'");
    target.textFairwayLength = finder.castView(view, R.id.detail_text_fairway_length, "field 'textFairwayLength'");
    view = finder.findRequiredView(source, R.id.detail_text_fairway_grass, "field 'textFairwayGrass'");
    target.textFairwayGrass = finder.castView(view, R.id.detail_text_fairway_grass, "field 'textFairwayGrass'");
    view = finder.findRequiredView(source, R.id.detail_text_ball_mode, "field 'textBallParkMode'");
    target.textBallParkMode = finder.castView(view, R.id.detail_text_ball_mode, "field 'textBallParkMode'");
    view = finder.findRequiredView(source, R.id.detail_text_ball_park_abstract, "field 'textBallParkDes'");
    target.textBallParkDes = finder.castView(view, R.id.detail_text_ball_park_abstract, "field 'textBallParkDes'");
    // The two last views are cast to Button rather than TextView, matching the activity's Button
    // fields.
    view = finder.findRequiredView(source, R.id.detail_btn_address, "field 'itemAddress'");
    target.itemAddress = finder.castView(view, R.id.detail_btn_address, "field 'itemAddress'");
    view = finder.findRequiredView(source, R.id.detail_btn_telphone, "field 'itemTel'");
    target.itemTel = finder.castView(view, R.id.detail_btn_telphone, "field 'itemTel'");
  }

  /**
   * Dropping the references lets the views be released with their layout while the activity object
   * itself may still exist.
   */
  @Override public void unbind(T target) {
    target.textStyle = null;
    target.textArea = null;
    target.textCreateTime = null;
    target.textSeed = null;
    target.textHoleNums = null;
    target.textAntenna = null;
    target.textStylist = null;
    target.textFairwayLength = null;
    target.textFairwayGrass = null;
    target.textBallParkMode = null;
    target.textBallParkDes = null;
    target.itemAddress = null;
    target.itemTel = null;
  }
}
