/*
 * Connects ChatSendRedEnvelopeActivity's view fields to its layout through ButterKnife: bind looks
 * up seven views in the source by resource id and assigns each to the matching field on the
 * target, and unbind sets those same fields back to null. Callers must bind before the activity
 * reads these fields.
 */
package com.quavalia.golf.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ChatSendRedEnvelopeActivity$$ViewBinder<T extends ChatSendRedEnvelopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each found view only until the next line casts and stores it.
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent, so the layout
    // must contain all seven ids.
    view = finder.findRequiredView(source, R.id.edittext_enevlope_money, "field 'editEnevlopeMoney'");
    target.editEnevlopeMoney = finder.castView(view, R.id.edittext_enevlope_money, "field 'editEnevlopeMoney'");
    view = finder.findRequiredView(source, R.id.edittext_enevlope_des, "field 'editEnevlopeDes'");
    target.editEnevlopeDes = finder.castView(view, R.id.edittext_enevlope_des, "field 'editEnevlopeDes'");
    view = finder.findRequiredView(source, R.id.text_total_money_nums, "field 'textEnevlopeMoneyNumsInfo'");
    target.textEnevlopeMoneyNumsInfo = finder.castView(view, R.id.text_total_money_nums, "field 'textEnevlopeMoneyNumsInfo'");
    view = finder.findRequiredView(source, R.id.text_enevlope_total_money, "field 'textEnevlopeMoneyTotal'");
    target.textEnevlopeMoneyTotal = finder.castView(view, R.id.text_enevlope_total_money, "field 'textEnevlopeMoneyTotal'");
    view = finder.findRequiredView(source, R.id.btn_send_enevlope, "field 'btnSendEnevlope'");
    target.btnSendEnevlope = finder.castView(view, R.id.btn_send_enevlope, "field 'btnSendEnevlope'");
    // order_ib_back and order_ib_backs are two distinct ids bound to two distinct fields.
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    view = finder.findRequiredView(source, R.id.order_ib_backs, "field 'order_ib_backs'");
    target.order_ib_backs = finder.castView(view, R.id.order_ib_backs, "field 'order_ib_backs'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, releasing the views.
    target.editEnevlopeMoney = null;
    target.editEnevlopeDes = null;
    target.textEnevlopeMoneyNumsInfo = null;
    target.textEnevlopeMoneyTotal = null;
    target.btnSendEnevlope = null;
    target.order_ib_back = null;
    target.order_ib_backs = null;
  }
}
