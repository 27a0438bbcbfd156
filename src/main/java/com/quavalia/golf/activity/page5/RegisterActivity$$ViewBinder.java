/*
 * Fills the thirteen view fields of a RegisterActivity from its layout and clears them again. bind
 * looks up each view by resource id, casts it to the field's declared type and assigns it; unbind
 * sets the same fields back to null. bind has to run before the activity touches any of these
 * fields, and the fields must not be used after unbind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: Butter Knife's findRequiredView throws when the id is missing from the
   * source, and the quoted field description goes into that error message. castView fails if the
   * widget type in the layout does not match the field type. Assignment follows the field order,
   * so one missing view stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each result is assigned to its field
    // straight away.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_register_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.register_first_layout, "field 'layoutFirstRegister'");
    target.layoutFirstRegister = finder.castView(view, R.id.register_first_layout, "field 'layoutFirstRegister'");
    view = finder.findRequiredView(source, R.id.register_layout_nextstep, "field 'layoutRegister'");
    target.layoutRegister = finder.castView(view, R.id.register_layout_nextstep, "field 'layoutRegister'");
    view = finder.findRequiredView(source, R.id.register_text_info, "field 'verticalCodeInfo'");
    target.verticalCodeInfo = finder.castView(view, R.id.register_text_info, "field 'verticalCodeInfo'");
    view = finder.findRequiredView(source, R.id.btn_Verification_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_Verification_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.btn_ver_code_audio, "field 'btnSendCodeAudio'");
    target.btnSendCodeAudio = finder.castView(view, R.id.btn_ver_code_audio, "field 'btnSendCodeAudio'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etVerticalCode'");
    target.etVerticalCode = finder.castView(view, R.id.et_register_code, "field 'etVerticalCode'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_register_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_register_recommend_code, "field 'etRecommendCode'");
    target.etRecommendCode = finder.castView(view, R.id.et_register_recommend_code, "field 'etRecommendCode'");
    view = finder.findRequiredView(source, R.id.btn_next_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_next_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.register_cbox_agreement, "field 'cBoxAgreement'");
    target.cBoxAgreement = finder.castView(view, R.id.register_cbox_agreement, "field 'cBoxAgreement'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target no longer keeps those views reachable.
   * Any later access to them on the target fails with a null pointer.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etMobile = null;
    target.btnNextStep = null;
    target.layoutFirstRegister = null;
    target.layoutRegister = null;
    target.verticalCodeInfo = null;
    target.btnSendCode = null;
    target.btnSendCodeAudio = null;
    target.etVerticalCode = null;
    target.etPwd = null;
    target.etRecommendCode = null;
    target.btnRegister = null;
    target.cBoxAgreement = null;
  }
}
