/*
 * Binds the three views of the change-password screen onto the fields of a ModifyPwdActivity and
 * releases them again. bind looks each view up by id in source as a required view, then casts it
 * to the field's type. unbind sets the same fields to null so the activity no longer holds the
 * views.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.EditTextWithDel;

public class ModifyPwdActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.ModifyPwdActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_account_pwd,
				"field 'editNewPwd'");
		target.editNewPwd = finder.<EditTextWithDel>castView(view, R.id.et_account_pwd,
				"field 'editNewPwd'");
		view = finder.findRequiredView(source, R.id.account_cbox_setting_pwd,
				"field 'cboxShowType'");
		target.cboxShowType = finder.<CheckBox>castView(view,
				R.id.account_cbox_setting_pwd, "field 'cboxShowType'");
		view = finder.findRequiredView(source, R.id.modify_btn_confirm,
				"field 'btnConfirm'");
		target.btnConfirm = finder.<Button>castView(view,
				R.id.modify_btn_confirm, "field 'btnConfirm'");
	}

	@Override
	public void unbind(T target) {
		target.editNewPwd = null;
		target.cboxShowType = null;
		target.btnConfirm = null;
	}
}
