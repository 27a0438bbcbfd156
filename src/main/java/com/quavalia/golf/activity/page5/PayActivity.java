/*
 * Tops up the user's wallet through one of three payment channels. The radio group sets `payway`.
 * The pay button asks the server for an order through the endpoint that matches `payway`, then
 * hands the result to that channel's SDK. The Alipay outcome arrives in `handleMessage`, the
 * UnionPay outcome in `onActivityResult`, and the WeChat outcome as a broadcast to
 * `EnevlopeBraocast`. Each success path calls `requestForPaySuccess` with the shared `payway` and
 * `orderNum`, which opens `ChargeInfoActivity` once the server answers. `orderNum` is only set
 * after an order request succeeds, so success must not be reported before that.
 */
package com.quavalia.golf.activity.page5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.BroadcastFilters;
import com.quavalia.golf.bean.UnionPayBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.unionpay.UnionPayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.HashMap;

/**
 * 充值
 */
public class PayActivity extends BaseActivity{
    /**
     * Values of `msg.what` that `handleMessage` tells apart; any other value only dismisses the
     * dialog.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Bind(R.id.pay_edit_money)
    EditTextWithDel editMoney;
    @Bind(R.id.pay_radioGroup_payway)
    RadioGroup rGroup;
    @Bind(R.id.pay_radioBtn_account)
    RadioButton rbAccount;
    @Bind(R.id.btn_goto_pay)
    Button btnPay;

    /**
     * Set by each successful order response and read again when success is reported; it stays null
     * until the first order succeeds.
     */
    private String orderNum;    //订单编号
    /**
     * Only the WeChat path registers it. Each new WeChat order replaces it, and it is unregistered
     * in `onDestroy`.
     */
    EnevlopeBraocast receiver;

