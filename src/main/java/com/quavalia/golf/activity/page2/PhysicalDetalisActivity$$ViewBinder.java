/*
 * Connects each widget field of PhysicalDetalisActivity to its view in the layout and later
 * releases those references. bind looks up every id through the Finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null. So
 * bind must run before the activity touches any of these fields, and the fields must not be read
 * after unbind.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.EditTextWithDel;

/**
 * Typed on the activity or any subclass of it. The fields carry no access modifier and this class
 * shares their package, so it assigns them directly.
 */
public class PhysicalDetalisActivity$$ViewBinder<T extends com.quavalia.golf.activity.page2.PhysicalDetalisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the field text when an id is absent from
   * source, so every one of these views must exist in the layout. The quoted text serves only in
   * that message and in castView's type-mismatch message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.mine_img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    target.enevlope_sender = finder.castView(view, R.id.text_enevlope_sender, "field 'enevlope_sender'");
    view = finder.findRequiredView(source, R.id.text_enevlope_name, "field 'enevlope_name'");
    target.enevlope_name = finder.castView(view, R.id.text_enevlope_name, "field 'enevlope_name'");
    view = finder.findRequiredView(source, R.id.order_ib_back, "field 'order_ib_back'");
    target.order_ib_back = finder.castView(view, R.id.order_ib_back, "field 'order_ib_back'");
    view = finder.findRequiredView(source, R.id.pay_radioGroup_payway, "field 'rGroup'");
    target.rGroup = finder.castView(view, R.id.pay_radioGroup_payway, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.pay_edit_name, "field 'editContactsName'");
    target.editContactsName = finder.castView(view, R.id.pay_edit_name, "field 'editContactsName'");
    view = finder.findRequiredView(source, R.id.pay_edit_phone, "field 'editContactsNamephone'");
    target.editContactsNamephone = finder.castView(view, R.id.pay_edit_phone, "field 'editContactsNamephone'");
    view = finder.findRequiredView(source, R.id.pay_edit_address, "field 'editContactsNameaddress'");
    target.editContactsNameaddress = finder.castView(view, R.id.pay_edit_address, "field 'editContactsNameaddress'");
    // Field names and ids differ here: contactsName holds the line_out_show layout row, not a text
    // input.
    view = finder.findRequiredView(source, R.id.line_out_show, "field 'contactsName'");
    target.contactsName = finder.castView(view, R.id.line_out_show, "field 'contactsName'");
    view = finder.findRequiredView(source, R.id.line_out_shows, "field 'line_out_shows'");
    target.line_out_shows = finder.castView(view, R.id.line_out_shows, "field 'line_out_shows'");
    view = finder.findRequiredView(source, R.id.line_out_showss, "field 'line_out_showss'");
    target.line_out_showss = finder.castView(view, R.id.line_out_showss, "field 'line_out_showss'");
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    target.btn_goto_pay = finder.castView(view, R.id.btn_goto_pay, "field 'btn_goto_pay'");
    view = finder.findRequiredView(source, R.id.text_enevlope_xianchang, "field 'text_xianchang'");
    target.text_xianchang = finder.castView(view, R.id.text_enevlope_xianchang, "field 'text_xianchang'");
    view = finder.findRequiredView(source, R.id.txt_yunum, "field 'txt_yunum'");
    target.txt_yunum = finder.castView(view, R.id.txt_yunum, "field 'txt_yunum'");
    // radioBtnAddress is the pay_radioBtn_account button and radioButtonPost is the
    // pay_radioBtn_aliPay button. The activity treats the first as on-site pickup and the second
    // as mailing.
    view = finder.findRequiredView(source, R.id.pay_radioBtn_account, "field 'radioBtnAddress'");
    target.radioBtnAddress = finder.castView(view, R.id.pay_radioBtn_account, "field 'radioBtnAddress'");
    view = finder.findRequiredView(source, R.id.pay_radioBtn_aliPay, "field 'radioButtonPost'");
    target.radioButtonPost = finder.castView(view, R.id.pay_radioBtn_aliPay, "field 'radioButtonPost'");
    // The four divider fields are declared as plain View, so the found view is stored without a
    // cast.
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
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layout_one'");
    target.layout_one = finder.castView(view, R.id.layout_one, "field 'layout_one'");
    view = finder.findRequiredView(source, R.id.lay_is_show, "field 'lay_is_show'");
    target.lay_is_show = finder.castView(view, R.id.lay_is_show, "field 'lay_is_show'");
    view = finder.findRequiredView(source, R.id.layout_show, "field 'layout_show'");
    target.layout_show = finder.castView(view, R.id.layout_show, "field 'layout_show'");
    view = finder.findRequiredView(source, R.id.text_red_nums, "field 'textRedNums'");
    target.textRedNums = finder.castView(view, R.id.text_red_nums, "field 'textRedNums'");
    view = finder.findRequiredView(source, R.id.text_red_package_state, "field 'textState'");
    target.textState = finder.castView(view, R.id.text_red_package_state, "field 'textState'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the activity's hold on the view tree. Any
   * field added to bind needs a matching line here, or its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.img_head = null;
    target.enevlope_sender = null;
    target.enevlope_name = null;
    target.order_ib_back = null;
    target.rGroup = null;
    target.editContactsName = null;
    target.editContactsNamephone = null;
    target.editContactsNameaddress = null;
    target.contactsName = null;
    target.line_out_shows = null;
    target.line_out_showss = null;
    target.btn_goto_pay = null;
    target.text_xianchang = null;
    target.txt_yunum = null;
    target.radioBtnAddress = null;
    target.radioButtonPost = null;
    target.view4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.order_ib_backs = null;
    target.layout_one = null;
    target.lay_is_show = null;
    target.layout_show = null;
    target.textRedNums = null;
    target.textState = null;
  }
}
