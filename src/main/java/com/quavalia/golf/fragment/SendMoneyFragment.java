/*
 * Lets the user fill in a red envelope (count, amount, note), keeps a running total, has the total
 * paid through one of four pay ways, and then posts the envelope. The two TextWatchers keep
 * payMoney and the send button's state up to date. onClick checks the limits and opens the pay-way
 * dialog, which calls requestPay either directly or after a password comes back through
 * handleMessage. Each requestPay branch stores orderNum. Results from the SDK handler message,
 * onActivityResult and the broadcast receiver all go through requestForPaySuccess into
 * requestSendEnevlope. Pay way "4" goes straight to requestSendEnevlope. The fields payway,
 * orderNum, payMoney, type and payPassword are shared across these asynchronous steps.
 */
package com.quavalia.golf.fragment;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.alipay.PayRequest;
import com.quavalia.golf.alipay.PayResult;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.BroadcastFilters;
import com.quavalia.golf.bean.MsgEnevlopeBean;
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
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.wechatpay.WechatPay;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.HashMap;

public class SendMoneyFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Values of Message.what that handleMessage reacts to; SDK_CHECK_FLAG only shows its payload
	 * in a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * status sets type and the amount limit; statusType picks which endpoint requestSendEnevlope
	 * posts to ("2" or "1"), and any other value sends nothing.
	 */
	private String status, statusType;
	/**
	 * Set in initData from status, sent as redType, and decides whether payMoney is the typed
	 * amount or count times amount.
	 */
	private int type = 1;// 返回值为1表示是拼手气，为2表示是固定金额
	@Bind(R.id.edittext_enevlope_nums)
	EditText editEnevlopeNums;
	@Bind(R.id.edittext_enevlope_money)
	EditText editEnevlopeMoney;
	@Bind(R.id.edittext_enevlope_des)
	EditText editEnevlopeDes;

	@Bind(R.id.text_total_money_des)
	TextView textTotalMoneyDes;
	@Bind(R.id.text_total_money_nums)
	TextView textEnevlopeMoneyNumsInfo;
	@Bind(R.id.text_enevlope_total_money)
	TextView textEnevlopeMoneyTotal;

	@Bind(R.id.btn_send_enevlope)
	Button btnSendEnevlope;

	/**
	 * Filled in by whichever requestPay callback succeeds, then read later by requestForPaySuccess
	 * and requestSendEnevlope, so it must be set before any payment result arrives.
	 */
	private String orderNum;
	/**
	 * Updated by the pay-way radio listener and read again when an asynchronous payment result
	 * comes in; requestPay's parameter of the same name hides this field inside that method.
	 */
	private String payway = "1";

	/**
	 * Created and registered only when the pay-way "1" order succeeds; set back to null by
	 * onReceive or onDestroy so that it is never unregistered twice.
	 */
	private EnevlopeBraocast receiver;

	/**
	 * Comes from message 600 and is sent as payWord only for pay way "4".
	 */
	private String payPassword;

	/**
	 * The total as decimal text; it starts at "0" so that Double.valueOf in onClick succeeds
	 * before anything is typed.
	 */
	private String payMoney = "0";

	@Override
	protected View getViews(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_send_money, null);
	}

	@Override
	protected void initData() {
		editEnevlopeNums.addTextChangedListener(watcherNums);
		editEnevlopeMoney.addTextChangedListener(watcherMoney);
		btnSendEnevlope.setOnClickListener(this);

		// The arguments must carry "status"; the equals call below would throw if it were missing.
		status = getArguments().getString("status");
		statusType = getArguments().getString("statusType");
		// "1" means a random-split total capped at 500; otherwise the amount is per envelope and
		// the label shows a cap of 1000.
		if (status.equals("1")) {
			type = 1;
			textEnevlopeMoneyNumsInfo.setText("总金额");
			textTotalMoneyDes.setText("不超过500");
		} else {
			type = 2;
			textEnevlopeMoneyNumsInfo.setText("单个金额");
			textTotalMoneyDes.setText("不超过1000");
		}
		textEnevlopeMoneyTotal.setText("¥" + payMoney);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_enevlope:
			// payMoney already holds the total; for example 3 fixed envelopes of 5 give "15",
			// which parses to 15.0.
			double money = Double.valueOf(payMoney);
			String nums = editEnevlopeNums.getText().toString();
			if (status.equals("2")) {
				// Taken together, these comparisons reject any total that is zero or negative.
				if (money < 0 || money == 0.00 || money == 0 || money == 0.0) {
					ToastUtil.showShortToast(mContext, "金额不能小于0");
				} else {

					if (money > 1000) {
						ToastUtil.showShortToast(mContext, "金额不能超过1000元");
						// break leaves the switch, so no pay dialog opens after a failed check.
						break;
					}
					// Only the exact text "0" is rejected here.
					if (nums.equals("0")) {
						ToastUtil.showShortToast(mContext, "个数不能等于0");
						break;
					}
					showSelectPayTypeDialog();
				}
			} else {
				if (money < 0 || money == 0.00 || money == 0 || money == 0.0) {
					ToastUtil.showShortToast(mContext, "金额不能小于0");
				} else {

					if (money > 500) {
						ToastUtil.showShortToast(mContext, "金额不能超过500元");
						break;
					}
					if (nums.equals("0")) {
						ToastUtil.showShortToast(mContext, "个数不能等于0");
						break;
					}
					showSelectPayTypeDialog();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选择支付方式dialog
	 */
	private void showSelectPayTypeDialog() {
		View payDialog = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_pay_select, null);
		RadioGroup rGroup = (RadioGroup) payDialog
				.findViewById(R.id.pay_radioGroup_payway);

		RadioButton rb_aliPay = (RadioButton) payDialog
				.findViewById(R.id.pay_radioBtn_aliPay);
		RadioButton rb_weixin = (RadioButton) payDialog
				.findViewById(R.id.pay_radioBtn_weixin);
		RadioButton rb_unionpay = (RadioButton) payDialog
				.findViewById(R.id.pay_radioBtn_unionPay);

		RadioButton rb_account = (RadioButton) payDialog
				.findViewById(R.id.pay_radioBtn_account);

		payDialog.findViewById(R.id.dialog_pay_ib_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomAlertDialog.dismissDialog();
					}
				});
		rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_radioBtn_aliPay:
					payway = "2"; // 支付方式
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

				// Paying from the account needs a password first; the password dialog is given
				// mHandler, and handleMessage reads what 600 as the entered password.
				if ("4".equals(payway)) {
					CustomAlertDialog.dismissDialog();
					PayPasswordDialog dialog = new PayPasswordDialog(mContext,
							mHandler, "请输入支付密码", payMoney);
					dialog.showDialog();
				} else {
					// The order request starts before the selection dialog closes.
					requestPay(payway);
					CustomAlertDialog.dismissDialog();
				}
			}
		});
		CustomAlertDialog.showDialog(mContext, payDialog, null);
	}

	/**
	 * 支付成功返回判断
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// SDK_PAY_FLAG carries the raw result string handed back for a pay-way "2" payment; only
		// status "9000" moves on to server confirmation.
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			PayResult payResult = new PayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
				requestForPaySuccess(payway, orderNum);
			} else {
				// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case SDK_CHECK_FLAG: {
			Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		// A non-empty password triggers the account order 500 ms later, on a new Handler bound to
		// the current thread's looper; an empty password does nothing.
		case 600:
			payPassword = msg.obj.toString();
			if (NotNull.isNotNull(payPassword)) {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						requestPay("4");
					}
				}, 500);
			}
			break;
		default:
			break;
		}
		// Every message, handled or not, is also passed on to the base class.
		return super.handleMessage(msg);
	}

	/**
	 * Final step once the order is paid, posting the envelope with orderNum and payMoney.
	 * statusType "2" posts to sendBallBar, broadcasts REFRESH_ACTION and finishes with RESULT_OK.
	 * statusType "1" posts to msgSendEnevlope and returns the new envelope's id and note in the
	 * result intent.
	 */
	private void requestSendEnevlope() {
		if ("2".equals(statusType)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appUserId", App.sp.getString("userId", ""));
			params.put("location", Tools.getLocalCity());
			params.put("postType", "4");
			params.put("type", "5");
			// An empty or whitespace-only note is replaced with the default greeting, and the same
			// default is used in the "1" branch.
			if (NotNull.isNotNull(editEnevlopeDes.getText().toString().trim())) {
				params.put("content", editEnevlopeDes.getText().toString()
						.trim());
			} else {
				params.put("content", "恭喜发财！");
			}
			params.put("redNum", editEnevlopeNums.getText().toString().trim());
			params.put("redMoney", payMoney + "");
			if (type == 1) {
				params.put("redType", "1");
			} else {
				params.put("redType", "2");
			}
			params.put("orderNum", orderNum);

			new BaseTaskCall<>(
					mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
							.sendBallBar(params)).handleResponse(new BaseTaskCall.ResponseListener() {

				@Override
				public void onSuccess(Object obj) {
					ToastUtil.showLong(mContext, "发送成功");
					Intent intent1 = new Intent();
					mContext.sendBroadcast(intent1
							.setAction(BallFriendBarFragment.REFRESH_ACTION));
					getActivity().setResult(Activity.RESULT_OK, intent1);
					getActivity().finish();
				}

				@Override
				public void onFail() {

				}
			});

		} else {
			if (statusType.equals("1")) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("appUserId", App.sp.getString("userId", ""));
				if (NotNull.isNotNull(editEnevlopeDes.getText().toString()
						.trim())) {
					params.put("title", editEnevlopeDes.getText().toString()
							.trim());
				} else {
					params.put("title", "恭喜发财！");
				}
				params.put("redNum", editEnevlopeNums.getText().toString()
						.trim());
				params.put("redMoney", payMoney + "");
				if (type == 1) {
					params.put("redType", "1");
				} else {
					params.put("redType", "2");
				}
				params.put("orderNum", orderNum);

				new BaseTaskCall<MsgEnevlopeBean>(mContext,
						ServiceFactory.createServiceFrom(
								RequestApiService.class).msgSendEnevlope(
								params)).handleResponse(new BaseTaskCall.ResponseListener<MsgEnevlopeBean>() {

					@Override
					public void onSuccess(MsgEnevlopeBean obj) {

						// When the response body is null, the activity stays open and nothing is
						// shown.
						if (NotNull.isNotNull(obj)) {
							Intent intent = new Intent();
							intent.putExtra(
									mContext.getString(R.string.intent_key_chatobject_enevlope_id),
									obj.getId());
							if (NotNull.isNotNull(editEnevlopeDes.getText()
									.toString().trim())) {
								intent.putExtra(
										mContext.getString(R.string.intent_key_chatobject_enevlope_des),
										editEnevlopeDes.getText().toString()
												.trim());
							} else {
								intent.putExtra(
										mContext.getString(R.string.intent_key_chatobject_enevlope_des),
										"恭喜发财！");
							}
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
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
	 * Builds the parameters shared by all pay ways, then asks a pay-way-specific endpoint for an
	 * order. Only the argument decides the branch, so any value other than "1" to "4" sends
	 * nothing.
	 */
	private void requestPay(String payway) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("payType", payway);
		params.put("redMoney", payMoney);
		if (type == 1) {
			params.put("redType", "1");
		} else {
			params.put("redType", "2");
		}
		params.put("redNum", editEnevlopeNums.getText().toString().trim());
		if ("4".equals(payway)) {
			params.put("payWord", payPassword);
		}
		// The progress dialog is shown before any branch runs, including for an unmatched pay way.
		ProgressDialogUtil.showProgressDialog(mContext, "正在请求支付...", true);
		if ("2".equals(payway)) {
			// 阿里支付
			new BaseTaskCall<OrderNumModel>(mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
							.getEnevlopeOrderNums(params)).handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

				@Override
				public void onSuccess(OrderNumModel orderNum) {
					// The qualified name is needed because the callback parameter orderNum hides
					// the field.
					SendMoneyFragment.this.orderNum = orderNum.getOrderNum();
					if (NotNull.isNotNull(SendMoneyFragment.this.orderNum)) {
						// PayRequest.pay receives mHandler; handleMessage reads the SDK_PAY_FLAG
						// result as this payment's outcome.
						PayRequest.pay(mContext, mHandler, "发红包", "发红包",
								payMoney, SendMoneyFragment.this.orderNum);
					}
				}

				@Override
				public void onFail() {

				}
			});
		} else if ("1".equals(payway)) {
			new BaseTaskCall<WechatPayBean>(mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
							.getEnevlopeOrderNums2(params)).handleResponse(new BaseTaskCall.ResponseListener<WechatPayBean>() {

				@Override
				public void onSuccess(WechatPayBean wechatPayBean) {

					if (NotNull.isNotNull(wechatPayBean)) {
						orderNum = wechatPayBean.getOrderNum();

						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("enevlope_pay_callback");
						// Registers only once, with the receiver limited to senders holding
						// PERMISSION_PAY_CALLBACK; the receiver reacts to the
						// "enevlope_pay_callback" action.
						if (receiver == null) {
							receiver = new EnevlopeBraocast();
							mContext.registerReceiver(receiver, intentFilter, BroadcastFilters.PERMISSION_PAY_CALLBACK, null);
						}
						// A global flag set before launching payment; the receiver sets it back to
						// null when the callback arrives.
						Config.enevlope = "1";
						WechatPay.genPayReq(mContext, wechatPayBean);
					}
				}

				@Override
				public void onFail() {
				}
			});
		} else if ("3".equals(payway)) {
			new BaseTaskCall<UnionPayBean>(mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
							.getEnevlopeOrderNums3(params)).handleResponse(new BaseTaskCall.ResponseListener<UnionPayBean>() {

				@Override
				public void onSuccess(UnionPayBean obj) {
					if (NotNull.isNotNull(obj)) {
						orderNum = obj.getOrderNum();

						Config.enevlope = "2";
						String tn = obj.getTradeNum();// tn也就是支付流水号
						// The trade number is passed with mode "00"; the outcome comes back
						// through onActivityResult as a "pay_result" extra.
						UnionPayUtil.pay(activity, tn, "00");

					}
				}

				@Override
				public void onFail() {

				}
			});
		} else if ("4".equals(payway)) {
			new BaseTaskCall<OrderNumModel>(mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
							.getEnevlopeOrderNums(params)).handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {

				@Override
				public void onSuccess(OrderNumModel obj) {
					// The account pay way has no outside payment step: once an order number comes
					// back, the envelope is sent without calling requestForPaySuccess.
					orderNum = obj.getOrderNum();
					if (NotNull.isNotNull(orderNum)) {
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

	/**
	 * 支付返回处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results whose extras contain "pay_result" are treated as a payment outcome; success
		// confirms the order using the current payway and orderNum.
		if (data != null && data.getExtras() != null) {
			if (data.getExtras().containsKey("pay_result")) {// 支付
				UnionPayUtil.payResult(data, new UnionPayUtil.UnionResult() {
					@Override
					public void onSuccess() {
						requestForPaySuccess(payway, orderNum);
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
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 支付成功后的通知机制
	 */
	public void requestForPaySuccess(String payType, String orderNum) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("appUserId", App.sp.getString("userId", ""));
		param.put("payType", payType);
		param.put("orderNum", orderNum);
		param.put("type", "8");
		new BaseTaskCall<>(
				mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.paySuccessResultNotify(param)).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object obj) {
				requestSendEnevlope();
			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 红包输入框监听（个数）
	 */
	TextWatcher watcherNums = new TextWatcher() {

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
			// Changing the count clears the amount, and that setText also runs watcherMoney, which
			// disables the send button and shows a total of ¥0.00.
			editEnevlopeMoney.setText("");
			textEnevlopeMoneyTotal.setText("¥0.00");
			// Only the last character is checked against the CJK range U+4E00 to U+9FA5; for
			// example, "3中" becomes "3". The delete runs this watcher again on the shorter text.
			if (s.length() > 1) {
				if (s.subSequence(s.length() - 1, s.length()).toString()
						.matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				}
			} else {
				if (s.toString().matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				}
			}
			if (s.length() > 0 && editEnevlopeMoney.getText().length() > 0) {
				btnSendEnevlope.setEnabled(true);
				if (type == 2) {// 固定金额
					// Fixed type: the total is the integer product of count and amount, so 4 and 5
					// give "20".
					payMoney = ""
							+ Integer.parseInt(editEnevlopeNums.getText()
									.toString().trim())
							* Integer.parseInt(editEnevlopeMoney.getText()
									.toString().trim());
				} else {
					payMoney = editEnevlopeMoney.getText().toString().trim();
				}
				textEnevlopeMoneyTotal.setText("¥" + payMoney);
			} else {
				btnSendEnevlope.setEnabled(false);
			}

		}
	};

	/**
	 * 金额输入框监听
	 */
	private int starts;
	/**
	 * starts holds the offset where the latest edit began, taken from beforeTextChanged and
	 * checked in afterTextChanged.
	 */
	TextWatcher watcherMoney = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			starts = start;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A lone "." typed at offset 0 is removed, so the amount cannot begin with a decimal
			// point.
			if (starts == 0 && s.toString().matches("^[\\.]")) {
				ToastUtil.showLong(mContext, "不能输入.");
				s.delete(s.length() - 1, s.length());
			}
			if (s.length() > 0) {
				if (s.subSequence(s.length() - 1, s.length()).toString()
						.matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				}
			} else {
				if (s.toString().matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				}
			}
			if (s.length() > 0 && editEnevlopeMoney.getText().length() > 0) {
				btnSendEnevlope.setEnabled(true);
				if (s.subSequence(s.length() - 1, s.length()).toString()
						.matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				} else {
					// Fixed type: count times amount as doubles, so 3 and 2.5 give "7.5". With no
					// count, the user gets a toast and payMoney is left unchanged.
					if (type == 2) {// 固定金额
						if (editEnevlopeNums.getText().toString().trim()
								.equals("")) {
							ToastUtil.showLong(mContext, "请填写红包个数");
						} else {
							String moneys = null;
							if (starts == 1) {
								if (s.toString().matches("^[\\.]")) {
									moneys = editEnevlopeMoney.getText()
											.toString().trim() + "0";
								}
							} else {
								moneys = editEnevlopeMoney.getText().toString()
										.trim();
							}

							payMoney = Double.parseDouble(editEnevlopeNums
									.getText().toString().trim())
									* Double.parseDouble(editEnevlopeMoney
											.getText().toString().trim())
									+ "";
						}

					} else {
						// Random type: the typed amount is already the total to pay.
						payMoney = editEnevlopeMoney.getText().toString().trim();
					}
					textEnevlopeMoneyTotal.setText("¥" + payMoney);
				}
			} else {
				if (s.toString().matches("^[\u4E00-\u9FA5]")) {
					ToastUtil.showLong(mContext, "不能输入中文");
					s.delete(s.length() - 1, s.length());
				}
				btnSendEnevlope.setEnabled(false);
				textEnevlopeMoneyTotal.setText("¥0.00");
			}
		}
	};

	@Override
	public void onDestroy() {
		// Unregisters the receiver if no pay callback has arrived to do it first.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 支付成功后广播
	 * 
	 */
	class EnevlopeBraocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if ("enevlope_pay_callback".equals(intent.getAction())) {
				// Unregisters only if this instance is still the stored one, and clearing the
				// field makes onDestroy skip a second unregister.
				if (receiver == this) {
					mContext.unregisterReceiver(this);
					receiver = null;
				}
				Config.enevlope = null;
				// Confirms using the field values for payway and orderNum as they stand when the
				// broadcast arrives.
				requestForPaySuccess(payway, orderNum);

			}
		}
	}
}
