/*
 * Takes payment for a match-activity registration, using the activity bean and the registrant's
 * name, sex, phone and city from the launching intent. On start it asks the server for the points
 * awarded and the fee. On the pay click, payway "4" (account) first collects a password through a
 * dialog. Every payway then goes through requestOrderNo, which calls a different endpoint per
 * payway and hands off to Alipay (the result returns to handleMessage), WeChat (the result returns
 * through a broadcast) or UnionPay (the result returns through onActivityResult). These three
 * paths share payway and orderNo and end in requestForPaySuccess, which reports to the server and
 * finishes.
 */
package com.quavalia.golf.activity.page1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.quavalia.golf.bean.MatchActivityBean;
import com.quavalia.golf.bean.MatchIntegralBean;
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
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.HashMap;

public class ApplyOnlinePayActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * SDK支付
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Only shows a toast with the message object; nothing else reacts to this flag.
	 */
	private static final int SDK_CHECK_FLAG = 2;

	// 支付方式
	private int currentId = R.id.pay_radioBtn_aliPay;
	/**
	 * Codes are "1" WeChat, "2" Alipay, "3" UnionPay and "4" account; the default "2" must agree
	 * with the default currentId, because the listener only updates payway when the selection
	 * changes.
	 */
	private String payway = "2";
	@Bind(R.id.pay_radioGroup_payway)
	RadioGroup rGroup;

	// 总的价格
	@Bind(R.id.order_pay_txt_price)
	TextView txtPrice;
	/**
	 * Shows the awarded points; it is filled only by the requestIntegral response.
	 */
	@Bind(R.id.dialog_ballpark_book_score)
	TextView txtScore;
	@Bind(R.id.order_ballpark_btn_goto_pay)
	Button btnPay;

	private MatchActivityBean bean;

	private String orderNo;

	/**
	 * Registered on the first successful WeChat order only, and unregistered in onDestroy.
	 */
	private EnevlopeBraocast payReceiver;

	private String username;

	private String sex;

	private String phone;

	private String city;

	/**
	 * Set only from message 600 and sent only on the account path.
	 */
	private String payPassword;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_apply_online_pay;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (NotNull.isNotNull(bundle)) {
			// If the bundle or bean is missing, the price and registrant fields stay unset.
			bean = (MatchActivityBean) bundle.getSerializable("serializable_model");
			if (bean != null) {
				txtPrice.setText("¥" + bean.getActFee());

				username = bundle.getString("username");
				sex = bundle.getString("sex");
				phone = bundle.getString("phone");
				city = bundle.getString("city");
			}
		}
		// When the response arrives, its price replaces the bean fee shown above.
		requestIntegral();
	}

	@Override
	public void bindBtnEvent() {
		btnPay.setOnClickListener(this);

		// The radio group is checked before the listener is attached, so this initial check leaves
		// payway at its default.
		rGroup.check(currentId);
		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_radioBtn_weixin:
					payway = "1";
					break;
				case R.id.pay_radioBtn_aliPay:
					payway = "2";
					break;
				case R.id.pay_radioBtn_unionPay:
					payway = "3";
					break;
				case R.id.pay_radioBtn_account:
					payway = "4";
					break;
				}
				// An id outside the four cases updates currentId but leaves payway unchanged.
				currentId = checkedId;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_ballpark_btn_goto_pay:
			// Account payments need a password first; the dialog gets the handler, and
			// handleMessage case 600 then calls requestOrderNo. If the bean, name or fee is null,
			// the click does nothing.
			if ("4".equals(payway)) {
				if (NotNull.isNotNull(bean) && NotNull.isNotNull(bean.getActName()) && NotNull.isNotNull(bean.getActFee())) {
					PayPasswordDialog dialog = new PayPasswordDialog(mContext, handler, bean.getActName(),
							bean.getActFee());
					dialog.showDialog();
				}
			} else {
				requestOrderNo();
			}
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Message 600 carries the password typed in the dialog; an empty password stops the flow
		// here.
		case 600:
			// 支付密码
			payPassword = msg.obj.toString();
			if (NotNull.isNotNull(payPassword)) {
				requestOrderNo();
			}
			break;
		case SDK_PAY_FLAG:
			PayResult payResult = new PayResult((String) msg.obj);
			/**
			 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
			 */
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				// Only "9000" reports success to the server, using the orderNo stored by the
				// Alipay order response.
				requestForPaySuccess(payway, orderNo);
			} else {
				// 判断resultStatus 为非"9000"则代表可能支付失败
				// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case SDK_CHECK_FLAG:
			Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		// Runs for every message, so it closes the progress dialog opened in requestOrderNo
		// whatever the case.
		ProgressDialogUtil.dismissProgressDialog();
		return super.handleMessage(msg);
	}

	/**
	 * 支付成功结果同步给服务端
	 */
	public void requestForPaySuccess(String payType, String orderNum) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("appUserId", App.sp.getString("userId", ""));
		param.put("payType", payType);
		param.put("orderNum", orderNum);
		// The type is fixed at "4" for every payway; on failure the screen stays open and shows
		// nothing.
		param.put("type", "4");

		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
				.paySuccessResultNotify(param))
				.handleResponse(new BaseTaskCall.ResponseListener() {
					@Override
					public void onSuccess(Object obj) {
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void onFail() {
					}
				});
	}

	/**
	 * 向服务端请求订单号
	 */
	private void requestOrderNo() {
		if (bean != null) {
			// Each branch below opens this dialog, but only the handleMessage path closes it.
			ProgressDialogUtil.showProgressDialog(mContext, "正在生成订单...", true);
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("id", bean.getId());
			param.put("appUserId", App.sp.getString("userId", ""));
			param.put("actuallyMoney", bean.getActFee());
			param.put("badDot", bean.getBadDot());
			// The account payway sends no payType; the other branch adds it again with the same
			// value.
			if (!"4".equals(payway)) {
				param.put("payType", payway);
			}

			param.put("name", username);
			param.put("sex", sex);
			param.put("phone", phone);
			param.put("city", city);

			if ("4".equals(payway)) {
				// The account path creates and pays the order in one call, so success finishes
				// directly without requestForPaySuccess.
				param.put("payWord", payPassword);
				new BaseTaskCall<OrderNumModel>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
						.matchActivityApply(param))
						.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

							@Override
							public void onSuccess(OrderNumModel obj) {
								Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
								finish();
							}

							@Override
							public void onFail() {
							}
						});
			} else {
				param.put("payType", payway);
				if ("2".equals(payway)) {
					new BaseTaskCall<OrderNumModel>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
							.getActivityOrderNum(param))
							.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

								@Override
								public void onSuccess(OrderNumModel obj) {
									// Kept for handleMessage; a null order number means Alipay is
									// never launched.
									orderNo = obj.getOrderNum();
									if (orderNo != null) {
										PayRequest.pay(mContext, handler, "赛事活动下单", bean.getActName(), bean.getActFee(),
												orderNo);
									}
								}

								@Override
								public void onFail() {
								}
							});
				} else if ("1".equals(payway)) {
					new BaseTaskCall<WechatPayBean>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
							.getActivityOrderNum2(param))
							.handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {

								@Override
								public void onSuccess(WechatPayBean wechatPayBean) {
									// 订单号
									orderNo = wechatPayBean.getOrderNum();
									// 监听微信支付结果回调广播
									IntentFilter filter = new IntentFilter();
									// The receiver listens only for this action, and only from
									// senders holding the pay-callback permission.
									filter.addAction("enevlope_pay_callback");
									// Repeated clicks would otherwise register a second receiver;
									// the filter is still rebuilt each time, but it is unused
									// after the first registration.
									if (payReceiver == null) {
										payReceiver = new EnevlopeBraocast();
										registerReceiver(payReceiver, filter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
									}

									// The activity fee is passed through setType before the WeChat
									// request is built.
									wechatPayBean.setType(bean.getActFee());
									WechatPay.genPayReq(mContext, wechatPayBean);
								}

								@Override
								public void onFail() {
								}
							});
				} else if ("3".equals(payway)) {
					new BaseTaskCall<UnionPayBean>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
							.getActivityOrderNum3(param))
							.handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {
								@Override
								public void onSuccess(UnionPayBean bean) {
									orderNo = bean.getOrderNum();
									String tn = bean.getTradeNum();
									// The trade number from the server starts the UnionPay flow,
									// and its outcome comes back in onActivityResult.
									UnionPayUtil.pay(ApplyOnlinePayActivity.this, tn, "00");
								}

								@Override
								public void onFail() {

								}
							});
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (payReceiver != null) {
			// A receiver is only set after registerReceiver, so this call unregisters only what
			// was registered.
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}

	class EnevlopeBraocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("enevlope_pay_callback".equals(intent.getAction())) {
				// The shared Config.enevlope is cleared before the success report is sent.
				Config.enevlope = null;
				requestForPaySuccess(payway, orderNo);
			}
		}
	}

	private void requestIntegral() {
		HashMap<String, String> param = new HashMap<String, String>();
		// Reads bean without a null check, so a launch with no bean fails here.
		param.put("id", bean.getId());
		param.put("appUserId", App.sp.getString("userId", ""));

		new BaseTaskCall<MatchIntegralBean>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
				.activityIntegralAndFee(param))
				.handleResponse(new BaseTaskCall.ResponseListener<MatchIntegralBean>() {

					@Override
					public void onSuccess(MatchIntegralBean obj) {
						if (NotNull.isNotNull(obj)) {
							String strScore = "(赠送" + obj.getGetIntegral() + "积分)";
							// For 50 points the text is "(赠送50积分)", which has 8 characters; the
							// span from 3 to length minus 3 (here 3 to 5) covers the number
							// between the three-character prefix "(赠送" and the suffix "积分)".
							txtScore.setText(Tools.getColorText(mContext, strScore, R.color.org_yellow, 3,
									strScore.length() - 3));
							txtPrice.setText("¥" + obj.getPrice());
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results carrying a "pay_result" extra are treated as UnionPay outcomes; other
		// results go straight to super.
		if (null != data && null != data.getExtras() && data.getExtras().containsKey("pay_result")) {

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

		super.onActivityResult(requestCode, resultCode, data);
	}
}
