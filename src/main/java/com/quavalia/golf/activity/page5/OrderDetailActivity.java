/*
 * Shows one order's details and lets the user open the related venue page, dial the service line,
 * and cancel or delete the order. initActivity reads the order id and a booking flag from the
 * intent extras. defaultRequest then fetches the order, keyed by orderNum when the flag is set and
 * by id otherwise, and stores it in orderDetail before setDetailData fills the views. The ballpark
 * and cancel click handlers check orderDetail first, so they do nothing before the fetch succeeds.
 * Cancel and delete both go through confirmation dialogs and finish the activity on success.
 */
package com.quavalia.golf.activity.page5;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.BallParkBookQueryDetailActivity;
import com.quavalia.golf.activity.page1.MatchActivityDetailsActivity;
import com.quavalia.golf.activity.page1.PackageDetailsActivity;
import com.quavalia.golf.activity.page1.PracticeFieldDetailActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.OrderModel;
import com.quavalia.golf.enums.PaymentType;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.CustomItemLayout;

import java.util.HashMap;

/**
 * 订单详情
 * 
 */

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.order_detail_textinfo)
	TextView textInfo;

	@Bind(R.id.order_detail_text_price)
	TextView textOrderPrice;

	@Bind(R.id.order_detail_text_time)
	TextView textOrderPlayTime;

	@Bind(R.id.order_detail_text_player)
	TextView textOrderPlayer;

	@Bind(R.id.order_detail_text_telphone)
	TextView textOrderPlayerTel;

	@Bind(R.id.order_detail_text_price_content)
	TextView textOrderPlayPriceContent;

	@Bind(R.id.order_detail_text_order_nums)
	TextView textOrderNums;

	@Bind(R.id.order_detail_text_seller)
	TextView textOrderSeller;

	@Bind(R.id.order_detail_text_payment)
	TextView textOrderPayment;

	@Bind(R.id.item_ballpark_name)
	CustomItemLayout itemBallParkName;

	@Bind(R.id.order_btn_cancel)
	Button btnCancelOrder;

	@Bind(R.id.order_btn_servicer)
	Button btnCallServicer;

	/**
	 * Read from the "order_id" extra; it stays null without extras, and defaultRequest then sends
	 * nothing.
	 */
	private String orderId;

	/**
	 * Null until the detail request succeeds.
	 */
	private OrderModel orderDetail;
	/**
	 * Also picks the request key in defaultRequest and reveals textInfo in initActivity.
	 */
	private boolean isbookBalllpark = false;// 判断是否是预定单

	@Override
	protected int getContentViewId() {
		return R.layout.activity_order_details;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (NotNull.isNotNull(bundle)) {
			orderId = bundle.getString("order_id");
			// getBoolean returns false when "book_pay" is absent.
			isbookBalllpark = bundle.getBoolean("book_pay");
			if (isbookBalllpark) {
				textInfo.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void bindBtnEvent() {
		itemBallParkName.setOnClickListener(this);
		btnCallServicer.setOnClickListener(this);
		btnCancelOrder.setOnClickListener(this);
	}

	@Override
	public void defaultRequest() {
		if (orderId != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			// With book_pay true and order_id "A1", the request sends {orderNum: "A1"}; otherwise
			// it sends {id: "A1"}.
			if (isbookBalllpark) {
				params.put("orderNum", orderId);
			} else {
				params.put("id", orderId);
			}
			new BaseTaskCall<OrderModel>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getOrderDetail(params)).handleResponse(new BaseTaskCall.ResponseListener<OrderModel>() {

				@Override
				public void onSuccess(OrderModel orderDetailModel) {
					// A null model is ignored, so the views keep their layout values.
					if (NotNull.isNotNull(orderDetailModel)) {
						orderDetail = orderDetailModel;
						setDetailData();
					}
				}

				@Override
				public void onFail() {

				}
			});
		}
	}

	private void setDetailData() {

		Tools.setText(textOrderPrice, "¥" + orderDetail.getActuallyMoney());
		Tools.setText(textOrderPlayTime, orderDetail.getPlayTime());
		Tools.setText(textOrderPlayer, orderDetail.getNickName());
		Tools.setText(textOrderPlayerTel, orderDetail.getPhone());
		Tools.setText(textOrderPlayPriceContent, orderDetail.getPriCon());
		Tools.setText(textOrderNums, orderDetail.getOrderNum());
		Tools.setText(textOrderSeller, orderDetail.getSupplier());
		// The numeric trade type is turned into a display name by PaymentType.
		Tools.setText(textOrderPayment, PaymentType.getTypeName(orderDetail.getTradeType()));
		itemBallParkName.setLeftText(orderDetail.getBallParkName());

		// delStatus 0 gives the cancel label and any other value the delete label; onClick uses
		// the same test, so label and action match.
		if (orderDetail.getDelStatus() == 0) {
			btnCancelOrder.setText("取消订单");
		} else {
			btnCancelOrder.setText("删除订单");
		}

	}

	@Override
	public void onClick(View v) {
		Bundle bundler = null;
		switch (v.getId()) {
		case R.id.item_ballpark_name:
			if (!NotNull.isNotNull(orderDetail)) {
				break;
			}
			bundler = new Bundle();
			bundler.putString("ballpark_id", orderDetail.getBallParkId());
			// orderType picks the target screen; 0 and 3 share the booking detail, and any type
			// not listed, such as 1, opens nothing.
			switch (orderDetail.getOrderType()) {
			case 0:// 订场
			case 3:
				Tools.changeActivity(mContext, BallParkBookQueryDetailActivity.class, bundler);
				break;
			case 2://套餐
				Tools.changeActivity(mContext, PackageDetailsActivity.class, bundler);
				break;
			case 4:// 比赛
				// The match screen also gets urlId, the url joined with the ballpark id (url "m/"
				// and id "7" give "m/7"), and order set to true.
				bundler.putString("urlId", orderDetail.getUrl() + orderDetail.getBallParkId());
				bundler.putBoolean("order", true);
				Tools.changeActivity(mContext, MatchActivityDetailsActivity.class, bundler);
				break;
			case 5:// 练习场
				Tools.changeActivity(mContext, PracticeFieldDetailActivity.class, bundler);

				break;
			default:
				break;
			}
			break;
		case R.id.order_btn_servicer:
			CustomAlertDialog.showDialog(mContext, "呼叫  4000000000", "呼叫", "取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case Dialog.BUTTON_POSITIVE:
						// ACTION_DIAL only opens the dialer with the number filled in; it does not
						// place the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					default:
						break;
					}
					// Runs for both buttons, so the dialog closes either way.
					dialog.dismiss();
				}
			});
			break;
		case R.id.order_btn_cancel:
			if (NotNull.isNotNull(orderDetail)) {
				if (orderDetail.getDelStatus() == 0) {// 0：未取消，1：已取消
					CustomAlertDialog.showDialog(mContext, "你确定要取消订单吗？", "确定", "取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case Dialog.BUTTON_POSITIVE:
								// Trade type 2 is cancelled straight away; any other type first
								// shows the refund dialog, which asks again before cancelling.
								if (2 == orderDetail.getTradeType()) {
									// 取消
									requestCancleOrder();
								} else {
									showRefundMoneyDialog(orderDetail);
								}
								break;
							}
							dialog.dismiss();
						}
					});
				} else {
					CustomAlertDialog.showDialog(mContext, "你确定要删除订单吗？", "确定", "取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case Dialog.BUTTON_POSITIVE:
								// Reached only when delStatus is nonzero.
								requestDelOrder();
								break;
							}
							dialog.dismiss();
						}
					});

				}

			}
			break;

		default:
			break;
		}
	}

	/** 显示退款金额 */
	public void showRefundMoneyDialog(OrderModel order) {
		String price = order.getActuallyMoney() + "元/位";
		String textInfo = "退款申请需要提前";
		int time = 0;
		int timeModel = 24;
		// Without a refund time the hours stay 0; otherwise the days are scaled by 24, e.g. 2
		// gives "48小时".
		if (NotNull.isNotNull(order.getRefundTime())) {
			time = timeModel * order.getRefundTime();
		}
		String textInfoTime = time + "小时";

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);
		TextView txtContent = (TextView) contentView.findViewById(R.id.text_content);

		// Both spans colour their whole string red.
		SpannableString spantTime = new SpannableString(textInfoTime);
		spantTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, textInfoTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableString spantprice = new SpannableString(price);
		spantprice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The message is built as prefix, red hours, middle text, red price, e.g.
		// "退款申请需要提前48小时，若取消则扣100元/位".
		txtContent.setText(textInfo);
		txtContent.append(spantTime);
		txtContent.append("，若取消则扣");
		txtContent.append(spantprice);
		// Only the positive button sends the cancel request.
		CustomAlertDialog.showDialog(mContext, contentView, "申请退款", "", "确定", "取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case Dialog.BUTTON_POSITIVE:
					// 取消
					requestCancleOrder();
					break;
				}
				dialog.dismiss();
			}
		});

	}

	/** 删除订单 */
	private void requestDelOrder() {
		// Sends the order id and stored user id; on success it toasts and closes the screen, and a
		// failure leaves the screen as it is.
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).delOrder(orderDetail.getId(), App.sp.getString("userId", ""))).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object data) {
				ToastUtil.showLong(mContext, "删除订单成功");
				finish();
			}

			@Override
			public void onFail() {

			}
		});
	}

	/** 取消订单 */
	private void requestCancleOrder() {
		// Same flow as requestDelOrder but calls cancelOrder, and it closes the screen only on
		// success.
		new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).cancelOrder(orderDetail.getId(), App.sp.getString("userId", ""))).handleResponse(new BaseTaskCall.ResponseListener() {

			@Override
			public void onSuccess(Object data) {
				ToastUtil.showLong(mContext, "取消订单成功");
				finish();
			}

			@Override
			public void onFail() {
			}
		});
	}
}
