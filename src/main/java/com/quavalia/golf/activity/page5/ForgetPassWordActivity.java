/*
 * Drives a two-panel form for resetting the login password or, when started with pwd_type 2,
 * setting the payment password. On the first panel the user enters a phone number and a
 * verification code. The code is requested through one of two send buttons; each starts its own
 * 60-second countdown and calls getVerCode. Next step checks only the phone format and swaps to
 * the second panel, where the new password is typed. Confirm sends phone, password and code
 * together to modifyPayPwd or findPassword, depending on setType, and finishes the activity on a
 * success status. Text watchers enable or disable the next-step and confirm buttons as their
 * fields gain or lose text.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码页面
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The view fields are package-visible so the binder class can assign them directly and null
     * them on unbind.
     */
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.et_forgetpwd_mobile)
    EditTextWithDel etMobile;
    //发送验证码按钮
    @Bind(R.id.btn_Verification_code)
    Button btnSendCode;
    //语音验证码按钮
    @Bind(R.id.btn_ver_code_audio)
    Button btnSendCodeAudio;
    @Bind(R.id.et_forgetpwd_code)
    EditTextWithDel etVerticalCode;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    @Bind(R.id.forgetpwd_first_layout)
    LinearLayout layoutFirstforgetpwd;
    @Bind(R.id.forgetpwd_layout_nextstep)
    LinearLayout layoutforgetpwd;
    @Bind(R.id.et_forgetpwd_pwd)
    EditTextWithDel etPwd;
    @Bind(R.id.forgetpwd_cbox_show_pwd)
    CheckBox cboxShowType;
    @Bind(R.id.btn_confirm_forgetpwd)
    Button btnConfrimforgetpwd;

    /**
     * There are separate countdowns for the two send buttons, so one button's lockout and label
     * never touch the other. A fresh timer is built on each accepted click.
     */
    private TimeCount timer;
    private TimeCount2 timer2;
    // 验证码时间
    private int millisInFuture = 60 * 1000;

    /**
     * Optional phone number from the launching extras, used only to prefill the mobile field.
     */
    private String mobilePhone;

    // 2 修改支付密码，其余为找回登录密码
    private int setType = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    /**
     * With no extras, setType stays 0 and the mobile field stays empty. getInt returns 0 when
     * pwd_type is absent, so only an explicit 2 switches to pay mode, which retitles the screen
     * and puts the password field into number input.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            setType = bundle.getInt("pwd_type");
            if (setType == 2) {
                title.setTitleText("设置支付密码");
                etPwd.setHint("6位纯数字的支付密码");
                etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                etPwd.setMaxEms(6);
            }
            mobilePhone = bundle.getString("mobilePhone");
            if (mobilePhone != null) {
                etMobile.setText(mobilePhone);
            }
        }
        // Toggling the checkbox swaps the password field between a visible-password type and a
        // masked text-password type.
        cboxShowType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPwd.setInputType(isChecked ?
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is put back after the last
                // character; an 8-character password leaves it at index 8.
                Editable etable = etPwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        });
    }

    /**
     * The four buttons all route into the single switch in onClick. The three watchers keep the
     * step buttons' enabled state in line with their fields.
     */
    @Override
    public void bindBtnEvent() {
        etMobile.addTextChangedListener(watcher);
        etVerticalCode.addTextChangedListener(watcherCode);
        etPwd.addTextChangedListener(watcherPwd);
        btnNextStep.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnSendCodeAudio.setOnClickListener(this);
        btnConfrimforgetpwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // For the audio send, the phone must be non-empty after trimming and pass
            // Tools.isMobileNum. Either failure shows a toast and neither starts the timer nor
            // sends a request.
            case R.id.btn_ver_code_audio: {

                if (!NotNull.isNotNull(etMobile.getText().toString().trim())) {
                    ToastUtil.showLong(this, "手机号码不能为空");
                    break;
                }

                if (!Tools.isMobileNum(etMobile.getText().toString().trim())) {
                    ToastUtil.showLong(this, "手机号码输入有误");
                    break;
                }
                // The countdown starts before the request goes out and runs its full 60 seconds
                // whatever the server answers.
                timer2 = new TimeCount2(millisInFuture, 1000);
                timer2.start();
                // Code type "2" marks this button's request; the other send button passes "1".
                requestSendVerCode("2");
                break;
            }
            case R.id.btn_Verification_code: {

                if (!NotNull.isNotNull(etMobile.getText().toString().trim())) {
                    ToastUtil.showLong(this, "手机号码不能为空");
                    break;
                }

                if (!Tools.isMobileNum(etMobile.getText().toString().trim())) {
                    ToastUtil.showLong(this, "手机号码输入有误");
                    break;
                }
                timer = new TimeCount(millisInFuture, 1000);
                timer.start();
                requestSendVerCode("1");
                break;
            }
            // Only the phone format is checked here. The verification code is not checked with the
            // server at this point; it travels with the confirm request.
            case R.id.btn_next_step:
                if (!Tools.isMobileNum(etMobile.getText().toString().trim())) {
                    ToastUtil.showLong(this, "手机号码输入有误");
                    break;
                }
                // Shows the password panel and hides the phone-and-code panel.
                layoutforgetpwd.setVisibility(View.VISIBLE);
                layoutFirstforgetpwd.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm_forgetpwd: {

                // LinkedHashMap keeps the parameters in the order they are put.
                HashMap<String, String> params = new LinkedHashMap<String, String>();
                if (setType == 2) {
                    // Pay mode needs exactly six characters after trimming. For example, "123456"
                    // passes, while "12345" or "1234567" shows the six-digit prompt and sends
                    // nothing.
                    if (etPwd.getText().toString().trim().length() == 6) {
                        ProgressDialogUtil.showProgressDialog(ForgetPassWordActivity.this, getString(R.string.loading), false);
                        // The user id is read from shared preferences and falls back to an empty
                        // string when not stored.
                        params.put("appUserId", App.sp.getString("userId", ""));
                        params.put("phoneNum", etMobile.getText().toString().trim());
                        params.put("newPayWord", etPwd.getText().toString().trim());
                        params.put("cheCode", etVerticalCode.getText().toString().trim());
                        Call<JsonResult> call = ServiceFactory.createServiceFrom(RequestApiService.class).modifyPayPwd(params);
                        call.enqueue(new Callback<JsonResult>() {
                            @Override
                            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                                // The dialog is dismissed before the status is read. A success
                                // status closes the activity; any other status shows the server's
                                // info text.
                                ProgressDialogUtil.dismissProgressDialog();
                                if (response.code() == 200) {
                                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                                        ToastUtil.showLong(mContext, "修改支付密码成功");
                                        finish();
                                    } else {
                                        ToastUtil.showShortToast(mContext, response.body().getInfo());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonResult> call, Throwable t) {
                                ToastUtil.showShortToast(mContext, t.getMessage());
                                ProgressDialogUtil.dismissProgressDialog();
                            }
                        });

                    } else {
                        ToastUtil.showLong(mContext, "请输入6位纯数字的密码");
                    }
                } else {
                    // Login mode leaves the format rule to PatternUtil.isValidPassword. On failure
                    // only the format toast is shown and no request is made.
                    if (PatternUtil.isValidPassword(etPwd.getText().toString())) {
                        ProgressDialogUtil.showProgressDialog(mContext, "正在加载数据...", true);
                        HashMap<String, String> param = new LinkedHashMap<String, String>();
                        param.put("phoneNum", etMobile.getText().toString().trim());
                        param.put("password ", etPwd.getText().toString().trim());
                        param.put("checkCode", etVerticalCode.getText().toString().trim());
                        Call<JsonResult> call = ServiceFactory.createServiceFrom(RequestApiService.class).findPassword(param);
                        call.enqueue(new Callback<JsonResult>() {
                            @Override
                            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                                // Here a non-200 HTTP code shows a generic retry-later message
                                // instead of the server's info text.
                                ProgressDialogUtil.dismissProgressDialog();
                                if (response.code() == 200) {
                                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                                        ToastUtil.showLong(mContext, "设置新密码成功");
                                        finish();
                                    } else {
                                        ToastUtil.showLong(mContext, response.body().getInfo());
                                    }
                                } else {
                                    ToastUtil.showLong(mContext, "请求服务器失败，请稍后重试");
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonResult> call, Throwable t) {
                                // Transport errors show the exception message, then dismiss the
                                // dialog.
                                ToastUtil.showShortToast(mContext, t.getMessage());
                                ProgressDialogUtil.dismissProgressDialog();
                            }
                        });

                    } else {
                        ToastUtil.showLong(mContext, "您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合");
                    }
                }


                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the trimmed phone number and the code type to getVerCode behind a loading dialog. Both
     * callers validate the number and start their countdown before calling. The outcome only
     * produces toasts and never stops the countdown.
     */
    public void requestSendVerCode(String type) {
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载数据...", true);
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("phoneNum", etMobile.getText().toString().trim());
        params.put("codeType ", type);
        // setType 1 sends useType 1; every other value, including the default 0 and pay mode 2,
        // sends useType 2.
        if (setType == 1) {
            params.put("useType", "1");
        } else {
            params.put("useType", "2");
        }
        Call<JsonResult> call = ServiceFactory.createServiceFrom(RequestApiService.class).getVerCode(params);
        call.enqueue(new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                        ToastUtil.showLong(mContext, "发送验证码成功");
                    } else {
                        ToastUtil.showLong(mContext, response.body().getInfo());
                    }
                } else {
                    ToastUtil.showLong(mContext, "请求服务器失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {


                // On a network failure the dialog is dismissed with no message shown.
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * 验证手机号码输入框的监听
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next step is enabled only when both the mobile and the code field hold text. Each
            // watcher checks the other field too, because either may be the last one edited.
            if (s.length() > 0 && etVerticalCode.getText().length() > 0) {
                btnNextStep.setEnabled(true);
            } else

            {
                btnNextStep.setEnabled(false);
            }
        }

    };

    /**
     * 验证验证码输入框的监听
     */
    TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the mobile watcher; for example, clearing the code while a phone number is
            // present disables next step.
            if (s.length() > 0 && etMobile.getText().length() > 0) {
                btnNextStep.setEnabled(true);
            } else

            {
                btnNextStep.setEnabled(false);
            }
        }

    };

    /**
     * 验证一次密码输入框的监听
     */
    TextWatcher watcherPwd = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm depends only on the password being non-empty; the format checks wait until
            // the click.
            if (s.length() > 0) {
                btnConfrimforgetpwd.setEnabled(true);
            } else {
                btnConfrimforgetpwd.setEnabled(false);
            }
        }
    };

    /*****
     * 验证码时间类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            // Every tick keeps the button disabled and shows the remaining whole seconds. Integer
            // division truncates, so 45800 ms shows as 45.
            btnSendCode.setClickable(false);
            btnSendCode.setEnabled(false);
            btnSendCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // After the full 60 seconds the button is re-enabled and relabelled for another
            // request.
            btnSendCode.setText("重新获取");
            btnSendCode.setClickable(true);
            btnSendCode.setEnabled(true);
        }

    }

    /**
     * Same countdown as TimeCount but drives the audio send button, so both timers can run at once
     * with separate labels.
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            btnSendCodeAudio.setClickable(false);
            btnSendCodeAudio.setEnabled(false);
            // Shows the remaining seconds on the audio button, e.g. 59999 ms shows 59.
            btnSendCodeAudio.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnSendCodeAudio.setText("重新获取");
            btnSendCodeAudio.setClickable(true);
            btnSendCodeAudio.setEnabled(true);
        }

    }
}
