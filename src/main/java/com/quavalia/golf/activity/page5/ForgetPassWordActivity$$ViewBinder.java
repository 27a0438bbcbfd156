/*
 * Connects the activity's layout to its view fields. bind looks up each of eleven views by id and
 * casts it into the matching field of the target, and unbind clears those same eleven fields. The
 * quoted field descriptions are only used in error messages. Binding can only succeed once the
 * source already holds the inflated layout, since every lookup is required.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with an error naming the field when the id is
   * absent from source, so a layout without one of these ids stops binding at that lookup.
   * castView then casts the view to the field's declared type; for example, the checkbox id lands
   * in cboxShowType as a CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_forgetpwd_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_Verification_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_Verification_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.btn_ver_code_audio, "field 'btnSendCodeAudio'");
    target.btnSendCodeAudio = finder.castView(view, R.id.btn_ver_code_audio, "field 'btnSendCodeAudio'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_code, "field 'etVerticalCode'");
    target.etVerticalCode = finder.castView(view, R.id.et_forgetpwd_code, "field 'etVerticalCode'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.forgetpwd_first_layout, "field 'layoutFirstforgetpwd'");
    target.layoutFirstforgetpwd = finder.castView(view, R.id.forgetpwd_first_layout, "field 'layoutFirstforgetpwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_layout_nextstep, "field 'layoutforgetpwd'");
    target.layoutforgetpwd = finder.castView(view, R.id.forgetpwd_layout_nextstep, "field 'layoutforgetpwd'");
    view = finder.findRequiredView(source, R.id.et_forgetpwd_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_forgetpwd_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_cbox_show_pwd, "field 'cboxShowType'");
    target.cboxShowType = finder.castView(view, R.id.forgetpwd_cbox_show_pwd, "field 'cboxShowType'");
    view = finder.findRequiredView(source, R.id.btn_confirm_forgetpwd, "field 'btnConfrimforgetpwd'");
    target.btnConfrimforgetpwd = finder.castView(view, R.id.btn_confirm_forgetpwd, "field 'btnConfrimforgetpwd'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views. Any
   * later use of these fields needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etMobile = null;
    target.btnSendCode = null;
    target.btnSendCodeAudio = null;
    target.etVerticalCode = null;
    target.btnNextStep = null;
    target.layoutFirstforgetpwd = null;
    target.layoutforgetpwd = null;
    target.etPwd = null;
    target.cboxShowType = null;
    target.btnConfrimforgetpwd = null;
  }
}
