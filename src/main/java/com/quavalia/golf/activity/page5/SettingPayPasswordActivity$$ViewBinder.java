/*
 * Binds the password field, show-password checkbox and confirm button of the pay-password screen
 * onto a SettingPayPasswordActivity, and releases them in unbind. A missing id fails during
 * binding instead of leaving a null field.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class SettingPayPasswordActivity$$ViewBinder<T extends SettingPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_account_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_account_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.account_cbox_setting_pwd, "field 'cboxShowType'");
        target.cboxShowType = finder.castView(view, R.id.account_cbox_setting_pwd, "field 'cboxShowType'");
        view = finder.findRequiredView(source, R.id.account_btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.account_btn_confirm, "field 'btnConfirm'");
    }

    /**
     * Clears all three bound fields so the activity holds no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.etPwd = null;
        target.cboxShowType = null;
        target.btnConfirm = null;
    }
}
