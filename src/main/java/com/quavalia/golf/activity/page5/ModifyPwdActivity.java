/*
 * Lets a signed-in user set a new password. A text box takes the new value, a check box toggles
 * whether it is shown, and the confirm button starts validation and the request. bindBtnEvent
 * wires both controls. onClick stores the trimmed input in newPwd, and requestModifyPwd sends it.
 * After a successful reply, the new value is saved through the shared preferences editor and the
 * screen closes.
 */
package com.quavalia.golf.activity.page5;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyPwdActivity extends BaseActivity implements
		View.OnClickListener {

	/** 输入新密码 */
	@Bind(R.id.et_account_pwd)
	EditTextWithDel editNewPwd;
	/** 新密码是否可见 */
	@Bind(R.id.account_cbox_setting_pwd)
	CheckBox cboxShowType;
	@Bind(R.id.modify_btn_confirm)
	Button btnConfirm;

	/** 新密码 */
	private String newPwd;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_modify_pwd;
	}

	@Override
	public void bindBtnEvent() {
		cboxShowType
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checked shows the text with the visible-password variation, and
						// unchecked restores masked text input. Setting the selection to the text
						// length afterwards puts the caret back at the end after the type change.
						editNewPwd.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
								: InputType.TYPE_CLASS_TEXT
										| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						Editable etable = editNewPwd.getText();
						Selection.setSelection(etable, etable.length());
					}
				});
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_btn_confirm:
			// Surrounding spaces are dropped before both checks, so input of only spaces is
			// treated as empty.
			newPwd = editNewPwd.getText().toString().trim();
			if (!NotNull.isNotNull(newPwd)) {
				ToastUtil.showLong(this, "密码输入不能为空");
			} else {
				// Only input that passes both the empty check and PatternUtil.isValidPassword
				// reaches the network call.
				if (!PatternUtil.isValidPassword(newPwd)) {
					ToastUtil.showLong(mContext, "您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合");
				} else {
					requestModifyPwd();
				}
			}
			break;
		}
	}

	/**
	 * 请求修改密码
	 * */
	private void requestModifyPwd() {
		HashMap<String, String> params = new HashMap<>();
		params.put("password", newPwd);
		// The user id comes from the shared preferences key userId, or an empty string when that
		// key is absent.
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("phoneToken", "ANDROID");
		Call<JsonResult<UserInfoModel>> call = ServiceFactory.createServiceFrom(
				RequestApiService.class).modifyUserInfo(params);
		call.enqueue(new retrofit2.Callback<JsonResult<UserInfoModel>>() {

			@Override
			public void onResponse(Call<JsonResult<UserInfoModel>> call,
					Response<JsonResult<UserInfoModel>> response) {
				ProgressDialogUtil.dismissProgressDialog();
				// Success needs both an HTTP 200 and a body status equal to Mcontact.SUCCESS_CODE.
				// Only then is the new password written under the key pass and the screen
				// finished.
				if (response.code() == 200) {
					if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
						ToastUtil.showLong(mContext, "修改密码成功");
						App.editor.putString("pass", newPwd).commit();
						finish();
					} else {
						ToastUtil.showLong(mContext, "更新失败，请稍后重试！");
					}
				} else {
					ToastUtil.showLong(mContext, "请求服务器异常请稍后重试");
				}
			}

			@Override
			public void onFailure(Call<JsonResult<UserInfoModel>> call,
					Throwable t) {
				ProgressDialogUtil.dismissProgressDialog();
				ToastUtil.showLong(mContext, t.getMessage());
			}
		});
	}
}
