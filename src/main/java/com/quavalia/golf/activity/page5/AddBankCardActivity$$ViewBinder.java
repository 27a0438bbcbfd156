/*
 * Copies the views of AddBankCardActivity's layout into that activity's fields, and later clears
 * them. bind looks up each id in source, casts the view it finds to the field's type and assigns
 * it straight to the target's package-visible field. unbind sets the same sixteen fields back to
 * null. bind must run before the activity touches any of these fields, and after unbind they are
 * all null again.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

/**
 * T is bounded by AddBankCardActivity so the target's fields can be assigned with no cast of the
 * target itself. The binder sits in the same package because those fields have default access.
 */
public class AddBankCardActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, and castView converts
   * the view to the field's type. The quoted text names the field in the error that either step
   * raises when the id is missing or the view has another type, so one absent or mismatched view
   * stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.bankcard_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_number, "field 'editBankCard'");
    target.editBankCard = (EditTextWithDel) finder.castView(view, R.id.bankcard_edit_number, "field 'editBankCard'");
    view = finder.findRequiredView(source, R.id.bankcard_btn_support_type, "field 'btnSupportBankCard'");
    target.btnSupportBankCard = (Button) finder.castView(view, R.id.bankcard_btn_support_type, "field 'btnSupportBankCard'");
    view = finder.findRequiredView(source, R.id.bankcard_btn_next_step, "field 'btnNestStep'");
    target.btnNestStep = (Button) finder.castView(view, R.id.bankcard_btn_next_step, "field 'btnNestStep'");
    // The layout ids do not follow the field names here. bankcard_first_layout feeds layout_first,
    // bankcard_layout_edit feeds layout_second and, further down, bankcard_edit_layout_nextstep2
    // feeds layout_third, so a rename on either side must be matched on this line.
    view = finder.findRequiredView(source, R.id.bankcard_first_layout, "field 'layout_first'");
    target.layout_first = (LinearLayout) finder.castView(view, R.id.bankcard_first_layout, "field 'layout_first'");
    view = finder.findRequiredView(source, R.id.bankcard_layout_edit, "field 'layout_second'");
    target.layout_second = (LinearLayout) finder.castView(view, R.id.bankcard_layout_edit, "field 'layout_second'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_name, "field 'editUserName'");
    target.editUserName = (EditTextWithDel) finder.castView(view, R.id.bankcard_edit_name, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_identity_card_no, "field 'editIdentityCardNo'");
    target.editIdentityCardNo = (EditTextWithDel) finder.castView(view, R.id.bankcard_edit_identity_card_no, "field 'editIdentityCardNo'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_obligate_phone, "field 'editObligatePhone'");
    target.editObligatePhone = (EditTextWithDel) finder.castView(view, R.id.bankcard_edit_obligate_phone, "field 'editObligatePhone'");
    view = finder.findRequiredView(source, R.id.bankcard_cbox_protocol, "field 'cboxProtocol'");
    target.cboxProtocol = (CheckBox) finder.castView(view, R.id.bankcard_cbox_protocol, "field 'cboxProtocol'");
    view = finder.findRequiredView(source, R.id.bankcard_btn_next_step2, "field 'btnNestStep2'");
    target.btnNestStep2 = (Button) finder.castView(view, R.id.bankcard_btn_next_step2, "field 'btnNestStep2'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_layout_nextstep2, "field 'layout_third'");
    target.layout_third = (LinearLayout) finder.castView(view, R.id.bankcard_edit_layout_nextstep2, "field 'layout_third'");
    view = finder.findRequiredView(source, R.id.bankcard_code_text_info, "field 'verificationCodeInfo'");
    target.verificationCodeInfo = (TextView) finder.castView(view, R.id.bankcard_code_text_info, "field 'verificationCodeInfo'");
    view = finder.findRequiredView(source, R.id.bankcard_edit_verification_code, "field 'editVerificationCode'");
    target.editVerificationCode = (EditTextWithDel) finder.castView(view, R.id.bankcard_edit_verification_code, "field 'editVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerficationCode'");
    target.btnVerficationCode = (Button) finder.castView(view, R.id.btn_verification_code, "field 'btnVerficationCode'");
    view = finder.findRequiredView(source, R.id.bankcard_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.bankcard_btn_submit, "field 'btnSubmit'");
  }

  /**
   * Drops every view reference set in bind, in the same order. A field added to bind needs a
   * matching null here, or the target keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.editBankCard = null;
    target.btnSupportBankCard = null;
    target.btnNestStep = null;
    target.layout_first = null;
    target.layout_second = null;
    target.editUserName = null;
    target.editIdentityCardNo = null;
    target.editObligatePhone = null;
    target.cboxProtocol = null;
    target.btnNestStep2 = null;
    target.layout_third = null;
    target.verificationCodeInfo = null;
    target.editVerificationCode = null;
    target.btnVerficationCode = null;
    target.btnSubmit = null;
  }
}
