/*
 * Connects the order-form activity to the views in its layout and later lets go of them. bind
 * looks up each required view by its resource ID in the given source, casts it to the type of the
 * matching field, and stores it on the target. unbind sets the same 24 fields back to null.
 * Between a bind and an unbind the activity's click handling, price display and payment selection
 * all work through these fields, so bind has to run before any of that code touches a view.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

/**
 * The type bound lets this binder write the activity's package-private fields directly, and it
 * also accepts subclasses of the activity.
 */
public class OrdersFillActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.OrdersFillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the 24 view fields, one at a time, with the same two steps for each: findRequiredView
   * fails when the ID is not in the source, and castView fails when the view's class does not
   * match the field's declared type. Either failure stops binding before the activity can run with
   * a half-filled form.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptor names the field and is used only in the error message when lookup or
    // cast fails. Keep it in step with the field name if the field is renamed.
    view = finder.findRequiredView(source, R.id.order_fill_txt_name, "field 'packageName'");
    target.packageName = finder.castView(view, R.id.order_fill_txt_name, "field 'packageName'");
    view = finder.findRequiredView(source, R.id.package_type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.package_type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.order_fill_txt_type, "field 'packageType'");
    target.packageType = finder.castView(view, R.id.order_fill_txt_type, "field 'packageType'");
    view = finder.findRequiredView(source, R.id.package_time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.package_time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.order_fill_txt_arrival_time, "field 'arrival_time'");
    target.arrival_time = finder.castView(view, R.id.order_fill_txt_arrival_time, "field 'arrival_time'");
    // The next four bindings are the player-count row: a label, a count text and minus/plus
    // buttons that addOrSub reads and toggles.
    view = finder.findRequiredView(source, R.id.edit_order_text_ballpark_palyer_nums, "field 'palyerNums'");
    target.palyerNums = finder.castView(view, R.id.edit_order_text_ballpark_palyer_nums, "field 'palyerNums'");
    view = finder.findRequiredView(source, R.id.edit_text_nums, "field 'textPlayNums'");
    target.textPlayNums = finder.castView(view, R.id.edit_text_nums, "field 'textPlayNums'");
    view = finder.findRequiredView(source, R.id.edit_btn_reduce_nums, "field 'btnReduce'");
    target.btnReduce = finder.castView(view, R.id.edit_btn_reduce_nums, "field 'btnReduce'");
    view = finder.findRequiredView(source, R.id.edit_btn_add_nums, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.edit_btn_add_nums, "field 'btnAdd'");
    // Same four-view pattern for the single-room supplement row, which addOrSubDFC drives.
    view = finder.findRequiredView(source, R.id.edit_order_text_ballpark_dfc_money, "field 'textDFCPrice'");
    target.textDFCPrice = finder.castView(view, R.id.edit_order_text_ballpark_dfc_money, "field 'textDFCPrice'");
    view = finder.findRequiredView(source, R.id.edit_dfc_nums, "field 'textDFCNums'");
    target.textDFCNums = finder.castView(view, R.id.edit_dfc_nums, "field 'textDFCNums'");
    view = finder.findRequiredView(source, R.id.edit_btn_dfc_reduce_nums, "field 'btnDFCReduce'");
    target.btnDFCReduce = finder.castView(view, R.id.edit_btn_dfc_reduce_nums, "field 'btnDFCReduce'");
    view = finder.findRequiredView(source, R.id.edit_btn_dfc_add_nums, "field 'btnDFCAdd'");
    target.btnDFCAdd = finder.castView(view, R.id.edit_btn_dfc_add_nums, "field 'btnDFCAdd'");
    view = finder.findRequiredView(source, R.id.order_fill_txt_phone, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.order_fill_txt_phone, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.item_play_name, "field 'itemPlayerName'");
    target.itemPlayerName = finder.castView(view, R.id.item_play_name, "field 'itemPlayerName'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editTextRemak'");
    target.editTextRemak = finder.castView(view, R.id.edit_remark, "field 'editTextRemak'");
    // The group and its four radio buttons carry the payment choice. The activity's checked-change
    // listener maps the checked ID to its payway code.
    view = finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_aliPay, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.pay_radioBtn_aliPay, "field 'rbAlipay'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_weixin, "field 'rbWeixin'");
    target.rbWeixin = finder.castView(view, R.id.pay_radioBtn_weixin, "field 'rbWeixin'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_unionPay, "field 'rbUnionPay'");
    target.rbUnionPay = finder.castView(view, R.id.pay_radioBtn_unionPay, "field 'rbUnionPay'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_account, "field 'rbAccount'");
    target.rbAccount = finder.castView(view, R.id.pay_radioBtn_account, "field 'rbAccount'");
    // Total price text, and below it the points text that setData colors.
    view = finder.findRequiredView(source, R.id.order_pay_txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.order_pay_txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.dialog_ballpark_book_score, "field 'txtScore'");
    target.txtScore = finder.castView(view, R.id.dialog_ballpark_book_score, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after teardown. Any code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.packageName = null;
    target.typeLayout = null;
    target.packageType = null;
    target.timeLayout = null;
    target.arrival_time = null;
    target.palyerNums = null;
    target.textPlayNums = null;
    target.btnReduce = null;
    target.btnAdd = null;
    target.textDFCPrice = null;
    target.textDFCNums = null;
    target.btnDFCReduce = null;
    target.btnDFCAdd = null;
    target.phone_number = null;
    target.itemPlayerName = null;
    target.editTextRemak = null;
    target.rGroup = null;
    target.rbAlipay = null;
    target.rbWeixin = null;
    target.rbUnionPay = null;
    target.rbAccount = null;
    target.txtPrice = null;
    target.txtScore = null;
    target.btnPay = null;
  }
}
