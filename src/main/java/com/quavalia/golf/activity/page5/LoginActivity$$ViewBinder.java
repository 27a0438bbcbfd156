/*
 * Butter Knife binder for LoginActivity. bind looks up each of the nine views by id in the given
 * source, casts it to the type of its target field and assigns it. unbind sets the same nine
 * fields back to null, so it must only run after bind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the view is absent. castView then fails if the view cannot be cast to the field's type, so the
   * layout must contain every id listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_login_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.login_text_regeister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.login_text_regeister, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.login_text_forget_pwd, "field 'tvForgetPsw'");
    target.tvForgetPsw = finder.castView(view, R.id.login_text_forget_pwd, "field 'tvForgetPsw'");
    view = finder.findRequiredView(source, R.id.login_btn_qq, "field 'qqBtn'");
    target.qqBtn = finder.castView(view, R.id.login_btn_qq, "field 'qqBtn'");
    view = finder.findRequiredView(source, R.id.login_btn_weixin, "field 'wxBtn'");
    target.wxBtn = finder.castView(view, R.id.login_btn_weixin, "field 'wxBtn'");
    view = finder.findRequiredView(source, R.id.login_btn_weibo, "field 'weiboBtn'");
    target.weiboBtn = finder.castView(view, R.id.login_btn_weibo, "field 'weiboBtn'");
  }

  /**
   * Clears the nine references so the detached views can be released. Nothing is looked up again,
   * so the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.btnLogin = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.tvForgetPsw = null;
    target.qqBtn = null;
    target.wxBtn = null;
    target.weiboBtn = null;
  }
}