    /**
     * Starts on Alipay to match the initial `payway` of "2"; the two must agree whenever either is
     * changed.
     */
    private int currentId = R.id.pay_radioBtn_aliPay;
    private String payway = "2";    //支付方式，1：微信；2：支付宝；3：银联

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    public void bindBtnEvent() {
        // Hiding the account option leaves only the three channels that the listener maps.
        rbAccount.setVisibility(View.GONE);
        // The check runs before the listener is attached, so it does not fire the listener;
        // `payway` already holds the matching default.
        rGroup.check(currentId);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id leaves `payway` as it was but still moves `currentId`.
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
                }
                currentId = checkedId;
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is only tested with `NotNull`; its text is sent to the server
                // unparsed.
                if (NotNull.isNotNull(editMoney.getText().toString())) {
                    requestOrderNo();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.input_recharge_money);
                }

            }
        });
    }

    /**
     * 请求服务器，生成订单
     */
    public void requestOrderNo() {
        // If `payway` matches none of the three codes, the dialog is shown but no request is made.
        ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);

        // Each branch sends the same user id, amount and `payway` to its own endpoint, which
        // returns a channel-specific response type.
        if ("2".equals(payway)) {
            new BaseTaskCall<OrderNumModel>(PayActivity.this, ServiceFactory.createServiceFrom(RequestApiService.class)
                    .walletRecharge(App.sp.getString("userId", ""), editMoney.getText().toString(), payway))
                    .handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
                        @Override
                        public void onSuccess(OrderNumModel orderNumModel) {
                            orderNum = orderNumModel.getOrderNum();
                            // With an empty order number the Alipay SDK is never started, so
                            // `handleMessage` gets no result.
                            if (NotNull.isNotNull(orderNum)) {
                                PayRequest.pay(mContext, handler, "充值", "帐户充值", editMoney.getText().toString(), orderNum);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        } else if ("1".equals(payway)) {
            new BaseTaskCall<WechatPayBean>(PayActivity.this, ServiceFactory.createServiceFrom(RequestApiService.class)
                    .walletRecharge2(App.sp.getString("userId", ""), editMoney.getText().toString(), payway))
                    .handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {
                        @Override
                        public void onSuccess(WechatPayBean wechatPayBean) {
                            if (NotNull.isNotNull(wechatPayBean)) {
                                orderNum = wechatPayBean.getOrderNum();
                                IntentFilter filter = new IntentFilter();
                                filter.addAction("enevlope_pay_callback");
                                // Unregistering the previous receiver keeps a repeated WeChat
                                // attempt from leaving two receivers that would each report
                                // success.
                                if (receiver != null) {
                                    unregisterReceiver(receiver);
                                }
                                receiver = new EnevlopeBraocast();
                                // Registering with a permission limits which senders can deliver
                                // the callback broadcast.
                                registerReceiver(receiver, filter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
                                // The amount travels to `WechatPay.genPayReq` in the bean's type
                                // field.
                                wechatPayBean.setType(editMoney.getText().toString());
                                WechatPay.genPayReq(mContext, wechatPayBean);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        }else if ("3".equals(payway)){
            new BaseTaskCall<com.quavalia.golf.bean.UnionPayBean>(PayActivity.this, ServiceFactory.createServiceFrom(RequestApiService.class)
                    .walletRecharge3(App.sp.getString("userId", ""), editMoney.getText().toString(), payway))
                    .handleResponse(new BaseTaskCall.ResponseListener<com.quavalia.golf.bean.UnionPayBean>() {
                        @Override
                        public void onSuccess(com.quavalia.golf.bean.UnionPayBean payBean) {
                            if (NotNull.isNotNull(payBean)) {
                                orderNum = payBean.getOrderNum();
                                // The trade number from the server starts the UnionPay SDK; its
                                // result comes back through `onActivityResult`.
                                String tn = payBean.getTradeNum();
                                UnionPayUtil.pay(PayActivity.this, tn, "00");
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        }
    }

    /**
     * 充值成功：调用服务器接口
     */
    public void requestForPaySuccess(String payType, String orderNum) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("appUserId", App.sp.getString("userId", ""));
        // `payType` reuses the same codes as `payway`, which is what every caller passes.
        param.put("payType", payType);//	 String	1微信,2支付宝 ,3银联
        param.put("orderNum", orderNum);
        ProgressDialogUtil.showProgressDialog(mContext, "加载中...", true);
        new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).paySuccessResultNotify(param))
                .handleResponse(new BaseTaskCall.ResponseListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The entered amount is passed as "money". Calling `finish` removes this
                        // screen so Back does not return to a completed recharge.
                        Intent intent = new Intent();
                        intent.putExtra("money", editMoney.getText().toString());
                        intent.setClass(PayActivity.this, ChargeInfoActivity.class);
                        mContext.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

    @Override
    public boolean handleMessage(Message msg) {
        // `msg.obj` is the raw Alipay result string that `PayResult` splits into status and info.
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((String) msg.obj);

                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    requestForPaySuccess(payway, orderNum);
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // For this pending status the server is not notified, so no
                        // `ChargeInfoActivity` is opened from this path.
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case SDK_CHECK_FLAG: {
                // Shows whatever `msg.obj` holds, concatenated as text.
                Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
        // Runs for every message, including unknown ones, closing the dialog opened by
        // `requestOrderNo` or `requestForPaySuccess`.
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying "pay_result" are treated as UnionPay outcomes; other activity
        // results go straight to `super`.
        if(data != null && data.getExtras() != null && data.getExtras().containsKey("pay_result")) {
            UnionPayUtil.payResult(data, new UnionPayUtil.UnionResult() {
                @Override
                public void onSuccess() {
                    //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    requestForPaySuccess(payway, orderNum);
                }

                @Override
                public void onFail() {
                    ToastUtil.showShortToast(mContext,"支付失败");
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToast(mContext,"支付取消");
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class EnevlopeBraocast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because the filter is built in code and this guard keeps
            // other actions out.
            if ("enevlope_pay_callback".equals(intent.getAction())) {
                // Clearing `Config.enevlope` before reporting means a later broadcast finds it
                // null.
                Config.enevlope = null;
                requestForPaySuccess(payway, orderNum);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `receiver` stays null when no WeChat order succeeded, so unregistering is skipped in
        // that case.
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
