/*
 * Runs a two-step phone registration screen. The user enters a mobile number and confirms it in a
 * dialog, and a verification code is requested by SMS or voice. On success the first layout is
 * swapped for a second one, where code, password, optional recommend code and an agreement box are
 * filled in and submitted. Both requests go through Retrofit enqueue, behind a progress dialog
 * that both callbacks dismiss. Three text watchers and a checkbox listener share one enable rule
 * for the register button, and two countdown timers lock the send buttons for 60 seconds.
 */
package com.quavalia.golf.activity.page5;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final int REGISTERCODE = 0;

    /**
     * Drives the SMS send button; a new instance is created each time the number is confirmed in
     * the dialog.
     */
    private TimeCount timer;
    /**
     * Drives the voice send button; it is created lazily on the first voice request and reused
     * afterwards.
     */
    private TimeCount2 timer2;
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.et_register_mobile)
    EditTextWithDel etMobile;//手机号
    @Bind(R.id.btn_next_step)
    Button btnNextStep;//下一步
    @Bind(R.id.register_first_layout)
    LinearLayout layoutFirstRegister;
    @Bind(R.id.register_layout_nextstep)
    LinearLayout layoutRegister;
    @Bind(R.id.register_text_info)
    TextView verticalCodeInfo;
    @Bind(R.id.btn_Verification_code)
    Button btnSendCode;//获取验证码
    @Bind(R.id.btn_ver_code_audio)
    Button btnSendCodeAudio;//语音验证码
    @Bind(R.id.et_register_code)
    EditText etVerticalCode;//验证码
    @Bind(R.id.et_register_pwd)
    EditTextWithDel etPwd;//密码
    @Bind(R.id.et_register_recommend_code)
    EditText etRecommendCode;//推荐码
    @Bind(R.id.btn_next_register)
    Button btnRegister;//注册按钮
    @Bind(R.id.register_cbox_agreement)
    CheckBox cBoxAgreement;//同意用户协议

    /**
     * Countdown length in milliseconds, 60 000, shared by both timers; each of them ticks every
     * 1000 ms.
     */
    private int millisInFuture = 60 * 1000;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    /**
     * Every bound field is dereferenced here, so the views must already be bound when this runs.
     */
    @Override
    public void bindBtnEvent() {
        etMobile.addTextChangedListener(watcher);
        etVerticalCode.addTextChangedListener(watcherCode);
        etPwd.addTextChangedListener(watcherPwd);
        btnNextStep.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnSendCodeAudio.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        // The title's right button leaves registration for the login screen and finishes this
        // activity, so it is not left on the back stack.
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.changeActivity(mContext, LoginActivity.class, null);
                finish();
            }
        });

        cBoxAgreement.setOnCheckedChangeListener(listener);

    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id, since this activity is the single click listener for all four
        // buttons.
        switch (v.getId()) {
            case R.id.btn_ver_code_audio:
                if (timer2 == null) {
                    timer2 = new TimeCount2(millisInFuture, 1000);
                }
                timer2.start();
                // Type "2" requests a voice code; requestSendVerCode uses the same value to pick
                // the hint text shown after success.
                requestSendVerCode("2");
                break;
            case R.id.btn_Verification_code:
                // Reuses the timer created when the number was confirmed; the countdown starts
                // before the request, so it runs whatever the response.
                timer.start();
                requestSendVerCode("1");
                break;
            case R.id.btn_next_step:

                // Only the number's format is checked here; the watcher merely enables the button
                // once the field is non-empty.
                if (Tools.isMobileNum(etMobile
                        .getText()
                        .toString())) {
                    showsendVerCodeDialog();
                } else {
                    ToastUtil.showLong(mContext, "手机号码输入有误");
                }

                break;
            case R.id.btn_next_register:
                // The password is checked on the client before anything is sent; an invalid one
                // only shows a toast.
                if (PatternUtil.isValidPassword(etPwd.getText().toString())) {
                    ProgressDialogUtil.showProgressDialog(this, getString(R.string.register_and_wait), false);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("phoneNum", etMobile.getText().toString().trim());
                    params.put("password", etPwd.getText().toString().trim());
                    params.put("checkCode ", etVerticalCode.getText().toString().trim());
                    params.put("recommendCode", etRecommendCode.getText().toString().trim());
                    params.put("lon ", String.valueOf(App.lngt));
                    params.put("lat  ", String.valueOf(App.lat));
                    // The app always sends the fixed value "ANDROID" as the phone token.
                    params.put("phoneToken", "ANDROID");


                    Call<JsonResult> call = ServiceFactory.createServiceFrom(RequestApiService.class).userRegister(params);
                    call.enqueue(new Callback<JsonResult>() {
                        @Override
                        public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                            ProgressDialogUtil.dismissProgressDialog();
                            // Success needs two levels: an HTTP 200 and a body status equal to
                            // Mcontact.SUCCESS_CODE; a non-success status shows the server's info
                            // text instead.
                            if (response.code() == 200) {
                                if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                                    ToastUtil.showLong(mContext, "注册成功");
                                    // Finishing returns the user to whatever screen started
                                    // registration.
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
                            ProgressDialogUtil.dismissProgressDialog();
                        }
                    });
                } else {
                    ToastUtil.showLong(mContext, "您输入的密码格式有误，只能输入6-12位以字母开头和数字的组合");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the number back to the user before any code is sent. Confirming creates and starts a
     * fresh SMS timer and sends code type "1"; cancelling sends nothing. In both cases the dialog
     * is dismissed afterwards.
     */
    public void showsendVerCodeDialog() {

        String textInfo = "我们将发送验证码短信到这个号码:";

        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_cancel_order, null);
        TextView txtContent = (TextView) contentView
                .findViewById(R.id.text_content);
        txtContent.setText(textInfo + etMobile.getText().toString());
        CustomAlertDialog
                .showDialog(mContext, contentView, "确认手机号码", "", "确定",
                        "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // A new timer replaces the field's reference on every
                                        // confirmation.
                                        timer = new TimeCount(millisInFuture, 1000);
                                        timer.start();
                                        requestSendVerCode("1");
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * Requests a code for the current number. The type is "1" for SMS or "2" for voice, and
     * useType is always "1". The LinkedHashMap keeps the parameters in insertion order. A success
     * status hides the number layout, shows the code and password layout, and words the hint by
     * type.
     */
    public void requestSendVerCode(final String type) {
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载数据...", true);
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("phoneNum", etMobile.getText().toString().trim());
        params.put("codeType ", type);
        params.put("useType", "1");
        Call<JsonResult> call = ServiceFactory
                .createServiceFrom(RequestApiService.class).getVerCode(params);
        call.enqueue(new Callback<JsonResult>() {

            @Override
            public void onResponse(Call<JsonResult> call,
                                   Response<JsonResult> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                        ToastUtil.showLong(mContext, "发送验证码成功");
                        // The second layout only appears after the server accepts a send, so the
                        // register fields cannot be reached without a code request.
                        layoutRegister.setVisibility(View.VISIBLE);
                        layoutFirstRegister.setVisibility(View.GONE);
                        if ("1".equals(type)) {
                            verticalCodeInfo.setText("验证码已发送到手机" + etMobile.getText().toString() + "，请留意");
                        } else {
                            verticalCodeInfo.setText("请留意语音电话听取验证码");
                        }

                    } else {
                        ToastUtil.showLong(mContext, response.body().getInfo());
                    }
                } else {
                    ToastUtil.showLong(mContext, "请求服务器失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * Next is enabled only while the mobile field holds at least one character; clearing it
     * disables the button again.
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
            if (s.length() > 0) {
                btnNextStep.setEnabled(true);
            } else {
                btnNextStep.setEnabled(false);
            }
        }
    };

    /**
     * Each of the three register listeners checks its own value together with the other two, so
     * whichever input changes last decides. For example, code "1234" with the box ticked but an
     * empty password keeps the button disabled until a password is typed.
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
            if (s.length() > 0 && etPwd.getText().length() > 0 && cBoxAgreement.isChecked()) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        }
    };

    /**
     * Mirrors watcherCode, with the password length taken from the Editable and the code read from
     * its field.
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
            if (s.length() > 0 && etVerticalCode.getText().length() > 0 && cBoxAgreement.isChecked()) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        }
    };

    /**
     * Unticking the box always disables registration; ticking it enables the button only if the
     * code and the password are both non-empty.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && etVerticalCode.getText().length() > 0 && etPwd.getText().length() > 0) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }

        }
    };

    /**
     * Locks the SMS button while counting down and shows the seconds left; onFinish enables it
     * again with a retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnSendCode.setText("重新获取");
            btnSendCode.setClickable(true);
            btnSendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnSendCode.setClickable(false);
            btnSendCode.setEnabled(false);
            // Integer division truncates, so a tick at 59 400 ms shows 59 seconds.
            btnSendCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Does the same job as TimeCount but for the voice button, so the two countdowns run on their
     * own.
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnSendCodeAudio.setText("重新获取");
            btnSendCodeAudio.setClickable(true);
            btnSendCodeAudio.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnSendCodeAudio.setClickable(false);
            btnSendCodeAudio.setEnabled(false);
            btnSendCodeAudio.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }

}
