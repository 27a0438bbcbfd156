/*
 * Finds PayActivity's amount input, pay-way radio group, account radio button and pay button in
 * the source view by their ids. Each one is cast to its widget type and stored in the matching
 * target field. On unbind, all four fields are set to null so the activity stops holding the
 * views.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import com.quavalia.golf.R;

// Generated code from Butter Knife. Do not modify!
public class PayActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.PayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in order and each is required, so a missing or wrongly typed view stops
   * binding with an error naming the quoted field, and any later fields stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_edit_money, "field 'editMoney'");
    target.editMoney = (com.quavalia.golf.view.EditTextWithDel) finder.castView(view, R.id.pay_edit_money, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = (android.widget.RadioGroup) finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_account, "field 'rbAccount'");
    target.rbAccount = (android.widget.RadioButton) finder.castView(view, R.id.pay_radioBtn_account, "field 'rbAccount'");
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnPay'");
    target.btnPay = (android.widget.Button) finder.castView(view, R.id.btn_goto_pay, "field 'btnPay'");
  }

  @Override public void unbind(T target) {
    target.editMoney = null;
    target.rGroup = null;
    target.rbAccount = null;
    target.btnPay = null;
  }
}
