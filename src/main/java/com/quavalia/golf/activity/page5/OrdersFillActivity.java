/*
 * Runs the order-entry screen for a package booking and then starts payment. init reads a
 * PackageDetailsBean from the intent, builds the list of price labels and seeds the arrival date
 * and prices. UpdateData and setData then redraw the price label, points and total, and enable or
 * disable the wallet option against the balance. Plus and minus buttons, the package-type dialog
 * and the date-picker result all change shared fields such as nums, dfcNum, singerPrice,
 * totalPrice and priceType, and then recompute the total. Pressing pay sends a wallet order
 * through a password dialog and a handler message, or sends the other methods through
 * requestOrderNo and the chosen SDK. Results come back through handleMessage or onActivityResult
 * and end in requestForPaySuccess.
 */
package com.quavalia.golf.activity.page5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.AddPlayerNameActivity;
import com.quavalia.golf.activity.page1.DateSelectActivity;
import com.quavalia.golf.activity.page1.PaySuccessInfoActivity;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.PackageDetailsBean;
import com.quavalia.golf.bean.UnionPayBean;
import com.quavalia.golf.dialog.PackageTypeSelectDialog;
import com.quavalia.golf.dialog.PayPasswordDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.unionpay.UnionPayUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 描述：填写订单信息
 */

