/*
 * Renews a membership card's annual fee through one of four channels. initActivity shows the fee
 * of the card passed in the extras, and the radio group keeps payway in step with the chosen
 * channel. The pay button either opens a password dialog for wallet pay or asks the server for an
 * order. Alipay, WeChat and UnionPay orders store orderNo and hand off to the channel SDK, whose
 * outcome returns as a handler message, a broadcast or an activity result respectively. Each of
 * those success routes calls requestForPaySuccess, which reports payway and orderNo and closes the
 * screen.
 */
package com.quavalia.golf.activity.page5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.BroadcastFilters;
import com.quavalia.golf.bean.MemberShipVipCardModel;
import com.quavalia.golf.bean.PayInfoModel;
import com.quavalia.golf.bean.UnionPayBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.dialog.PayPasswordDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.unionpay.UnionPayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.HashMap;

/**
 * description: 会籍年费续费界面
 */

public class ContinuePayActivity extends BaseActivity {

    /**
     * The what value that handleMessage treats as an Alipay result; its obj must be the raw result
     * string that PayResult parses.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Order number the server returns for an Alipay, WeChat or UnionPay order. It is written in
     * requestOrderNo's success callbacks and read when the success report is sent, so it must be
     * set before the channel's result arrives.
     */
    private String orderNo;
    /**
     * Password delivered by message 600 from the wallet dialog, sent as payword by
     * requestWalletPay.
     */
    private String payPassword;
    // 支付方式：1 微信，2 支付宝，3 银联，4 钱包
    private String payway = "2";
    /**
     * Card being renewed; it supplies the cardId and the annual fee used as rechargeMoney. It is
     * set only when the launching intent has extras.
     */
    private MemberShipVipCardModel membershipModel;
    @Bind(R.id.pay_radioGroup_payway)
    RadioGroup rGroup;
    @Bind(R.id.pay_money)
    TextView txtMoney;
    @Bind(R.id.btn_goto_pay)
    Button btnPay;
    private PayInfoModel infoModel;
    /**
     * Registered only on the WeChat route, and unregistered when a new WeChat order replaces it or
     * in onDestroy.
     */
    EnevlopeBraocast receiver;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_continue_pay;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The model must be stored under the key "serializable_model"; the fee is shown as it is
        // after a ¥ sign, so a fee of 3000 displays as ¥3000.
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            membershipModel = (MemberShipVipCardModel) (bundle
                    .getSerializable("serializable_model"));
            txtMoney.setText("¥" + membershipModel.getAnnualFee());
        }

    }

    @Override
    public void bindBtnEvent() {
        // Maps each pay-way radio id to its code; a checked id outside the four cases leaves
        // payway unchanged.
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
                }
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wallet pay creates no order first. The dialog gets this activity's handler, and
                // the entered password comes back as message 600, which triggers requestWalletPay.
                if ("4".equals(payway)) {
                    PayPasswordDialog dialog =
                            new PayPasswordDialog(mContext, handler, "会籍年费续费", membershipModel.getAnnualFee());
                    dialog.showDialog();
                } else {
                    requestOrderNo();
                }
            }
        });

    }

    /**
     * 消息反馈处理
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((String) msg.obj);

                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();

                // "9000" is treated as paid and reported to the server, "8000" as still pending with
                // the screen kept open, and anything else as failed.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    requestForPaySuccess(payway, orderNo);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果确认中
                    Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 支付失败
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case SDK_CHECK_FLAG: {
                Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            // 支付密码输入完成
            case 600:
                // Only a password that passes NotNull.isNotNull leads to a wallet request.
                payPassword = msg.obj.toString();

                if (NotNull.isNotNull(payPassword)) {
                    // requestWalletPay runs 500 ms later on a new Handler for this thread's
                    // looper, after this method has already dismissed the progress dialog; it then
                    // shows its own.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestWalletPay();
                        }
                    }, 500);
                }
                break;
        }
        // Runs for every message, so the progress dialog shown by requestOrderNo closes when the
        // Alipay result arrives, whether that result is success or failure.
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    /**
     * description: 钱包支付
     */
    private void requestWalletPay() {
        // Pays from the wallet in one call: the cardId, the dialog password, the fee and the saved
        // user id (an empty string if none is stored) go to payOrderMemberShipWallet. Success
        // shows a toast and closes the screen; a failure does nothing more here.
        ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);
        HashMap<String, String> param = new HashMap<>();
        param.put("cardId", membershipModel.getCardId());
        param.put("payword", payPassword);
        param.put("rechargeMoney", membershipModel.getAnnualFee());
        param.put("appUserId", App.sp.getString("userId", ""));

        new BaseTaskCall<>(
                this,
                ServiceFactory.createServiceFrom(RequestApiService.class).payOrderMemberShipWallet(param))
                .handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
            @Override
            public void onSuccess(OrderNumModel orderNumModel) {
                ToastUtil.showLong(mContext, "支付成功");
                finish();
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * 订单生成请求
     */
    private void requestOrderNo() {
        // All three channels share these parameters, and the payway code picks the endpoint and
        // the response type. Code "4" never reaches here because the click handler sends it to the
        // password dialog.
        ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);
        HashMap<String, String> param = new HashMap<>();
        param.put("cardId", membershipModel.getCardId());
        param.put("payType", payway);
        param.put("rechargeMoney", membershipModel.getAnnualFee());
        param.put("appUserId", App.sp.getString("userId", ""));

        if ("2".equals(payway)) {
            new BaseTaskCall<>(this,
                    ServiceFactory.createServiceFrom(RequestApiService.class).payOrderMemberShip(param))
                    .handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
                @Override
                public void onSuccess(OrderNumModel orderNumModel) {
                    // The order number is kept for the later success report; without one, the
                    // Alipay payment is not started.
                    orderNo = orderNumModel.getOrderNum();
                    if (NotNull.isNotNull(orderNo)) {
                        PayRequest.pay(mContext, handler, "充值", "会籍年费充值", membershipModel.getAnnualFee(), orderNo);
                    }
                }

                @Override
                public void onFail() {

                }
            });

        } else if ("1".equals(payway)) {
            // The WeChat response is taken as WechatPayBean; its orderNo is reported when WeChat's
            // broadcast arrives.
            new BaseTaskCall<>(this,
                    ServiceFactory.createServiceFrom(RequestApiService.class).payOrderMemberShip2(param))
                    .handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {
                @Override
                public void onSuccess(WechatPayBean wechatPayBean) {
                    if (NotNull.isNotNull(wechatPayBean)) {
                        orderNo = wechatPayBean.getOrderNum();
                        // Drops any earlier WeChat attempt's receiver first, so repeated taps on
                        // pay leave only one receiver reporting orderNo.
                        if (receiver != null) {
                            unregisterReceiver(receiver);
                        }
                        receiver = new EnevlopeBraocast();
                        // The permission argument limits delivery to senders holding
                        // BroadcastFilters.PERMISSION_PAY_CALLBACK. Registering before genPayReq
                        // means the receiver is already in place when the callback is sent.
                        registerReceiver(receiver, new IntentFilter("enevlope_pay_callback"),
                                BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
                        WechatPay.genPayReq(mContext, wechatPayBean);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        } else if ("3".equals(payway)) {
            new BaseTaskCall<>(this,
                    ServiceFactory.createServiceFrom(RequestApiService.class).payOrderMemberShip3(param))
                    .handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {
                @Override
                public void onSuccess(UnionPayBean payBean) {
                    if (NotNull.isNotNull(payBean)) {
                        orderNo = payBean.getOrderNum();
                        // The trade number from the order response goes to the UnionPay SDK; its
                        // outcome comes back through onActivityResult.
                        String tn = payBean.getTradeNum();
                        UnionPayUtil.pay(ContinuePayActivity.this, tn, "00");
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Reports a finished channel payment, sending the payway code as payType, the stored order
     * number, the user id and the fixed type "7". Only a successful report shows a toast and
     * closes the screen.
     */
    public void requestForPaySuccess(String payType, String orderNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUserId", App.sp.getString("userId", ""));
        param.put("payType", payType);
        param.put("orderNum", orderNum);
        param.put("type", "7");

        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
                        .paySuccessResultNotify(param))
                .handleResponse(new BaseTaskCall.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.showShortToast(mContext, "支付成功");
                ContinuePayActivity.this.finish();
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Handles the WeChat callback action by clearing Config.enevlope and then reporting the stored
     * orderNo with the current payway.
     */
    class EnevlopeBraocast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("enevlope_pay_callback".equals(action)) {
                Config.enevlope = null;
                requestForPaySuccess(payway, orderNo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to UnionPayUtil.payResult without checking requestCode or
        // resultCode, and only its success callback reports the payment.
        UnionPayUtil.payResult(data, new UnionPayUtil.UnionResult() {
            @Override
            public void onSuccess() {
                requestForPaySuccess(payway, orderNo);
            }

            @Override
            public void onFail() {
                ToastUtil.showShortToast(mContext, "支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.showShortToast(mContext, "支付取消");
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is non-null only if a WeChat order was started, so the other routes skip
        // unregistering.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
