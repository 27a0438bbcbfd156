/*
 * Runs a three-step form for binding a bank card and sends it to the server. onClick shows the
 * card-number, holder and verification-code LinearLayouts one at a time and changes the title at
 * each step. TextWatchers and the checkbox listener switch each step's button on and off as its
 * inputs change, and a TimeCount countdown locks the resend button. Submitting posts the collected
 * fields through RequestUtil with what 0, and handleMessage closes the progress dialog, finishing
 * the activity on success.
 */
package com.quavalia.golf.activity.page5;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;

/**
 * Implementing OnClickListener here lets one onClick handle all five buttons registered in
 * bindBtnEvent.
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields have default access so the binder in this package can fill them, and they stay
     * null until binding runs.
     */
    @Bind(R.id.bankcard_title)
    TitleView title;

    @Bind(R.id.bankcard_edit_number)
    EditTextWithDel editBankCard;
    @Bind(R.id.bankcard_btn_support_type)
    Button btnSupportBankCard;
    @Bind(R.id.bankcard_btn_next_step)
    Button btnNestStep;

    @Bind(R.id.bankcard_first_layout)
    LinearLayout layout_first;
    @Bind(R.id.bankcard_layout_edit)
    LinearLayout layout_second;
    @Bind(R.id.bankcard_edit_name)
    EditTextWithDel editUserName;
    @Bind(R.id.bankcard_edit_identity_card_no)
    EditTextWithDel editIdentityCardNo;
    @Bind(R.id.bankcard_edit_obligate_phone)
    EditTextWithDel editObligatePhone;
    @Bind(R.id.bankcard_cbox_protocol)
    CheckBox cboxProtocol;
    @Bind(R.id.bankcard_btn_next_step2)
    Button btnNestStep2;

    @Bind(R.id.bankcard_edit_layout_nextstep2)
    LinearLayout layout_third;
    @Bind(R.id.bankcard_code_text_info)
    TextView verificationCodeInfo;
    @Bind(R.id.bankcard_edit_verification_code)
    EditTextWithDel editVerificationCode;
    @Bind(R.id.btn_verification_code)
    Button btnVerficationCode;
    @Bind(R.id.bankcard_btn_submit)
    Button btnSubmit;

    /**
     * It is assigned only when the holder step's button is pressed, so before that it is null and
     * the resend click does nothing.
     */
    private TimeCount timer;
    /**
     * Countdown length in milliseconds: 1000 × 60 = 60,000, which is a 60-second lock on the
     * resend button, ticking every 1,000 ms.
     */
    private int millisInFuture = 1000 * 60;

    @Override
    protected int getContentViewId() {
        // Returns the layout resource whose ids the @Bind fields name.
        return R.layout.activity_add_bancard;
    }

    /**
     * Reads the bound fields, so it must run after binding, or each call here would hit a null
     * field.
     */
    @Override
    public void bindBtnEvent() {
        editBankCard.addTextChangedListener(cardNo_watcher);
        editUserName.addTextChangedListener(userName_watcher);
        editIdentityCardNo.addTextChangedListener(identityCardNo_watcher);
        editObligatePhone.addTextChangedListener(obligatePhone_watcher);
        // The box is ticked before its listener is attached, so this first change does not run
        // onCheckedChangeListener.
        cboxProtocol.setChecked(true);  // 默认勾选
        cboxProtocol.setOnCheckedChangeListener(onCheckedChangeListener);
        btnSupportBankCard.setOnClickListener(this);
        btnNestStep.setOnClickListener(this);
        btnNestStep2.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnVerficationCode.setOnClickListener(this);
        editVerificationCode.addTextChangedListener(watcherCode);
    }

    /*
     * 验证码发生变化
     * */
    TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Enables submit only while the code field holds at least one character, and clearing the
        // field disables it again.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    };

    /**
     * Sends the trimmed card, holder and phone values from the first two steps, plus the user id
     * read from App.sp, which is empty if none is stored. accountType, openingBank and delStatus
     * are fixed values, not user input.
     */
    private void requestAddBankCard() {
        ProgressDialogUtil.showProgressDialog(mContext, "正在努力加载...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("bankNumber", editBankCard.getText().toString().trim());
        params.put("realName", editUserName.getText().toString().trim());
        params.put("IDCard", editIdentityCardNo.getText().toString().trim());
        params.put("userPhone", editObligatePhone.getText().toString().trim());
        params.put("accountType", "1");
        params.put("openingBank", "中国工商银行");
        params.put("delStatus", "0");
        // The reply comes back through handler as what 0 to handleMessage, which also dismisses
        // the progress dialog shown above.
        RequestUtil.request("WalletAction.addBindBankCard", params, handler, 0);
    }

    /*
    * 银行卡信息
    * */
    TextWatcher cardNo_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Step one's button only tracks whether any card-number text exists; the format check
        // happens on click.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                btnNestStep.setEnabled(true);
            } else {
                btnNestStep.setEnabled(false);
            }
        }
    };

    /*
   *户主姓名改变
   * */
    TextWatcher userName_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // This watcher and the next three share one rule: btnNestStep2 is enabled only when name,
        // ID number and phone are all non-empty and the box is ticked. Each reads its own field
        // from s and the others from the views, so the last change decides. Example: name and
        // phone filled and the box ticked, but ID empty, gives disabled; typing one ID digit runs
        // the rule in the ID watcher and enables it. Lengths are not trimmed, so spaces count as
        // input.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0
                    && editIdentityCardNo.getText().length() > 0
                    && editObligatePhone.getText().length() > 0
                    && cboxProtocol.isChecked()) {
                btnNestStep2.setEnabled(true);
            } else {
                btnNestStep2.setEnabled(false);
            }

        }
    };
    /*
    *身份证号码
    * */
    TextWatcher identityCardNo_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0
                    && editUserName.getText().length() > 0
                    && editObligatePhone.getText().length() > 0
                    && cboxProtocol.isChecked()) {
                btnNestStep2.setEnabled(true);
            } else {
                btnNestStep2.setEnabled(false);
            }
        }
    };

    /*
    *预留手机号码
    * */
    TextWatcher obligatePhone_watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0
                    && editIdentityCardNo.getText().length() > 0
                    && editUserName.getText().length() > 0
                    && cboxProtocol.isChecked()) {
                btnNestStep2.setEnabled(true);
            } else {
                btnNestStep2.setEnabled(false);
            }
        }
    };
    /*
    * 勾选监听
    * */
    CheckBox.OnCheckedChangeListener onCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        // Re-checks the same four conditions when the box changes, so unticking it disables step
        // two's button even with every field filled.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked
                    && editUserName.getText().length() > 0
                    && editIdentityCardNo.getText().length() > 0
                    && editObligatePhone.getText().length() > 0) {
                btnNestStep2.setEnabled(true);
            } else {
                btnNestStep2.setEnabled(false);
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0, the add-card reply, is handled; any other message goes straight to the
        // dismissal below.
        switch (msg.what) {
            case 0:
                // On success a toast confirms and finish closes this screen. Otherwise the text
                // ObjectUtil.getDataInfo takes from msg is shown, and the user stays on the code
                // panel.
                if (ObjectUtil.getGsonResult(mContext, msg)) {
                    ToastUtil.showLong(mContext, "添加银行卡成功");
                    finish();
                } else {
                    ToastUtil.showLong(mContext, ObjectUtil.getDataInfo(mContext, msg));
                }
                break;
        }
        // Runs for every message, so the dialog opened in requestAddBankCard closes whether the
        // request succeeded or not.
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcard_btn_support_type:
                // 支持银行卡列表
                Tools.changeActivity(mContext, BankCardSupportTypeActivity.class, null);
                break;
            case R.id.bankcard_btn_next_step:
                // 下一步
                // 输入银行卡卡号 到 户主信息
                if (Tools.isBankNums(editBankCard.getText().toString().trim())) {
                    layout_first.setVisibility(View.GONE);
                    layout_second.setVisibility(View.VISIBLE);
                    title.setTitleText("填写银行卡信息");
                } else {
                    ToastUtil.showLong(mContext, "请输入正确的19位银行卡卡号");
                }
                break;
            case R.id.bankcard_btn_next_step2:
                // 绑定银行卡信息 间到 校验验证码
                timer = new TimeCount(millisInFuture, 1000);
                timer.start();
                layout_second.setVisibility(View.GONE);
                layout_third.setVisibility(View.VISIBLE);
                title.setTitleText("填写校验码");
                // The phone number is shown untrimmed, exactly as typed.
                verificationCodeInfo.setText("请输入手机"+ editObligatePhone.getText().toString()+"收到的短信校验码");
                break;
            case R.id.bankcard_btn_submit:
                // 提交请求
                requestAddBankCard();
                break;
            case R.id.btn_verification_code:
                // 重发验证码
                if (timer != null) {
                    timer.start();
                }
                break;
        }
    }

    /**
     * Drives the resend button of the enclosing activity. Each tick keeps the button disabled and
     * shows the seconds left, and onFinish restores its label and re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerficationCode.setClickable(false);
            btnVerficationCode.setEnabled(false);
            // Integer division drops the remainder, so 59,400 ms left shows as 59.
            btnVerficationCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Both clickable and enabled are restored so the next press reaches onClick's resend
            // case.
            btnVerficationCode.setText("重发验证码");
            btnVerficationCode.setClickable(true);
            btnVerficationCode.setEnabled(true);
        }
    }
}