public class OrdersFillActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.order_fill_txt_name)
    TextView packageName;
    @Bind(R.id.package_type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.order_fill_txt_type)
    TextView packageType;
    @Bind(R.id.package_time_layout)
    RelativeLayout timeLayout;
    @Bind(R.id.order_fill_txt_arrival_time)
    TextView arrival_time;
    @Bind(R.id.edit_order_text_ballpark_palyer_nums)
    TextView palyerNums;
    @Bind(R.id.edit_text_nums)
    TextView textPlayNums;
    @Bind(R.id.edit_btn_reduce_nums)
    Button btnReduce;
    @Bind(R.id.edit_btn_add_nums)
    Button btnAdd;
    @Bind(R.id.edit_order_text_ballpark_dfc_money)
    TextView textDFCPrice;
    @Bind(R.id.edit_dfc_nums)
    TextView textDFCNums;
    @Bind(R.id.edit_btn_dfc_reduce_nums)
    Button btnDFCReduce;
    @Bind(R.id.edit_btn_dfc_add_nums)
    Button btnDFCAdd;
    @Bind(R.id.order_fill_txt_phone)
    TextView phone_number;
    @Bind(R.id.item_play_name)
    CustomItemLayout itemPlayerName;
    @Bind(R.id.edit_remark)
    EditText editTextRemak;
    @Bind(R.id.pay_radioGroup_payway)
    RadioGroup rGroup;
    @Bind(R.id.pay_radioBtn_aliPay)
    RadioButton rbAlipay;
    @Bind(R.id.pay_radioBtn_weixin)
    RadioButton rbWeixin;
    @Bind(R.id.pay_radioBtn_unionPay)
    RadioButton rbUnionPay;
    @Bind(R.id.pay_radioBtn_account)
    RadioButton rbAccount;
    @Bind(R.id.order_pay_txt_price)
    TextView txtPrice;
    @Bind(R.id.dialog_ballpark_book_score)
    TextView txtScore;
    @Bind(R.id.order_ballpark_btn_goto_pay)
    Button btnPay;
    /**
     * Currently shown price label in the form "name ¥value", always taken from dateList.
     * UpdateData needs text on both sides of the ¥.
     */
    private String priceType;
    /**
     * Radio ID checked in the payment group. It starts on the Alipay button so that it matches
     * payway's default "2".
     */
    private int currentId = R.id.pay_radioBtn_aliPay;
    private PackageDetailsBean detailBean;
    /**
     * Assigned nowhere in this class. The order requests use detailBean.getId() instead.
     */
    private String Id;
    /**
     * Price labels: index 0 weekday, index 1 holiday, and an optional index 2 that uses the
     * CPriDesc text with the weekday price. The index-based lookups in onActivityResult depend on
     * this order.
     */
    private ArrayList<String> dateList;
    /**
     * Arrival date string sent as arriveTime, set by init or by the date picker result.
     */
    private String date;
    /**
     * Payment code sent as payType: "2" Alipay, "1" WeChat, "3" UnionPay, "4" wallet, as set by
     * the radio listener.
     */
    private String payway = "2";
    private int integral;
    /**
     * Comma-joined player names from AddPlayerNameActivity. While it is null, the pay button only
     * shows a toast.
     */
    private String playerName;
    /**
     * Server order number. It is set before an Alipay or UnionPay payment and before leaving after
     * a wallet payment, and it is reused by requestForPaySuccess.
     */
    private String orderNo;
    private String payPassword;
    private final int REQUEST_CODE_PLAYER_NAME = 3;
    /**
     * Holds a unit price just before UpdateData runs, and the order total afterwards.
     */
    private double totalPrice = 0;
    private int dfcNum = 0;
    /**
     * Player count. The minus button is disabled at 1 or below, so clicks keep it from falling
     * under 1.
     */
    private int nums = 1;
    /**
     * Per-person supplement parsed from getDfcNum, added once for each dfcNum.
     */
    private double dfcPrice = 0;
    /**
     * Per-player unit price, copied from totalPrice in setData before the total is recomputed.
     */
    private double singerPrice = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fill_orders;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    /**
     * Each step depends on detailBean being present. Without the bundle or the bean the form keeps
     * its empty views and the default prices of zero.
     */
    private void init() {
        Bundle mBundle = getIntent().getExtras();

        if (NotNull.isNotNull(mBundle)) {
            detailBean = (PackageDetailsBean) mBundle
                    .getSerializable("serializable_model");
        }
        if (NotNull.isNotNull(detailBean)) {
            packageName.setText(detailBean.getComboName());
            if (detailBean.getDfcNum() != null) {
                dfcPrice = Double.parseDouble(detailBean.getDfcNum());
                textDFCPrice.setText("单房差（每位+" + dfcPrice + "元)");
            }

            phone_number.setText(App.sp.getString(
                    "mobilePhone", ""));
            // Example: if comeTime parses to a moment earlier than this time tomorrow, for
            // instance today's date, the date becomes tomorrow formatted yyyy-MM-dd. Otherwise the
            // comeTime date is used.
            if (NotNull.isNotNull(detailBean.getComeTime())) {
                date = Tools.getDateToString(Tools.getStringToDate(detailBean
                        .getComeTime()));
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.add(Calendar.DATE, 1); // 增加一天
                if (Tools.getStringToDate(detailBean.getComeTime()).compareTo(
                        mCalendar.getTime()) < 0) {
                    // 到达日期早于明天时改为明天
                    date = dateFormat.format(mCalendar.getTime());
                }
            }
            // The holiday price seeds both the unit and the total, which matches the default
            // priceType of dateList index 1.
            if (NotNull.isNotNull(detailBean.getHPrice())) {
                totalPrice = Double.parseDouble(detailBean.getHPrice());
                singerPrice = totalPrice;
            }
            if (NotNull.isNotNull(detailBean.getGetIntegral())) {
                integral = detailBean.getGetIntegral();
            }

            dateList = new ArrayList<>();
            dateList.add("平日 ¥" + detailBean.getWPrice());
            dateList.add("假日 ¥" + detailBean.getHPrice());

            // The third label is added only when the weekday price is non-null, is not the text
            // "null", and is not blank.
            if (detailBean.getWPrice() != null //
                    && !"null".equals(detailBean.getWPrice()) //
                    && detailBean.getWPrice().trim().length() > 0) {
                dateList.add(detailBean.getCPriDesc() + " ¥"
                        + detailBean.getWPrice());
            }

            // Starts on the holiday label. UpdateData then splits it and runs setData, which with
            // nums 1 and dfcNum 0 leaves the total equal to the holiday price.
            priceType = dateList.get(1);

            UpdateData();

        }
    }

    @Override
    public void bindBtnEvent() {
        btnPay.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        itemPlayerName.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnDFCAdd.setOnClickListener(this);
        btnDFCReduce.setOnClickListener(this);
        // The group is checked before the listener is attached, so this first check does not run
        // the listener and payway keeps its default.
        rGroup.check(currentId);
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
                currentId = checkedId;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_btn_reduce_nums: {
                addOrSub(R.id.edit_btn_reduce_nums);
                break;
            }
            case R.id.edit_btn_add_nums: {
                addOrSub(R.id.edit_btn_add_nums);
                break;
            }
            case R.id.item_play_name: {
                startActivityForResult(new Intent(this,
                        AddPlayerNameActivity.class), REQUEST_CODE_PLAYER_NAME);
                break;
            }
            case R.id.package_type_layout: {
                PackageTypeSelectDialog dialog = new PackageTypeSelectDialog(
                        mContext, handler, dateList);
                dialog.showPickDialog();
                break;
            }
            case R.id.package_time_layout: {
                Tools.changeActivityForResult(this, DateSelectActivity.class, null, 2);
                break;
            }
            case R.id.order_fill_txt_arrival_time: {
                Tools.changeActivityForResult(this, DateSelectActivity.class, null, 2);
                break;
            }
            case R.id.edit_btn_dfc_reduce_nums: {
                addOrSubDFC(R.id.edit_btn_dfc_reduce_nums);
                break;
            }
            case R.id.edit_btn_dfc_add_nums: {
                addOrSubDFC(R.id.edit_btn_dfc_add_nums);
                break;
            }
            case R.id.order_ballpark_btn_goto_pay: {
                // A player name is required before payment. The wallet path asks for a password
                // first, and the result arrives as message 600, while every other payway goes
                // straight to requestOrderNo.
                if (playerName != null) {
                    if ("4".equals(payway)) {
                        PayPasswordDialog dialog = new PayPasswordDialog(
                                mContext, handler, detailBean.getComboName(),
                                Tools.formatPriceStr(totalPrice));
                        dialog.showDialog();
                    } else {
                        requestOrderNo();
                    }

                } else {
                    ToastUtil.showShortToast(mContext, "请填写打球人姓名");
                }
                break;
            }
        }
    }

    /**
     * Changes the player count by one and disables the minus button once the count reaches 1. It
     * then recomputes the total: with singerPrice 500, nums 2, dfcPrice 100 and dfcNum 1, the
     * total is 500*2 + 100*1 = 1100. The wallet option is disabled, with a low-balance label, when
     * the parsed getMoney balance is below that total.
     */
    public void addOrSub(int id) {
        switch (id) {
            case R.id.edit_btn_reduce_nums: {
                nums--;
                if (nums > 1) {
                    btnReduce.setClickable(true);
                    btnReduce.setEnabled(true);
                } else {
                    btnReduce.setClickable(false);
                    btnReduce.setEnabled(false);
                }
                break;
            }
            case R.id.edit_btn_add_nums: {
                nums++;
                if (nums > 1) {
                    btnReduce.setClickable(true);
                    btnReduce.setEnabled(true);
                } else {
                    btnReduce.setClickable(false);
                    btnReduce.setEnabled(false);
                }
                break;
            }
            default: {
                break;
            }
        }
        textPlayNums.setText("" + nums);
        totalPrice = singerPrice * nums + dfcPrice * dfcNum;
        txtPrice.setText("¥" + totalPrice);
        double balance = Double.parseDouble(detailBean.getMoney());
        if (balance < totalPrice) {
            rbAccount.setEnabled(false);
            rbAccount.setText("钱包支付  (余额不足)");
        } else {
            rbAccount.setEnabled(true);
            rbAccount.setText("钱包支付");
        }
    }

    /**
     * Same as addOrSub for the supplement count, except the minus button stays enabled only while
     * dfcNum is above 0, so the count does not go negative through clicks.
     */
    public void addOrSubDFC(int id) {
        switch (id) {
            case R.id.edit_btn_dfc_reduce_nums: {
                dfcNum--;
                if (dfcNum > 0) {
                    btnDFCReduce.setClickable(true);
                    btnDFCReduce.setEnabled(true);
                } else {
                    btnDFCReduce.setClickable(false);
                    btnDFCReduce.setEnabled(false);
                }
                break;
            }
            case R.id.edit_btn_dfc_add_nums: {
                dfcNum++;
                if (dfcNum > 0) {
                    btnDFCReduce.setClickable(true);
                    btnDFCReduce.setEnabled(true);
                } else {
                    btnDFCReduce.setClickable(false);
                    btnDFCReduce.setEnabled(false);
                }
                break;
            }
            default: {
                break;
            }
        }
        textDFCNums.setText("" + dfcNum);
        totalPrice = singerPrice * nums + dfcPrice * dfcNum;
        txtPrice.setText("¥" + totalPrice);
        double balance = Double.parseDouble(detailBean.getMoney());
        if (balance < totalPrice) {
            rbAccount.setEnabled(false);
            rbAccount.setText("钱包支付  (余额不足)");
        } else {
            rbAccount.setEnabled(true);
            rbAccount.setText("钱包支付");
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Receives the Alipay result, the type-dialog choice (44) and the wallet password (600).
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    requestForPaySuccess(payway, orderNo);
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                break;
            }
            case SDK_CHECK_FLAG: {
                Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            // obj is the picked label and arg1 picks the price: 1 means the holiday price, and 0
            // or any other value means the weekday price. totalPrice gets the unit price only, and
            // UpdateData turns it into the full total.
            case 44: {
                priceType = msg.obj.toString();
                if (msg.arg1 == 0) {
                    integral = detailBean.getGetIntegral();
                    totalPrice = Double.parseDouble(detailBean.getWPrice());
                } else if (msg.arg1 == 1) {
                    integral = detailBean.getGetIntegral();
                    totalPrice = Double.parseDouble(detailBean.getHPrice());
                } else {
                    integral = detailBean.getGetIntegral();
                    totalPrice = Double.parseDouble(detailBean.getWPrice());
                }
                UpdateData();
                break;
            }
            // An empty password does nothing. Otherwise the wallet order is sent after a
            // one-second delay, and only if detailBean is still set.
            case 600: { // 钱包支付余额密码
                payPassword = msg.obj.toString();
                if (NotNull.isNotNull(payPassword)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (NotNull.isNotNull(detailBean)) {
                                requestWalletPay();
                            }
                        }
                    }, 1000);
                }
                break;
            }
            default: {
                break;
            }
        }
        // Runs for every message, which closes the progress dialog that requestOrderNo opened.
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    /**
     * 订单支付成功返回通知
     *
     * @param payType (1:微信，2：支付宝)
     * @param orderNum
     */
    public void requestForPaySuccess(String payType, String orderNum) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("appUserId",
                App.sp.getString("userId", ""));
        param.put("payType", payType);
        param.put("orderNum", orderNum);
        param.put("type", "2");
        BaseTaskCall<?> task = new BaseTaskCall<>(
                this, ServiceFactory.createServiceFrom(RequestApiService.class)
                .paySuccessResultNotify(param));
        task.handleResponse(new BaseTaskCall.ResponseListener() {

            @Override
            public void onSuccess(Object obj) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderNo);
                Tools.changeActivity(mContext, PaySuccessInfoActivity.class,
                        bundle);
                finish();
            }

            @Override
            public void onFail() {
            }
        });

    }

    /**
     * 钱包支付下单
     */
    private void requestWalletPay() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("publicId", detailBean.getId());
        param.put("arriveTime", date);
        param.put("phone",
                App.sp.getString("mobilePhone", ""));
        param.put("payWord", payPassword);
        param.put("orderAddress", Tools.getLocalCity());
        if (NotNull.isNotNull(totalPrice)) {
            param.put("actuallyMoney", Tools.formatPriceStr(totalPrice));
        }
        param.put("appUserId",
                App.sp.getString("userId", ""));
        if (NotNull.isNotNull(editTextRemak.getText().toString())) {
            param.put("remark", editTextRemak.getText().toString());
        }
        param.put("playName", playerName);
        param.put("playBallNum", nums + "");
        param.put("dfcNum", dfcNum + "");

        BaseTaskCall<OrderNumModel> task = new BaseTaskCall<OrderNumModel>(
                this, ServiceFactory.createServiceFrom(RequestApiService.class)
                .payOrderPackageWallet(param));
        task.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

            @Override
            public void onSuccess(OrderNumModel orderNumModel) {
                // The result screen opens only when the response carries an order number.
                // Otherwise the user stays on the form.
                orderNo = orderNumModel.getOrderNum();
                if (NotNull.isNotNull(orderNo)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderNo);
                    Tools.changeActivity(mContext,
                            PaySuccessInfoActivity.class, bundle);
                    finish();
                }

            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 请求订单号
     */
    private void requestOrderNo() {
        ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("publicId", detailBean.getId());
        param.put("arriveTime", date);
        param.put("orderAddress", Tools.getLocalCity());
        param.put("phone",
                App.sp.getString("mobilePhone", ""));
        param.put("payType", payway);
        param.put("actuallyMoney", Tools.formatPriceStr(totalPrice));
        param.put("appUserId",
                App.sp.getString("userId", ""));
        if (NotNull.isNotNull(editTextRemak.getText().toString())) {
            param.put("remark", editTextRemak.getText().toString());
        }
        param.put("playName", playerName);
        param.put("playBallNum", nums + "");
        param.put("dfcNum", dfcNum + "");

        if ("2".equals(payway)) {
            BaseTaskCall<OrderNumModel> task = new BaseTaskCall<OrderNumModel>(
                    this, ServiceFactory.createServiceFrom(
                    RequestApiService.class).payOrderPackage(param));
            task.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

                @Override
                public void onSuccess(OrderNumModel orderNumModel) {
                    orderNo = orderNumModel.getOrderNum();
                    if (NotNull.isNotNull(orderNo)) {
                        // The handler is passed on. handleMessage's SDK_PAY_FLAG case reads the
                        // result string and calls requestForPaySuccess on code 9000.
                        PayRequest.pay(mContext, handler, "套餐下单", detailBean
                                .getComboName() + "预订下单", Tools.formatPriceStr(totalPrice),
                                orderNo);
                    }

                }

                @Override
                public void onFail() {
                }
            });

        } else if ("1".equals(payway)) {
            BaseTaskCall<WechatPayBean> task1 = new BaseTaskCall<WechatPayBean>(
                    this, ServiceFactory.createServiceFrom(
                    RequestApiService.class).payOrderPackage2(param));
            task1.handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {

                @Override
                public void onSuccess(WechatPayBean wechatPayBean) {
                    if (NotNull.isNotNull(wechatPayBean)) {
                        WechatPay.genPayReq(mContext, wechatPayBean);
                    }

                }

                @Override
                public void onFail() {
                }
            });
        } else if ("3".equals(payway)) {
            BaseTaskCall<UnionPayBean> task2 = new BaseTaskCall<UnionPayBean>(
                    this, ServiceFactory.createServiceFrom(
                    RequestApiService.class).payOrderPackage3(param));
            task2.handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {

                @Override
                public void onSuccess(UnionPayBean payBean) {
                    if (NotNull.isNotNull(payBean)) {
                        // orderNo is stored before launching the payment because the UnionPay
                        // result comes back later in onActivityResult, which reports it with
                        // requestForPaySuccess.
                        orderNo = payBean.getOrderNum();
                        String tn = payBean.getTradeNum();
                        UnionPayUtil.pay(OrdersFillActivity.this, tn, "00");
                    }

                }

                @Override
                public void onFail() {
                }
            });

        }

    }

    /**
     * Precondition: totalPrice holds the unit price. It is moved into singerPrice, and the total
     * is rebuilt from the counts, so calling this twice without resetting totalPrice would
     * multiply an already-multiplied value.
     */
    private void setData() {
        String arrivalText = date + " ("
                + Tools.getWeekString(Tools.getStringToDate(date)) + ")";
        arrival_time.setText(arrivalText);
        double balance = Double.parseDouble(detailBean.getMoney());
        // The 3 and length-3 bounds skip "(赠送" and "积分)", so only the number is colored. For
        // example, integral 50 gives "(赠送50积分)", which has length 8, and the span from 3 to 5
        // covers "50".
        if (NotNull.isNotNull(integral)) {
            String strScore = "(赠送" + integral + "积分)";
            txtScore.setText(Tools.getColorText(mContext, strScore,
                    R.color.org_yellow, 3, strScore.length() - 3));

        }
        singerPrice = totalPrice;
        totalPrice = singerPrice * nums + dfcPrice * dfcNum;
        txtPrice.setText("¥" + totalPrice);
        if (balance < totalPrice) {
            rbAccount.setEnabled(false);
            rbAccount.setText("钱包支付  (余额不足)");
        } else {
            rbAccount.setEnabled(true);
            rbAccount.setText("钱包支付");
        }
    }

    /**
     * Splits the label on ¥ and colors the part from the ¥ onward. For example, "平日 ¥680" gives
     * the name "平日 " and a span from 3 to 7 over "¥680". A label with nothing after the ¥ has no
     * index 1 and throws.
     */
    private void UpdateData() {
        String priceName = priceType.split("¥")[0];
        String priceValue = priceType.split("¥")[1];
        String priceText = priceName + "¥" + priceValue;
        Tools.setColorText(mContext, priceText, R.color.org_yellow,
                priceName.length(), priceText.length(), packageType);
        setData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("pay_result")) {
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

            }
        }
        if (resultCode == 300) {
            if (data != null) {
                int month = data.getExtras().getInt("month");
                int day = data.getExtras().getInt("date");
                int year = data.getExtras().getInt("year");
                if (NotNull.isNotNull(month) && NotNull.isNotNull(day)) {
                    // The parts are joined without zero padding, so month 3 and day 5 end in
                    // "-3-5".
                    date = year + "-" + month + "-" + day;
                    // 判断选择的日期是平日还是假日
                    if (Tools.getWeekOfDate(Tools.getStringToDate(date)) == 0
                            || Tools
                            .getWeekOfDate(Tools.getStringToDate(date)) == 6) {
                        priceType = dateList.get(1);
                        integral = detailBean.getGetIntegral();
                        totalPrice = Double.parseDouble(detailBean.getHPrice());
                    } else {
                        priceType = dateList.get(0);
                        integral = detailBean.getGetIntegral();
                        totalPrice = Double.parseDouble(detailBean.getWPrice());
                    }
                    UpdateData();
                }

            }
        }
        // 返回结果;
        if (requestCode == REQUEST_CODE_PLAYER_NAME
                && resultCode == RESULT_OK) {
            if (data != null) {
                // Each returned name is appended after a comma, so "A" followed by "B" becomes
                // "A,B". The row shows the whole list.
                if (playerName != null) {
                    playerName = playerName + ","
                            + data.getStringExtra("playerName");
                    itemPlayerName.setRightText(playerName);
                } else {
                    playerName = data.getStringExtra("playerName");
                    itemPlayerName.setRightText(playerName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
