/*
 * Looks up each view of a ballpark booking-order edit screen by its resource id and stores it in
 * the matching field of the target activity, then clears those same fields again on unbind. Calls
 * go in order: bind runs once the layout exists so every id can resolve, and unbind runs when the
 * views are no longer needed. The class keeps no state of its own, and the target's fields are the
 * only data both methods touch.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.quavalia.golf.R;
import com.quavalia.golf.view.CustomItemLayout;

/**
 * The type parameter lets one binder fill the fields of the activity or any subclass of it, so
 * those fields must be visible from this package and must not be private.
 */
public class BallparkBookOrderEditActivity$$ViewBinder<T extends BallparkBookOrderEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object searched for views and finder decides how to search it; each field takes
   * two steps, a required lookup by id and then a cast to the field's type. The quoted text names
   * the field in the error raised when the id is absent or the view has the wrong type, so binding
   * stops at the first bad view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each lookup overwrites it before the
    // cast reads it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_order_text_ballpark_name, "field 'textBallParkName'");
    target.textBallParkName = (TextView) finder.castView(view, R.id.edit_order_text_ballpark_name, "field 'textBallParkName'");
    view = (View) finder.findRequiredView(source, R.id.edit_order_text_ballpark_date, "field 'textDate'");
    target.textDate = (TextView) finder.castView(view, R.id.edit_order_text_ballpark_date, "field 'textDate'");
    view = (View) finder.findRequiredView(source, R.id.order_layout_player, "field 'reLayoutPlayer'");
    target.reLayoutPlayer = (RelativeLayout) finder.castView(view, R.id.order_layout_player, "field 'reLayoutPlayer'");
    view = (View) finder.findRequiredView(source, R.id.edit_text_nums, "field 'textPlayNums'");
    target.textPlayNums = (TextView) finder.castView(view, R.id.edit_text_nums, "field 'textPlayNums'");
    view = (View) finder.findRequiredView(source, R.id.edit_btn_reduce_nums, "field 'btnReduce'");
    target.btnReduce = (Button) finder.castView(view, R.id.edit_btn_reduce_nums, "field 'btnReduce'");
    view = (View) finder.findRequiredView(source, R.id.edit_btn_add_nums, "field 'btnAdd'");
    target.btnAdd = (Button) finder.castView(view, R.id.edit_btn_add_nums, "field 'btnAdd'");
    view = (View) finder.findRequiredView(source, R.id.item_phone_number, "field 'ItemphoneNumber'");
    target.ItemphoneNumber = (CustomItemLayout) finder.castView(view, R.id.item_phone_number, "field 'ItemphoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.item_play_name, "field 'itemPlayerName'");
    target.itemPlayerName = (CustomItemLayout) finder.castView(view, R.id.item_play_name, "field 'itemPlayerName'");
    // The cast must match the widget class declared in the layout for this id, or binding fails
    // here.
    view = (View) finder.findRequiredView(source, R.id.switch_btn, "field 'switchButton'");
    target.switchButton = (EaseSwitchButton) finder.castView(view, R.id.switch_btn, "field 'switchButton'");
    view = (View) finder.findRequiredView(source, R.id.text_use_integral_money, "field 'textUseIntegralMoney'");
    target.textUseIntegralMoney = (TextView) finder.castView(view, R.id.text_use_integral_money, "field 'textUseIntegralMoney'");
    view = (View) finder.findRequiredView(source, R.id.edit_remark, "field 'editTextRemak'");
    target.editTextRemak = (EditText) finder.castView(view, R.id.edit_remark, "field 'editTextRemak'");
    // The radio group and each of its four payment buttons are looked up separately, so the
    // buttons must also carry these ids in the layout.
    view = (View) finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = (RadioGroup) finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = (View) finder.findRequiredView(source, R.id.pay_radioBtn_aliPay, "field 'rbAlipay'");
    target.rbAlipay = (RadioButton) finder.castView(view, R.id.pay_radioBtn_aliPay, "field 'rbAlipay'");
    view = (View) finder.findRequiredView(source, R.id.pay_radioBtn_weixin, "field 'rbWeixin'");
    target.rbWeixin = (RadioButton) finder.castView(view, R.id.pay_radioBtn_weixin, "field 'rbWeixin'");
    view = (View) finder.findRequiredView(source, R.id.pay_radioBtn_unionPay, "field 'rbUnionPay'");
    target.rbUnionPay = (RadioButton) finder.castView(view, R.id.pay_radioBtn_unionPay, "field 'rbUnionPay'");
    view = (View) finder.findRequiredView(source, R.id.pay_radioBtn_account, "field 'rbAccount'");
    target.rbAccount = (RadioButton) finder.castView(view, R.id.pay_radioBtn_account, "field 'rbAccount'");
    view = (View) finder.findRequiredView(source, R.id.order_pay_txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) finder.castView(view, R.id.order_pay_txt_price, "field 'txtPrice'");
    view = (View) finder.findRequiredView(source, R.id.dialog_ballpark_book_score, "field 'txtScore'");
    target.txtScore = (TextView) finder.castView(view, R.id.dialog_ballpark_book_score, "field 'txtScore'");
    view = (View) finder.findRequiredView(source, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");
    target.btnPay = (Button) finder.castView(view, R.id.order_ballpark_btn_goto_pay, "field 'btnPay'");
  }

  /**
   * Sets each of the nineteen fields bound above back to null, so the activity stops holding the
   * views; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.textBallParkName = null;
    target.textDate = null;
    target.reLayoutPlayer = null;
    target.textPlayNums = null;
    target.btnReduce = null;
    target.btnAdd = null;
    target.ItemphoneNumber = null;
    target.itemPlayerName = null;
    target.switchButton = null;
    target.textUseIntegralMoney = null;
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
