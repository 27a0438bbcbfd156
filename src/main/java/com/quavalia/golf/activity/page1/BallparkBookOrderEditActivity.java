/*
 * Collects booking details for one ballpark slot, prices the order and pays for it through Alipay,
 * WeChat, UnionPay or the in-app wallet. initActivity reads the ballpark id, type and date from
 * the launching Intent, and defaultRequest fetches a PayInfoModel that setData renders. Changing
 * the player count calls defaultRequest again, while the points switch recalculates totalPrice
 * locally. Paying first needs a player name; the wallet path then goes through a password dialog
 * and handleMessage, and the other paths create an order and launch the matching SDK. Every
 * success path ends in PaySuccessInfoActivity with the orderNo field and finishes this screen.
 */
package com.quavalia.golf.activity.page1;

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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.BroadcastFilters;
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
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 完善订单信息
 */
public class BallparkBookOrderEditActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Message code handled in handleMessage as the Alipay result; its msg.obj string is parsed by
   * PayResult.
   */
  private static final int SDK_PAY_FLAG = 1;

  /**
   * Message code handled in handleMessage by showing msg.obj in a toast.
   */
  private static final int SDK_CHECK_FLAG = 2;

  /**
   * 球场名称
   */
  @Bind (R.id.edit_order_text_ballpark_name)
  TextView textBallParkName;
  /**
   * 球场时间
   */
  @Bind (R.id.edit_order_text_ballpark_date)
  TextView textDate;
  /**
   * 打球人布局
   */
  @Bind (R.id.order_layout_player)
  RelativeLayout reLayoutPlayer;

  /**
   * 打球人数
   */
  @Bind (R.id.edit_text_nums)
  TextView textPlayNums;
  /**
   * 减少打球人数
   */
  @Bind (R.id.edit_btn_reduce_nums)
  Button btnReduce;
  /**
   * 增加打球人数
   */
  @Bind (R.id.edit_btn_add_nums)
  Button btnAdd;
  /**
   * Shows the mobile phone number saved in App.sp; setData fills it on each load.
   */
  @Bind (R.id.item_phone_number)
  CustomItemLayout ItemphoneNumber;
  /**
   * 添加球友姓名
   */
  @Bind (R.id.item_play_name)
  CustomItemLayout itemPlayerName;
  /**
   * 使用积分
   */
  @Bind (R.id.switch_btn)
  EaseSwitchButton switchButton;
  /**
   * 可使用积分
   */
  @Bind (R.id.text_use_integral_money)
  TextView textUseIntegralMoney;
  /**
   * 备注
   */
  @Bind (R.id.edit_remark)
  EditText editTextRemak;


  /**
   * Its checked id is mirrored into currentId and mapped to payway: Alipay "2", WeChat "1",
   * UnionPay "3", wallet "4".
   */
  @Bind (R.id.pay_radioGroup_payway)
  RadioGroup rGroup;
  @Bind (R.id.pay_radioBtn_aliPay)
  RadioButton rbAlipay;
  @Bind (R.id.pay_radioBtn_weixin)
  RadioButton rbWeixin;
  @Bind (R.id.pay_radioBtn_unionPay)
  RadioButton rbUnionPay;
  @Bind (R.id.pay_radioBtn_account)
  RadioButton rbAccount;


  /**
   * 总价格
   */
  @Bind (R.id.order_pay_txt_price)
  TextView txtPrice;
  /**
   * 总积分
   */
  @Bind (R.id.dialog_ballpark_book_score)
  TextView txtScore;
  /**
   * 支付按钮
   */
  @Bind (R.id.order_ballpark_btn_goto_pay)
  Button btnPay;

  /**
   * 需要支付的订单Id
   */
  private String orderNo;

  /**
   * Created and registered at most once, by the first successful WeChat order, and unregistered in
   * onDestroy only if it exists.
   */
  private EnevlopeBraocast payReceiver;

  //打球人数
  private int nums = 1;

  /**
   * Booking date from the Intent, sent as ballParkDate when loading and as the booking time for
   * orders whose type is not "3".
   */
  private String date;

  /**
   * Latest server response for the current player count, replaced on every defaultRequest; stays
   * null until the first load succeeds.
   */
  private PayInfoModel infoModel;

  //支付方式
  private int currentId = R.id.pay_radioBtn_aliPay;

  //请求的支付方式
  private String payway = "2";

  //支付总金额
  private double totalPrice = 0.00;

  //添加球友请求
  private final int REQUEST_CODE_PLAYER_NAME = 0x3;

  /**
   * Null until AddPlayerNameActivity returns a name; later names are appended comma-separated, and
   * the pay button stays blocked while it is null.
   */
  private String playerName;

  //球场id
  private String ballparkId;
  /**
   * Order type from the Intent; "3" selects separate order and wallet endpoints that send publicId
   * instead of id and date.
   */
  private String type = "1";


  /**
   * "1" while the points switch is on and "0" otherwise, sent with every order request.
   */
  private String useInteger = "0";


  @Override
  protected int getContentViewId() {
    return R.layout.activity_edit_order;
  }

  @Override
  public void initActivity(Bundle savedInstanceState) {
    // Without extras, ballparkId and date stay null and type keeps its default "1".
    Bundle bundle = getIntent().getExtras();
    if (NotNull.isNotNull(bundle)) {
      ballparkId = bundle.getString("ballpark_id");
      type = bundle.getString("type");
      date = bundle.getString("date");
    }
  }

  @Override
  public void defaultRequest() {
    // Loads price data for the current nums, so changing the player count reprices the order.
    ProgressDialogUtil.showProgressDialog(mContext, "正在努力加载...", true);
    HashMap<String, String> param = new HashMap<>();
    param.put("ballParkDate", date);
    param.put("id", ballparkId);
    param.put("num", nums + "");
    param.put("type", type);
    param.put("appUserId", App.sp.getString("userId", ""));

    RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);

    BaseTaskCall<PayInfoModel> taskCall = new BaseTaskCall<>(this,
        apiService.getOrderEditMessage(param));
    // A null response is ignored, keeping the previous infoModel and the view as it was.
    taskCall.handleResponse(new BaseTaskCall.ResponseListener<PayInfoModel>() {
      @Override
      public void onSuccess(PayInfoModel payInfoModel) {
        if (NotNull.isNotNull(payInfoModel)) {
          infoModel = payInfoModel;
          setData();
        }
      }

      @Override
      public void onFail() {
      }
    });

  }

  @Override
  public void bindBtnEvent() {
    btnAdd.setOnClickListener(this);
    btnReduce.setOnClickListener(this);
    btnPay.setOnClickListener(this);
    itemPlayerName.setOnClickListener(this);
    switchButton.setOnClickListener(this);

    //支付方式选择
    rGroup.check(currentId);
    // payway must match the checked button before paying; its defaults, "2" and the Alipay id,
    // agree, so an untouched group pays with Alipay.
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

        // Records the checked id so the group can be re-checked with currentId.
        currentId = checkedId;
      }
    });

  }


  /**
   * 钱包支付
   */
  private void requestWalletPay() {
    // Type "3" wallet orders use their own endpoint, keyed by publicId, and also send the local
    // city as orderAddress.
    if ("3".equals(type)) {
      HashMap<String, String> param = new HashMap<>();
      param.put("appUserId", App.sp.getString("userId", ""));
      param.put("publicId", ballparkId);
      param.put("actuallyMoney", totalPrice + "");
      param.put("phone", App.sp.getString("mobilePhone", ""));

      param.put("playBallNum", nums + "");
      // payPassword was set in handleMessage from the dialog message just before this method was
      // scheduled.
      param.put("payWord", payPassword);
      if (NotNull.isNotNull(editTextRemak.getText().toString())) {
        param.put("remark", editTextRemak.getText().toString());
      }
      param.put("useInteger", useInteger);
      param.put("playName", playerName);
      param.put("orderAddress", Tools.getLocalCity());


      RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
      BaseTaskCall<OrderNumModel> taskCall = new BaseTaskCall<>(this,
          apiService.payOrderSpecialPriceWallet(param));
      taskCall.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
        @Override
        public void onSuccess(OrderNumModel orderNumModel) {
          // The wallet endpoint completes payment itself, so a non-empty order number goes
          // straight to the success screen without calling requestForPaySuccess.
          orderNo = orderNumModel.getOrderNum();
          if (NotNull.isNotNull(orderNo)) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderNo);
            Tools.changeActivity(mContext, PaySuccessInfoActivity.class, bundle);
            finish();
          }

        }

        @Override
        public void onFail() {
        }
      });


      return;
    }

    // Other types book by id, type and date, plus the time text from infoModel, which the caller
    // checks is non-null.
    HashMap<String, String> param = new HashMap<>();
    param.put("appUserId", App.sp.getString("userId", ""));
    param.put("actuallyMoney", totalPrice + "");
    param.put("phone", App.sp.getString("mobilePhone", ""));

    param.put("playBallNum", nums + "");
    param.put("payWord", payPassword);
    param.put("id", ballparkId);
    param.put("type", type);
    param.put("ballParkDate", date);
    // Uses the time description from the last loaded response, so it reflects the latest
    // defaultRequest.
    param.put("playBallTime", infoModel.getTimeDescription());
    if (NotNull.isNotNull(editTextRemak.getText().toString())) {
      param.put("remark", editTextRemak.getText().toString());
    }
    param.put("useInteger", useInteger);
    param.put("playName", playerName);

    RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
    BaseTaskCall<OrderNumModel> taskCall = new BaseTaskCall<>(this,
        apiService.payOrderW(param));
    taskCall.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
      @Override
      public void onSuccess(OrderNumModel orderNumModel) {
        orderNo = orderNumModel.getOrderNum();
        if (NotNull.isNotNull(orderNo)) {
          Bundle bundle = new Bundle();
          bundle.putString("order_id", orderNo);
          Tools.changeActivity(mContext, PaySuccessInfoActivity.class, bundle);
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


    // Each branch first creates the order on the server and then hands the returned order data to
    // the chosen SDK; payway "4" never reaches here because onClick routes it to the password
    // dialog.
    ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);
    if ("3".equals(type)) {
      HashMap<String, String> param = new HashMap<>();
      param.put("appUserId", App.sp.getString("userId", ""));
      param.put("payType", payway);
      param.put("publicId", ballparkId);
      param.put("actuallyMoney", totalPrice + "");
      param.put("phone", App.sp.getString("mobilePhone", ""));

      param.put("playBallNum", nums + "");
      if (NotNull.isNotNull(editTextRemak.getText().toString())) {
        param.put("remark", editTextRemak.getText().toString());
      }
      param.put("useInteger", useInteger);
      param.put("playName", playerName);

      // Alipay takes the order number and the amount as a string, so a totalPrice of 170.0 is sent
      // as "170.0"; the result comes back through handler.
      if ("2".equals(payway)) { //支付宝
        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<OrderNumModel> taskCall = new BaseTaskCall<>(this,
            apiService.getSpecialOrderNum(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
          @Override
          public void onSuccess(OrderNumModel orderNumModel) {
            orderNo = orderNumModel.getOrderNum();
            if (NotNull.isNotNull(orderNo)) {
              //请求支付
              PayRequest.pay(mContext, handler, "球场下单",
                  infoModel.getBallParkName() + "-" + infoModel.getTimeDescription() + "预订下单",
                  totalPrice + "", orderNo);

            }

          }

          @Override
          public void onFail() {
          }
        });

      } else if ("1".equals(payway)) {//微信

        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<WechatPayBean> taskCall = new BaseTaskCall<>(this,
            apiService.getSpecialOrderNum2(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {
          @Override
          public void onSuccess(WechatPayBean wechatPayBean) {

            // WeChat reports completion by broadcast, so the receiver must be registered before
            // the pay request is sent or the callback would be missed.
            if (NotNull.isNotNull(wechatPayBean)) {
              orderNo = wechatPayBean.getOrderNum();
              IntentFilter filter = new IntentFilter();
              filter.addAction("enevlope_pay_callback");
              // The null check keeps a second WeChat attempt from registering the same receiver
              // twice.
              if (payReceiver == null) {
                payReceiver = new EnevlopeBraocast();
                // With this broadcast permission, only senders holding
                // BroadcastFilters.PERMISSION_PAY_CALLBACK reach the receiver.
                registerReceiver(payReceiver, filter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
              }
              //请求支付
              WechatPay.genPayReq(mContext, wechatPayBean);

            }

          }

          @Override
          public void onFail() {
          }
        });
      } else if ("3".equals(payway)) { //银联

        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<UnionPayBean> taskCall = new BaseTaskCall<>(this, apiService.getSpecialOrderNum3(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {
          @Override
          public void onSuccess(UnionPayBean payBean) {
            // UnionPay needs the trade number rather than the order number; its result returns
            // through onActivityResult.
            if (NotNull.isNotNull(payBean)) {
              orderNo = payBean.getOrderNum();
              String tn = payBean.getTradeNum();
              //请求支付银联支付
              UnionPayUtil.pay(BallparkBookOrderEditActivity.this, tn,
                  "00");
            }
          }

          @Override
          public void onFail() {
          }
        });


      }


    } else {

      // Other types send the booking date as playBallTime and include type, but otherwise build
      // the same parameters as the type "3" branch.
      HashMap<String, String> param = new HashMap<>();
      param.put("publicId", ballparkId);
      param.put("playBallNum", nums + "");
      param.put("phone", App.sp.getString("mobilePhone", ""));
      param.put("payType", payway);
      // Unlike requestWalletPay, this sends the date string rather than the time description.
      param.put("playBallTime", date);
      param.put("type", type);
      param.put("actuallyMoney", totalPrice + "");
      param.put("appUserId", App.sp.getString("userId", ""));

      if (NotNull.isNotNull(editTextRemak.getText().toString())) {
        param.put("remark", editTextRemak.getText().toString());
      }
      param.put("useInteger", useInteger);
      param.put("playName", playerName);

      if ("2".equals(payway)) { //支付宝

        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<OrderNumModel> taskCall = new BaseTaskCall<>(this,
            apiService.payOrder(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
          @Override
          public void onSuccess(OrderNumModel orderNumModel) {
            orderNo = orderNumModel.getOrderNum();
            if (NotNull.isNotNull(orderNo)) {
              //请求支付
              PayRequest.pay(mContext, handler, "球场下单",
                  infoModel.getBallParkName() + "-" + infoModel.getTimeDescription() + "预订下单",
                  totalPrice + "", orderNo);

            }

          }

          @Override
          public void onFail() {
          }
        });

      } else if ("1".equals(payway)) {//微信

        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<WechatPayBean> taskCall = new BaseTaskCall<>(this,
            apiService.payOrder2(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {
          @Override
          public void onSuccess(WechatPayBean wechatPayBean) {

            if (NotNull.isNotNull(wechatPayBean)) {
              orderNo = wechatPayBean.getOrderNum();
              IntentFilter filter = new IntentFilter();
              filter.addAction("enevlope_pay_callback");
              if (payReceiver == null) {
                payReceiver = new EnevlopeBraocast();
                registerReceiver(payReceiver, filter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
              }
              //请求支付
              WechatPay.genPayReq(mContext, wechatPayBean);

            }

          }

          @Override
          public void onFail() {
          }
        });
      } else if ("3".equals(payway)) { //银联

        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        BaseTaskCall<UnionPayBean> taskCall = new BaseTaskCall<>(this, apiService.payOrder3(param));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {
          @Override
          public void onSuccess(UnionPayBean payBean) {
            if (NotNull.isNotNull(payBean)) {
              orderNo = payBean.getOrderNum();
              String tn = payBean.getTradeNum();
              //请求支付银联支付
              UnionPayUtil.pay(BallparkBookOrderEditActivity.this, tn,
                  "00");
            }
          }

          @Override
          public void onFail() {
          }
        });
      }

    }

  }

  /**
   * 支付成功结果通知
   *
   * @param payType 支付类型
   * @param orderNum 订单号
   */
  public void requestForPaySuccess(String payType, String orderNum) {

    // Tells the server that a client-side payment finished, then opens the success screen; called
    // from the Alipay handler, the UnionPay result and the WeChat broadcast.
    HashMap<String, String> param = new HashMap<>();
    param.put("appUserId", App.sp.getString("userId", ""));//用户id
    param.put("payType", payType);//1.微信 2.支付宝 3.银联
    param.put("orderNum", orderNum);
    param.put("type", type);

    RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
    BaseTaskCall<Object> taskCall = new BaseTaskCall<>(this,
        apiService.paySuccessResultNotify(param));
    taskCall.handleResponse(new BaseTaskCall.ResponseListener<Object>() {
      @Override
      public void onSuccess(Object obj) {
        Bundle bundle = new Bundle();
        // Uses the orderNo field; every caller also passes orderNo as orderNum, so both name the
        // same order.
        bundle.putString("order_id", orderNo);
        Tools.changeActivity(mContext, PaySuccessInfoActivity.class, bundle);
        finish();
      }

      @Override
      public void onFail() {
      }
    });

  }

  private String payPassword;

  @Override
  public boolean handleMessage(Message msg) {

    // Also receives the password dialog's message; the progress dialog is dismissed after every
    // message, whichever case ran.
    switch (msg.what) {
      case SDK_PAY_FLAG: { //支付宝支付
        PayResult payResult = new PayResult((String) msg.obj);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        payResult.getResult();// 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
          // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

          requestForPaySuccess(payway, orderNo);

        } else if (TextUtils.equals(resultStatus, "8000")) {
          // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
          Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
          // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
          Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case SDK_CHECK_FLAG: {

        Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
        break;
      }

      // The wallet password arrives in msg.obj; an empty value stops here, so no request is sent.
      case 0x258: //钱包支付
        payPassword = msg.obj.toString();
        if (NotNull.isNotNull(payPassword)) {
          // The wallet request runs one second later on a new Handler, and only if infoModel has
          // loaded by then.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (NotNull.isNotNull(infoModel)) {
                requestWalletPay();
              }
            }
          }, 1000);

        }

        break;
    }
    // Runs for every message, including unmatched codes, before the base class handles the
    // message.
    ProgressDialogUtil.dismissProgressDialog();
    return super.handleMessage(msg);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      /**
       * 人数减少
       */
      case R.id.edit_btn_reduce_nums:
        addOrSub(R.id.edit_btn_reduce_nums);
        break;
      /**
       * 人数增加
       */
      case R.id.edit_btn_add_nums:
        addOrSub(R.id.edit_btn_add_nums);
        break;
      /**
       * 添加球友
       */
      case R.id.item_play_name:
        Intent intent = new Intent(this, AddPlayerNameActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PLAYER_NAME);
        break;
      /**
       * 是否使用积分
       */
      case R.id.switch_btn:
        if (NotNull.isNotNull(infoModel)) {
          toggleUseIntegral();
        }
        break;
      /**
       * 去支付
       */
      case R.id.order_ballpark_btn_goto_pay:

        // A player name is required for every payment method, and only AddPlayerNameActivity can
        // set it.
        if (playerName != null) {

          // The wallet dialog gets the list price from infoModel, not totalPrice, although
          // requestWalletPay sends totalPrice.
          if ("4".equals(payway)) {  //钱包支付
            if (NotNull.isNotNull(infoModel)) {
              PayPasswordDialog dialog
                  = new PayPasswordDialog(mContext, handler,
                  infoModel.getBallParkName(), infoModel.getPrice());
              dialog.showDialog();
            }

          } else {
            requestOrderNo();
          }
        } else {
          ToastUtil.showShortToast(mContext, "请填写打球人姓名");
        }

        break;
    }
  }

  private void toggleUseIntegral() {
    // Turning the switch off restores the full price; turning it on subtracts the points discount.
    // Example: price "200" and getDikouMoney 30 give 170.0, shown as "¥170.0".
    if (switchButton.isSwitchOpen()) {
      switchButton.closeSwitch();
      useInteger = "0";
      //什么都没使用
      totalPrice = Double.parseDouble(infoModel.getPrice());
      txtPrice.setText("¥" + totalPrice);

    } else {

      //没有可使用的积分
      if (infoModel.getDikouMoney() == 0) {
        // With no discount available the switch stays off and the price is unchanged.
        return;
      }
      switchButton.openSwitch();
      useInteger = "1";
      // Subtracting in BigDecimal avoids the binary rounding a plain double subtraction would add
      // to the displayed price.
      totalPrice = new BigDecimal(infoModel.getPrice()).subtract(BigDecimal.valueOf(infoModel.getDikouMoney())).doubleValue();
      txtPrice.setText("¥" + totalPrice);
    }
  }

  public void addOrSub(int id) {

    switch (id) {
      case R.id.edit_btn_reduce_nums:
        // The reduce button is disabled once nums reaches 1, so from a start of 1 a click goes to
        // 1, never 0; two adds then one reduce give 3, then 2.
        nums--;
        if (nums > 1) {
          btnReduce.setClickable(true);
          btnReduce.setEnabled(true);
        } else {
          btnReduce.setClickable(false);
          btnReduce.setEnabled(false);

        }

        break;
      case R.id.edit_btn_add_nums:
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

    // Every change reloads prices from the server for the new count; until that returns, the shown
    // price belongs to the old count.
    textPlayNums.setText(nums + "");
    defaultRequest();
  }

  private void setData() {

    String strScore;

    if (NotNull.isNotNull(infoModel)) {
      textBallParkName.setText(infoModel.getBallParkName());
      if ("3".equals(type)) {
        textDate.setText(infoModel.getTimeDescription());
      } else {
        textDate.setText(date);
      }
      // Starts from the full price and subtracts the discount again if the switch is on, so a
      // reload after a count change keeps the points setting.
      totalPrice = Double.parseDouble(infoModel.getPrice());
      double balance = Double.parseDouble(infoModel.getMoney()); //钱包余额

      strScore = "(赠送" + infoModel.getIntegral() + "积分)"; //赠送积分
      //赠送积分修改颜色
      txtScore.setText(
          Tools.getColorText(mContext, strScore, R.color.org_yellow, 3, strScore.length() - 3));

      if (switchButton.isSwitchOpen()) {
        totalPrice = new BigDecimal(infoModel.getPrice()).subtract(BigDecimal.valueOf(infoModel.getDikouMoney())).doubleValue();
      }

      txtPrice.setText("¥" + totalPrice);

      // The wallet option is greyed out when the balance is below the current total; this is
      // rechecked on each load and after the switch changes the total only on the next reload.
      if (balance < totalPrice) {  //余额不足置灰钱包支付
        rbAccount.setEnabled(false);
        rbAccount.setText("钱包支付  (余额不足)");
      } else {
        rbAccount.setEnabled(true);
        rbAccount.setText("钱包支付");
      }

      // The discount is cast to double so it shows with a decimal, for example 30 as "30.0".
      textUseIntegralMoney.setText(
          "可用" + infoModel.getResidue() + "积分抵用" + (double) infoModel.getDikouMoney() + "元");
    }
    // Runs even when the response was null, since it reads only shared preferences.
    ItemphoneNumber.setRightText(App.sp.getString("mobilePhone", ""));

    if ("1".equals(infoModel.getMem())) {
      reLayoutPlayer.setVisibility(View.GONE);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    // UnionPay results are recognized by the "pay_result" extra, whatever requestCode produced
    // them.
    if (data != null && data.getExtras() != null && data.getExtras()
        .containsKey("pay_result")) {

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

    // A returned name is appended, so adding "A" then "B" gives "A,B", and the joined string is
    // sent as playName.
    if (requestCode == REQUEST_CODE_PLAYER_NAME
        && resultCode == RESULT_OK
        && data != null) {

      if (playerName != null) {
        playerName = playerName + "," + data.getStringExtra("playerName");
        itemPlayerName.setRightText(playerName);
      } else {
        playerName = data.getStringExtra("playerName");
        itemPlayerName.setRightText(playerName);
      }

    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    // Needed because the receiver is registered dynamically; without this check the unregister
    // would be called when no WeChat payment was started.
    if (payReceiver != null) {
      unregisterReceiver(payReceiver);
    }
    super.onDestroy();
  }

  /**
   * Receives the WeChat payment callback broadcast for this screen and reports success for the
   * current orderNo.
   */
  class EnevlopeBraocast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      // The action is checked again, then Config.enevlope is cleared before the success request.
      if ("enevlope_pay_callback".equals(intent.getAction())) {
        Config.enevlope = null;
        requestForPaySuccess(payway, orderNo);
      }

    }
  }
}
