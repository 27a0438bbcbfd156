/*
 * Binds each view field of a RedEnvelopePhysicalActivity to the view with the matching resource
 * id, and clears those fields again. bind runs one lookup per field against source with
 * findRequiredView, which fails with the quoted field name when the id is absent, then castView to
 * the field's declared type. unbind nulls the same twenty-four fields, so bind must run against an
 * inflated layout before the fields are read, and none of them should be used after unbind.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

/**
 * The type parameter lets this binder fill the fields of RedEnvelopePhysicalActivity or a
 * subclass; it can assign them directly because they are package-private and the binder is in the
 * same package.
 */
public class RedEnvelopePhysicalActivity$$ViewBinder<T extends RedEnvelopePhysicalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each lookup is followed at once by its cast, so
   * the first missing or mistyped view throws and leaves every later field unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    target.enevlope_sender = finder.castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    view = finder.findRequiredView(source, R.id.text_enevlope_des, "field 'enevlope_des'");
    target.enevlope_des = finder.castView(view, R.id.text_enevlope_des, "field 'enevlope_des'");
    view = finder.findRequiredView(source, R.id.text_enevlope_money, "field 'enevlope_money'");
    target.enevlope_money = finder.castView(view, R.id.text_enevlope_money, "field 'enevlope_money'");
    view = finder.findRequiredView(source, R.id.text_enevlope_describe, "field 'enevlope_describe'");
    target.enevlope_describe = finder.castView(view, R.id.text_enevlope_describe, "field 'enevlope_describe'");
    view = finder.findRequiredView(source, R.id.txt_loding, "field 'txt_loding'");
    target.txt_loding = finder.castView(view, R.id.txt_loding, "field 'txt_loding'");
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    // The field name differs from the id here, and the quoted text is the field name, so a failure
    // reports rGroup rather than pay_radioGroup_payway.
    view = finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.pay_edit_name, "field 'pay_edit_name'");
    target.pay_edit_name = finder.castView(view, R.id.pay_edit_name, "field 'pay_edit_name'");
    view = finder.findRequiredView(source, R.id.pay_edit_phone, "field 'pay_edit_phone'");
    target.pay_edit_phone = finder.castView(view, R.id.pay_edit_phone, "field 'pay_edit_phone'");
    view = finder.findRequiredView(source, R.id.pay_edit_address, "field 'pay_edit_address'");
    target.pay_edit_address = finder.castView(view, R.id.pay_edit_address, "field 'pay_edit_address'");
    view = finder.findRequiredView(source, R.id.line_out_show, "field 'line_out_show'");
    target.line_out_show = finder.castView(view, R.id.line_out_show, "field 'line_out_show'");
    view = finder.findRequiredView(source, R.id.line_out_shows, "field 'line_out_shows'");
    target.line_out_shows = finder.castView(view, R.id.line_out_shows, "field 'line_out_shows'");
    view = finder.findRequiredView(source, R.id.line_out_showss, "field 'line_out_showss'");
    target.line_out_showss = finder.castView(view, R.id.line_out_showss, "field 'line_out_showss'");
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    target.btn_goto_pay = finder.castView(view, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    view = finder.findRequiredView(source, R.id.text_enevlope_xianchang, "field 'text_xianchang'");
    target.text_xianchang = finder.castView(view, R.id.text_enevlope_xianchang, "field 'text_xianchang'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_account, "field 'pay_radioBtn_account'");
    target.pay_radioBtn_account = finder.castView(view, R.id.pay_radioBtn_account, "field 'pay_radioBtn_account'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_aliPay, "field 'pay_radioBtn_aliPay'");
    target.pay_radioBtn_aliPay = finder.castView(view, R.id.pay_radioBtn_aliPay, "field 'pay_radioBtn_aliPay'");
    // view1 to view4 are declared as plain View, so the found view is assigned without castView
    // and cannot fail a type check.
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.order_ib_backs, "field 'order_ib_backs'");
    target.order_ib_backs = finder.castView(view, R.id.order_ib_backs, "field 'order_ib_backs'");
    view = finder.findRequiredView(source, R.id.txt_yunum, "field 'txt_yunum'");
    target.txt_yunum = finder.castView(view, R.id.txt_yunum, "field 'txt_yunum'");
  }

  /**
   * Nulls the fields in the same order bind set them; it changes only the activity's references,
   * not the views themselves.
   */
  @Override public void unbind(T target) {
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_des = null;
    target.enevlope_money = null;
    target.enevlope_describe = null;
    target.txt_loding = null;
    target.order_ib_back = null;
    target.rGroup = null;
    target.pay_edit_name = null;
    target.pay_edit_phone = null;
    target.pay_edit_address = null;
    target.line_out_show = null;
    target.line_out_shows = null;
    target.line_out_showss = null;
    target.btn_goto_pay = null;
    target.text_xianchang = null;
    target.pay_radioBtn_account = null;
    target.pay_radioBtn_aliPay = null;
    target.view4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.order_ib_backs = null;
    target.txt_yunum = null;
  }
}
