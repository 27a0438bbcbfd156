/*
 * Lets the user enter an amount and greeting for one red envelope, pay for it, and then create the
 * envelope on the server. The chosen envelope's id and greeting are returned to the calling
 * screen. The send button opens a pay-type dialog, and checking a channel starts requestPay at
 * once; the account-balance channel first collects a password, which arrives in handleMessage as
 * message 600. Each channel's order request stores orderNo, which requestSendEnevlope later sends.
 * Alipay results come back through handleMessage; the WeChat and UnionPay flows finish through the
 * "enevlope_pay_callback" broadcast; balance payment calls requestSendEnevlope directly. So
 * requestPay must succeed before requestSendEnevlope runs.
 */
package com.quavalia.golf.activity.page4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.RedUseActivity;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.BroadcastFilters;
import com.quavalia.golf.bean.MsgEnevlopeBean;
import com.quavalia.golf.bean.UnionPayBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.dialog.PayPasswordDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.BaseTaskCall.ResponseListener;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.unionpay.UnionPayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.HashMap;

/**
 * Only the send button is routed through onClick; the two back controls use their own anonymous
 * listeners.
 */
public class ChatSendRedEnvelopeActivity extends BaseActivity implements
        View.OnClickListener {
    @Bind(R.id.edittext_enevlope_money)
    EditText editEnevlopeMoney;
    @Bind(R.id.edittext_enevlope_des)
    EditText editEnevlopeDes;
    @Bind(R.id.text_total_money_nums)
    TextView textEnevlopeMoneyNumsInfo;
    @Bind(R.id.text_enevlope_total_money)
    TextView textEnevlopeMoneyTotal;
    @Bind(R.id.btn_send_enevlope)
    Button btnSendEnevlope;
    @Bind(R.id.order_ib_back)
    TextView order_ib_back;
    @Bind(R.id.order_ib_backs)
    ImageView order_ib_backs;
    /**
     * Channel code sent as payType, set by the dialog's radio buttons: "2" Alipay, "1" WeChat, "3"
     * UnionPay, "4" account balance. It starts at "1".
     */
    private String payway = "1";
    /**
     * Trimmed text of the amount field, copied by watcherNums whenever the field is non-empty. It
     * is sent as redMoney and shown in the password dialog; it stays "0" until something is typed.
     */
    private String payMoney = "0";
    /**
     * Written by every successful order request in requestPay and read by requestSendEnevlope as
     * orderNum, so it must be set before the envelope is sent.
     */
    private String orderNo;
    /**
     * Filled from message 600 and sent as payWord only when payway is "4".
     */
    private String payPassword;

    /**
     * handleMessage treats a message with this code as an Alipay result string in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Created and registered in bindBtnEvent and unregistered in onDestroy.
     */
    private EnevlopeBraocast receiver;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat_send_red_envelope;
    }

    @Override
    public void bindBtnEvent() {
        // The receiver is registered with a broadcaster permission, so Android delivers the
        // callback only from senders holding BroadcastFilters.PERMISSION_PAY_CALLBACK.
        IntentFilter filter = new IntentFilter();
        filter.addAction("enevlope_pay_callback");
        receiver = new EnevlopeBraocast();
        registerReceiver(receiver, filter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
        editEnevlopeMoney.addTextChangedListener(watcherNums);
        btnSendEnevlope.setOnClickListener(this);
        order_ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens RedUseActivity without finishing this screen, unlike the text back control above.
        order_ib_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.changeActivity(ChatSendRedEnvelopeActivity.this, RedUseActivity.class, null);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_enevlope:
                showSelectPayTypeDialog();
                break;
        }
    }

    //弹出支付窗口
    private void showSelectPayTypeDialog() {
        // A fresh dialog view is inflated on each press of the send button.
        View payDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_select, null);
        RadioGroup rGroup = (RadioGroup) payDialog.findViewById(R.id.pay_radioGroup_payway);
        RadioButton button = (RadioButton) payDialog.findViewById(R.id.pay_radioBtn_aliPay);
        RadioButton button1 = (RadioButton) payDialog.findViewById(R.id.pay_radioBtn_weixin);
        RadioButton button2 = (RadioButton) payDialog.findViewById(R.id.pay_radioBtn_unionPay);
        RadioButton button3 = (RadioButton) payDialog.findViewById(R.id.pay_radioBtn_account);
        payDialog.findViewById(R.id.dialog_pay_ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.dismissDialog();
            }
        });
        //支付选中事件
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_radioBtn_aliPay:
                        payway = "2";
                        break;
                    case R.id.pay_radioBtn_weixin:
                        payway = "1";
                        break;
                    case R.id.pay_radioBtn_unionPay:
                        payway = "3";
                        break;
                    case R.id.pay_radioBtn_account:
                        payway = "4";
                        break;
                    default:
                        break;
                }
                // The balance path closes the chooser and passes the handler to the password
                // dialog; handleMessage's case 600 reads the entered password from msg.obj.
                if ("4".equals(payway)) {
                    CustomAlertDialog.dismissDialog();
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, handler, "请输入支付密码", payMoney);
                    dialog.showDialog();
                } else {
                    requestPay(payway);
                }
            }
        });
        CustomAlertDialog.showDialog(mContext, payDialog, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against bindBtnEvent never having run, since the receiver is only created there.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Filters the amount field as it changes and keeps the send button, payMoney and the total
     * label in step with it.
     */
    TextWatcher watcherNums = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // The edit's start offset is kept so afterTextChanged can tell whether the edit began
            // at position 0.
            starts = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The total is reset first and only rewritten below when the field is non-empty.
            textEnevlopeMoneyTotal.setText("¥0.00");
            // matches needs the whole text to be one dot. Typing "." into an empty field (start 0,
            // text ".") removes it, while ".5" is not caught. Deleting here makes the TextWatcher
            // fire again on the shortened text.
            if (starts == 0 && s.toString().matches("^[\\.]")) {
                ToastUtil.showLong(mContext, "不能输入.");
                s.delete(s.length() - 1, s.length());
            }
            // With two or more characters, only the last one is tested against the CJK range; with
            // one character, the whole text is tested. A character typed into the middle of
            // existing text is therefore not checked.
            if (s.length() > 1) {
                if (s.subSequence(s.length() - 1, s.length()).toString()
                        .matches("^[\u4e00-\u9fa5]")) {
                    ToastUtil.showLong(mContext, "不能输入中文");
                    s.delete(s.length() - 1, s.length());
                }
            } else {
                if (s.toString().matches("^[\u4e00-\u9fa5]")) {
                    ToastUtil.showLong(mContext, "不能输入中文");
                    s.delete(s.length() - 1, s.length());
                }
            }

            // Both operands refer to the same field, so any non-empty text enables sending. "12.5"
            // yields payMoney "12.5" and the label "¥12.5", with no rounding to two decimals.
            if (s.length() > 0 && editEnevlopeMoney.getText().length() > 0) {
                btnSendEnevlope.setEnabled(true);
                payMoney = editEnevlopeMoney.getText().toString().trim();
                textEnevlopeMoneyTotal.setText("¥" + payMoney);
            } else {
                btnSendEnevlope.setEnabled(false);
            }
        }

        // Written in beforeTextChanged and read in afterTextChanged of the same edit.
        private int starts;

    };

    /**
     * 处理返回的消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Alipay status "9000" creates the envelope, "8000" means confirmation is pending, and
            // any other value is reported as a failure.
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((String) msg.obj);
                // The returned value is not used; only the status drives the branch.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    requestSendEnevlope();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case SDK_CHECK_FLAG: {
                Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

                break;
            }
            // Reached after the password dialog. An empty password does nothing; otherwise the
            // balance payment is requested one second later on a new Handler bound to the current
            // thread's looper.
            case 600: {
                payPassword = msg.obj.toString();
                if (NotNull.isNotNull(payPassword)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestPay("4");
                        }
                    }, 1000);
                }
            }
        }

        // Every message, handled or not, is also passed to the base class.
        return super.handleMessage(msg);
    }


    /**
     * 发红包
     */
    private void requestSendEnevlope() {
        // The envelope is always of type "2" with a count of 1. The title falls back to "恭喜发财！"
        // when the description is blank.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        if (NotNull.isNotNull(editEnevlopeDes.getText().toString().trim())) {
            params.put("title", editEnevlopeDes.getText().toString().trim());
        } else {
            params.put("title", "恭喜发财！");
        }
        params.put("orderNum", orderNo);
        params.put("redType", "2");
        params.put("redNum", "1");
        params.put("redMoney", editEnevlopeMoney.getText().toString().trim());
        new BaseTaskCall<MsgEnevlopeBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).msgSendEnevlope(params)).handleResponse(new ResponseListener<MsgEnevlopeBean>() {
            @Override
            public void onSuccess(MsgEnevlopeBean bean) {
                // The same fallback greeting goes into the result so the caller shows what the
                // server stored. With a null bean or onFail nothing happens and the screen stays
                // open.
                if (NotNull.isNotNull(bean)) {
                    Intent intent = new Intent();
                    intent.putExtra(mContext.getString(R.string.intent_key_chatobject_enevlope_id), bean.getId());
                    if (NotNull.isNotNull(editEnevlopeDes.getText().toString().trim())) {
                        intent.putExtra(mContext.getString(R.string.intent_key_chatobject_enevlope_des), editEnevlopeDes.getText().toString().trim());
                    } else {
                        intent.putExtra(mContext.getString(R.string.intent_key_chatobject_enevlope_des), "恭喜发财！");
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    //支付请求
    private void requestPay(String payway) {
        // All channels share these parameters; only the balance channel adds the password.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("payType", payway);
        params.put("redMoney", payMoney);
        params.put("redType","2");
        params.put("redNum", "1");
        if ("4".equals(payway)) {
            params.put("payWord", payPassword);
        }

        //弹出进度条
        ProgressDialogUtil.showProgressDialog(mContext, "正在请求支付...", true);
        // Alipay gets an order number, then starts the SDK payment with this activity's handler,
        // whose reply is handled as SDK_PAY_FLAG.
        if ("2".equals(payway)) {
            new BaseTaskCall<OrderNumModel>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getEnevlopeOrderNums(params)).handleResponse(new ResponseListener<OrderNumModel>() {
                @Override
                public void onSuccess(OrderNumModel orderNumModel) {
                    // orderNumModel is dereferenced without a null check here, unlike the WeChat
                    // and UnionPay branches.
                    orderNo = orderNumModel.getOrderNum();
                    if (NotNull.isNotNull(orderNo)) {
                        PayRequest.pay(mContext, handler, "发红包", "发红包", payMoney, orderNo);
                    }
                }

                @Override
                public void onFail() {
                }
            });
        } else if ("1".equals(payway)) {
            // WeChat stores the order number and sets Config.enevlope to "1" before launching the
            // payment; the broadcast receiver later clears that value.
            new BaseTaskCall<WechatPayBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getEnevlopeOrderNums2(params)).handleResponse(new ResponseListener<WechatPayBean>() {
                @Override
                public void onSuccess(WechatPayBean wechatPayBean) {
                    if (NotNull.isNotNull(wechatPayBean)) {
                        orderNo = wechatPayBean.getOrderNum();
                        Config.enevlope = "1";
                        WechatPay.genPayReq(mContext, wechatPayBean);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        } else if ("3".equals(payway)) {
            // UnionPay stores the order number, sets Config.enevlope to "2" and starts payment
            // with the trade number returned by the server.
            new BaseTaskCall<UnionPayBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getEnevlopeOrderNums3(params)).handleResponse(new ResponseListener<UnionPayBean>() {
                @Override
                public void onSuccess(UnionPayBean payBean) {
                    if (NotNull.isNotNull(payBean)) {
                        orderNo = payBean.getOrderNum();
                        Config.enevlope = "2";
                        String tn = payBean.getTradeNum();
                        UnionPayUtil.pay(ChatSendRedEnvelopeActivity.this,tn,"00");
                    }
                }

                @Override
                public void onFail() {

                }

            });
        }else if ("4".equals(payway)){
            // Balance payment uses the same order endpoint as Alipay but includes payWord. A
            // non-empty order number means payment is done, so the envelope is sent right away
            // without any SDK step.
            new BaseTaskCall<OrderNumModel>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getEnevlopeOrderNums(params)).handleResponse(new ResponseListener<OrderNumModel>() {
                @Override
                public void onSuccess(OrderNumModel orderNumModel) {
                    orderNo = orderNumModel.getOrderNum();
                    if (NotNull.isNotNull(orderNo)) {
                        CustomAlertDialog.dismissDialog();
                        requestSendEnevlope();
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
    }


    //支付完成后的广播回调，随后发红包
    class EnevlopeBraocast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the Config.enevlope marker before sending, then creates the envelope using
            // the orderNo saved by requestPay.
            if ("enevlope_pay_callback".equals(intent.getAction())) {
                Config.enevlope = null;
                requestSendEnevlope();
            }
        }

    }
}
