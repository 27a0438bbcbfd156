/*
 * Screen for setting a six-character pay password. Ticking the checkbox swaps the input type of
 * the password field. Confirm checks the trimmed length and sends the stored userId and the
 * password to the server. On success it opens the account management screen and closes itself.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;

public class SettingPayPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.et_account_pwd)
    EditText etPwd;
    @Bind(R.id.account_cbox_setting_pwd)
    CheckBox cboxShowType;
    @Bind(R.id.account_btn_confirm)
    Button btnConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_recharge_setting_pay_password;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        cboxShowType
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Unchecked uses input type 129 and checked uses 144; the same field is
                        // reconfigured on every toggle.
                        int inputtype = 129;
                        if (isChecked) {
                            inputtype = 144;
                        }
                        etPwd.setInputType(inputtype);
                        Editable etable = etPwd.getText();
                        // After the type change the cursor is placed after the last character,
                        // e.g. at position 4 for four entered characters.
                        Selection.setSelection(etable, etable.length());
                    }
                });

    }

    @Override
    public void bindBtnEvent() {
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.account_btn_confirm: {
                // Only a trimmed length of exactly 6 is sent, so " 123456 " passes while 5 or 7
                // characters show the toast below.
                if (etPwd.getText().toString().trim().length() == 6) {
                    ProgressDialogUtil.showProgressDialog(mContext, "加载中...",
                            false);
                    // The userId comes from preferences and is an empty string when none is
                    // stored.
                    BaseTaskCall<Object> call = new BaseTaskCall<Object>(
                            mContext, ServiceFactory.createServiceFrom(
                            RequestApiService.class).setPayPassword(
                            App.sp.getString("userId", ""),
                            etPwd.getText().toString().trim()));
                    call.handleResponse(new BaseTaskCall.ResponseListener<Object>() {

                        @Override
                        public void onSuccess(Object obj) {
                            ToastUtil.showLong(mContext, "设置成功");
                            Tools.changeActivity(mContext,
                                    AccountManageActivity.class, null);
                            // finish runs after starting the account screen, so this screen is
                            // removed once the password is set.
                            finish();

                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    ToastUtil.showLong(mContext, "密码长度不足6位");
                }
            }

            break;

            default:
                break;
        }
    }
}
