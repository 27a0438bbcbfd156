/*
 * Binds ContinuePayActivity's amount text, pay-way radio group and pay button from the given
 * source. bind looks up each view by id, casts it to the field's type and assigns it to the
 * target, and unbind sets the same three fields back to null.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ContinuePayActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.ContinuePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife reports if a required view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.pay_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.pay_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_goto_pay, "field 'btnPay'");
  }

  @Override public void unbind(T target) {
    target.txtMoney = null;
    target.rGroup = null;
    target.btnPay = null;
  }
}
