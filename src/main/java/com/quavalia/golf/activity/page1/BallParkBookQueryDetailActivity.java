/*
 * Shows one ballpark's details, the price offers that can be booked for a chosen date and time
 * slot, and the newest shared post about it. initActivity reads the ballpark id, type, date and
 * time from the intent extras. defaultRequest loads the detail and the price list, and onResume
 * reloads the post list; a new date from onActivityResult or a new slot from handleMessage code 44
 * asks for prices again. A row's book button checks login and, for some rows, membership, then
 * stores the row in thempModel and opens a booking dialog. Its next step either places a free
 * order or opens the order edit screen. The collect state in coun is shared by detail loading, the
 * collect button and the cancel path in handleMessage.
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.BallParkDetailInfoModel;
import com.quavalia.golf.bean.BallParkPriceListModel;
import com.quavalia.golf.bean.BallParkPriceModel;
import com.quavalia.golf.bean.ImageBean;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.dialog.CancelCollectionDialog;
import com.quavalia.golf.dialog.TimeSelectDialog;
import com.quavalia.golf.enums.PaymentType;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ExpressionUtil;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CaculSizeGridView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.MyMeasureListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @类说明: 球场查询结果详情界面
 */
public class BallParkBookQueryDetailActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.back_layout)
	LinearLayout backLayout;
	@Bind(R.id.tv_title)
	TextView title;
	@Bind(R.id.ib_btn_share)
	ImageButton ibShare;
	@Bind(R.id.ib_btn_collect)
	ImageButton ibCollect;
	@Bind(R.id.bankpark_detail_main_thumb)
	ImageView imgDetailThumb;
	@Bind(R.id.ballpark_detail_btn_navigation)
	Button btnNavigation;
	@Bind(R.id.ballpark_detail_btn_detail)
	Button btnDetail;
	@Bind(R.id.detail_btn_date)
	Button btnDate;
	@Bind(R.id.detail_btn_time)
	Button btnTime;
	@Bind(R.id.ballpark_book_listview)
	MyMeasureListView book_mListView;
	@Bind(R.id.btn_ballpark_share)
	Button btnBallParkShare;
	@Bind(R.id.ballBar_listView)
	MyMeasureListView mListView;

	/**
	 * Null until the detail request succeeds, so the share button does nothing before then.
	 */
	private BallParkDetailInfoModel infoModel;

	/**
	 * Ballpark id taken from the "ballpark_id" extra and sent with every request here; it stays
	 * null when the intent has no extras.
	 */
	private String id;
	/**
	 * These location fields are filled by setDetailData; navigation starts only once address,
	 * city, lat and lgt are all non-null.
	 */
	private String ballparkAddress;
	private String city;
	private String lat;
	private String lgt;
	private String ballparkName;
	private TimeSelectDialog timeDialog;
	/**
	 * Defaults to tomorrow's date string from Tools and must be in the form Tools.getStringToDate
	 * can parse, because the week label is derived from it.
	 */
	private String date = Tools.getTomorrowDayDate2();
	/**
	 * Date plus its week label, shown on the date button and reused by the booking dialog and the
	 * next-step bundle; it is rebuilt whenever date changes.
	 */
	private String str;
	/**
	 * A slot written as "start-end". requestPrice and the free order split it on "-" and read
	 * parts 0 and 1, so it must hold a hyphen with text after it, or the index lookup throws.
	 */
	private String time = "8:30-9:00";
	/**
	 * Latest price response; showBookDialog reads the remaining membership count from it.
	 */
	private BallParkPriceListModel Ballmodel;
	/**
	 * The very list object the price adapter was built over, replaced by each successful price
	 * response.
	 */
	private List<BallParkPriceModel> mdataList;
	private CommonAdapter<BallParkPriceModel> mAdapter;
	/**
	 * The row whose book button was pressed last; the dialog's next-step click reads it, so it has
	 * to be set before that dialog opens.
	 */
	private BallParkPriceModel thempModel;
	/**
	 * "1" hides price and payment on rows with plat "1", while "0" makes those rows need
	 * membership. The value is also sent with the price request and passed on to the order edit
	 * screen.
	 */
	private String type;
	private String payPassword;

	//收藏状态，"0" 为未收藏
	private String coun = "0";
	private final int DETAIL_PRICE_INFO = 2;
	private final int BALLPARK_SHARE_DATA = 3;
	/**
	 * Rebuilt from scratch each time the post list loads.
	 */
	private CommonAdapter<BallBarBean> mBallbarAdapter;
	/**
	 * Shared with the post adapter and refilled in place, so the adapter sees new data without
	 * being handed a new list.
	 */
	List<BallBarBean> list = new ArrayList<BallBarBean>();

	public BallParkBookQueryDetailActivity() {
		// Sets the default before initActivity, which replaces it only when the "type" extra is
		// non-null.
		type = "1";
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_ballpark_query_result_detail;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// With no extras, id stays null and the default type, date and time are kept.
		Bundle bundle = getIntent().getExtras();

		if (NotNull.isNotNull(bundle)) {
			id = bundle.getString("ballpark_id");
			// Each extra overrides its default only when non-null, so a missing "date" keeps
			// tomorrow and a missing "time" keeps "8:30-9:00".
			if (NotNull.isNotNull(bundle.getString("type"))) {
				type = bundle.getString("type");
			}
			if (NotNull.isNotNull(bundle.getString("date"))) {
				date = bundle.getString("date");
			}
			if (NotNull.isNotNull(bundle.getString("time"))) {
				time = bundle.getString("time");
			}
		}
		// Coloring starts at date.length() + 1, just past the date and its space, so only the week
		// label is tinted; for a 10-character date the range is 11 to str.length().
		str = date + " " + Tools.getWeekString(Tools.getStringToDate(date));
		btnDate.setText(Tools.getColorText(mContext, str, R.color.main_color,
				date.length() + 1, str.length()));
		btnTime.setText(time);

	}

	@Override
	public void defaultRequest() {


		// The detail and price requests are sent one after the other without waiting on each
		// other, so prices may show before the title does. An empty user id is sent when none is
		// stored.
		HashMap<String, String> params = new HashMap<>();
		params.put("ballParkId", id);//球场id
		params.put("appUserId", App.sp.getString("userId", ""));
		new BaseTaskCall<>(BallParkBookQueryDetailActivity.this,
				ServiceFactory.createServiceFrom(RequestApiService.class).getBallpark(params))
				.handleResponse(new BaseTaskCall.ResponseListener<BallParkDetailInfoModel>() {
					@Override
					public void onSuccess(BallParkDetailInfoModel ballParkDetailInfoModel) {
						// A null body or a failure leaves the screen as it was.
						if (NotNull.isNotNull(ballParkDetailInfoModel)) {
							infoModel = ballParkDetailInfoModel;
							setDetailData();
						}
					}

					@Override
					public void onFail() {
					}
				});
		requestPrice();
	}

	private void requestData() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for one item on page one, so the post list can hold at most one entry.
		params.put("numPerPage", "1");
		params.put("pageNum", "1");
		params.put("postType", "1");
		params.put("ballParkId", id);
		params.put("appUserId", App.sp.getString("userId", ""));

		new BaseTaskCall<>(mContext,
				ServiceFactory.createServiceFrom(RequestApiService.class).getBallparkCommentList(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<BallBarBean>>() {
					@Override
					public void onSuccess(JsonDataList<BallBarBean> listData) {
						// Clearing first stops the list from growing with duplicates, since this
						// runs on every onResume.
						list.clear();
						// Only the inner datalist is null-checked; a null or failed response shows
						// the empty view instead of the list.
						if (NotNull.isNotNull(listData.getDatalist())) {
							list.addAll(listData.getDatalist());
							setShareListData();
						} else {
							setEmptyView(mListView);
						}
					}

					@Override
					public void onFail() {
						setEmptyView(mListView);
					}
				});
	}

	/**
	 * 请求价格
	 */
	public void requestPrice() {
		// Shown before each price request; handleMessage dismisses the progress dialog after any
		// message it receives.
		ProgressDialogUtil.showProgressDialog(BallParkBookQueryDetailActivity.this, getString(R.string.loading), true);
		HashMap<String, String> paramsPrice = new HashMap<String, String>();
		paramsPrice.put("appUserId", App.sp.getString("userId", ""));
		paramsPrice.put("id", id); //球场id
		paramsPrice.put("date", date);
		// From the default slot, start is "8:30" and end is "9:00".
		paramsPrice.put("startTime", time.split("-")[0]);
		paramsPrice.put("endTime", time.split("-")[1]);
		paramsPrice.put("pageLabel", "1");
		paramsPrice.put("type", type);


		new BaseTaskCall<>(BallParkBookQueryDetailActivity.this,
				ServiceFactory.createServiceFrom(RequestApiService.class).getBallparkPriceList(paramsPrice))
				.handleResponse(new BaseTaskCall.ResponseListener<BallParkPriceListModel>() {
					@Override
					public void onSuccess(BallParkPriceListModel detailPriceModel) {
						// Clearing the old list and notifying first empties the rows the existing
						// adapter shows. If the new datalist is null, that adapter stays bound to
						// the empty list; otherwise setDataList builds a new adapter over the new
						// list.
						if (NotNull.isNotNull(detailPriceModel)) {
							Ballmodel = detailPriceModel;
							// mAdapter exists whenever mdataList is non-null here, because
							// setDataList runs each time a non-null list is stored.
							if (NotNull.isNotNull(mdataList)) {
								mdataList.clear();
								mAdapter.notifyDataSetChanged();
							}
							mdataList = detailPriceModel.getDatalist();
							if (NotNull.isNotNull(mdataList)) {
								setDataList();
							}
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 44 carries a new time slot in obj; 201 sends a request to cancel this ballpark's
		// collection.
		switch (msg.what) {
			case 44:
				// obj must be a "start-end" slot, because requestPrice splits it on the hyphen
				// straight away.
				time = msg.obj.toString();
				btnTime.setText(time);
				requestPrice();
				// Redraws the current rows right away; the price response that follows replaces
				// the list.
				if (NotNull.isNotNull(mdataList)) {
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 201:
				new BaseTaskCall<>(BallParkBookQueryDetailActivity.this,
						ServiceFactory.createServiceFrom(RequestApiService.class).cancelCollect(App.sp.getString("userId", ""), id))
				.handleResponse(new BaseTaskCall.ResponseListener() {
							@Override
							public void onSuccess(Object obj) {
								ToastUtil.showLong(mContext, "取消收藏成功");
								ibCollect.setBackgroundResource(R.drawable.icon_collect);
								// Resetting coun to "0" makes the next tap on the collect button
								// add the collection again rather than ask to cancel.
								coun = "0";
							}

							@Override
							public void onFail() {

							}

						});
				break;
		}
		// Runs for every message, including codes not handled above.
		ProgressDialogUtil.dismissProgressDialog();
		return super.handleMessage(msg);
	}

	/**
	 * Inflates a fresh empty view on each call with fixed empty-share text, and adds it to the
	 * list's parent only when no view with R.id.emptyview is found there.
	 */
	public void setEmptyView(ListView listView) {
		View emptyview = LayoutInflater.from(mContext).inflate(
				R.layout.no_message_local_together_layout, null);
		TextView txt_empty = (TextView) emptyview
				.findViewById(R.id.txt_emptyview);
		txt_empty.setText("暂无分享");
		if (((ViewGroup) listView.getParent()).findViewById(R.id.emptyview) == null) {
			// Views in the list's layout are cleared first when the list has header views.
			if (listView.getHeaderViewsCount() > 0) {
				listView.removeAllViewsInLayout();
			}
			((ViewGroup) listView.getParent()).addView(emptyview);
			listView.setEmptyView(emptyview);
		} else {
			((ViewGroup) listView.getParent()).removeView(emptyview);
		}
	}

	/**
	 * Copies the location fields used by navigation and sets the collect icon. Any coun other than
	 * "0", null included, shows the collected icon, because the equals check is made on the
	 * literal.
	 */
	private void setDetailData() {
		if (NotNull.isNotNull(infoModel)) {
			title.setText(infoModel.getBallParkName());
			// The image URL is the server download prefix joined to the photo path.
			Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD
                    + infoModel.getPhoto()).into(imgDetailThumb);

			coun = infoModel.getCoun();
			ballparkName = infoModel.getBallParkName();
			ballparkAddress = infoModel.getBallParkAddress();
			city = infoModel.getCity();
			lat = infoModel.getLat();
			lgt = infoModel.getLon();
			if ("0".equals(coun)) {
				ibCollect.setBackgroundResource(R.drawable.icon_collect);
			} else {
				ibCollect.setBackgroundResource(R.drawable.icon_collect_ok);
			}
		}
	}

	/**
	 * Builds a new adapter over the shared list each time and binds it to the post list.
	 */
	public void setShareListData() {

		mBallbarAdapter = new CommonAdapter<BallBarBean>(mContext, list, R.layout.item_ballbar_listview) {

			@Override
			public void convert(ViewHolder helper, BallBarBean item) {
				// 头像
				helper.setImageFormUrl(R.id.ballbar_img_portrait, item.getHeadPortrait(), true);
				// 名字
				TextView tv_name = helper.getView(R.id.ballbar_txt_name);
				// Falls back to the phone-number text from Tools when the nickname is null, the
				// literal "null" or blank; if that text is also null, the name view is left
				// unchanged.
				if (item.getNickName() == null || "null".equals(item.getNickName()) || item.getNickName().trim().length() == 0) {
					String str = Tools.getPhoneNumber(item.getPhoneNum());
					if (str != null) {
						tv_name.setText(str);
					}
				} else {
					tv_name.setText(item.getNickName());
				}
				//创建时间
				helper.setText(R.id.ballbar_txt_sendtime, StringUtil.caculateData(item.getCreateTime()));
				TextView txt_content = helper.getView(R.id.ballbar_txt_content);
				if (item.getContent() != null && item.getContent().length() > 0) {
					txt_content.setVisibility(View.VISIBLE);
					// Content longer than 100 characters is cut to 100. If the last "[" in the cut
					// falls after index 89, the text is cut again at that bracket, so bracketed
					// text split by the cut is dropped before "..." is added. Example: 120
					// characters with the last "[" at 95 become the first 95 characters plus
					// "...".
					if (item.getContent().length() > 100) {
						String str = item.getContent().substring(0, 100);
						if (str.lastIndexOf("[") > 89) {
							str = str.substring(0, str.lastIndexOf("[")) + "...";
						} else {
							str = str + "...";
						}
						SpannableString spannableString = ExpressionUtil.getExpressionString(mContext, 17, str);
						txt_content.setText(spannableString);
					} else {
						SpannableString spannableString = ExpressionUtil.getExpressionString(mContext, 17, item.getContent());
						txt_content.setText(spannableString);
					}
				} else {
					txt_content.setVisibility(View.GONE);
				}
				//地址
				helper.setText(R.id.ballbar_txt_location, item.getLocation());
				// The embedded post hides the add-friend, delete and bottom controls.
				helper.getView(R.id.ballbar_btn_addfriend).setVisibility(View.GONE);
				helper.getView(R.id.ballbar_img_delete).setVisibility(View.INVISIBLE);
				helper.getView(R.id.ballbar_linear_bottom).setVisibility(View.GONE);
				//图片或视频
				if ("2".equals(item.getType())) {
					// 视频
					helper.getView(R.id.ballbar_vedio_lay).setVisibility(View.GONE);
					helper.getView(R.id.ballbar_gridview).setVisibility(View.GONE);
					// The preview layout stays hidden unless the list has a non-null first entry.
					if (item.getList() != null && item.getList().size() > 0 && item.getList().get(0) != null) {
						helper.getView(R.id.ballbar_vedio_lay).setVisibility(View.VISIBLE);
						Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD
								+ item.getList().get(0).getImgUrl())
								.into(((ImageView) helper.getView(R.id.ballbar_img_vedio)));
					}
				} else {
					//显示图片
					helper.getView(R.id.ballbar_vedio_lay).setVisibility(View.GONE);
					helper.getView(R.id.ballbar_gridview).setVisibility(View.VISIBLE);
					((CaculSizeGridView) helper.getView(R.id.ballbar_gridview)).setAdapter(new CommonAdapter<ImageBean>(mContext, item.getList(), R.layout.item_ballbar_imgs_gridview) {

						@Override
						public void convert(ViewHolder helper, ImageBean item) {
							helper.setImageFormUrl(R.id.item_ballbar_gridview_img, item.getC_url());

							//调整宽高
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
							int width = DisplayUtil.getScreenWidthPx(mContext);
							//此处算法为 (一行显示3个图片，减一减横向总共的间距，计算出头的比例)
							int height = width / 3
									- (helper.getView(R.id.item_ballbar_gridview_img).getPaddingLeft() + helper
									.getView(R.id.item_ballbar_gridview_img).getPaddingRight());
							lp.height = height;
							lp.width = width;
							helper.getView(R.id.item_ballbar_gridview_img).setLayoutParams(lp);
							//设置最小和最大高度
							helper.getView(R.id.item_ballbar_gridview_img).setMinimumHeight(height);
							((ImageView) helper.getView(R.id.item_ballbar_gridview_img)).setMaxHeight(height);
						}
					});
				}
			}
		};
		mListView.setAdapter(mBallbarAdapter);

	}

	/**
	 * A new adapter is built over mdataList on each successful price response.
	 */
	private void setDataList() {
		mAdapter = new CommonAdapter<BallParkPriceModel>(mContext, mdataList,
				R.layout.listitem_ballpark_price) {

			@Override
			public void convert(ViewHolder helper, final BallParkPriceModel item) {
				helper.setText(R.id.item_ballpark_price_text_name,
						item.getSupplier());
				// A null condition text is shown as empty.
				String pricon = "";
				if (NotNull.isNotNull(item.getPriCon())) {
					pricon = item.getPriCon();
				}
				helper.setText(R.id.item_ballpark_price_text_des, pricon);
				String priType = "";
				// priType "1" gets the holiday-price label; any other value, null included, gets
				// the weekday label.
				if ("1".equals(item.getPriType())) {
					priType = "假日价 ";
				} else {
					priType = "平日价 ";
				}
				// For type "1", rows with plat "1" show empty price and payment fields.
				if ("1".equals(type)) {
					if ("1".equals(item.getPlat())) {
						// plat 为 1 时不显示价格
						helper.setText(R.id.item_ballpark_price_text_price, "");
						helper.setText(R.id.item_ballpark_price_text_payment, "");
					} else {
						helper.setText(R.id.item_ballpark_price_text_price,
								priType + "\u00a5" + item.getPrice());
						helper.setText(R.id.item_ballpark_price_text_payment,
								PaymentType.getTypeName(item.getPayType()));
					}
				} else {
					helper.setText(R.id.item_ballpark_price_text_price, priType
							+ "\u00a5" + item.getPrice());
					helper.setText(R.id.item_ballpark_price_text_payment,
							PaymentType.getTypeName(item.getPayType()));
				}
				// The listener is set again on each convert because row views are reused; it
				// captures this call's item.
				helper.getView(R.id.item_ballpark_price_btn_book)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (App.sp.getBoolean("logined", false)) {
									// Only for type "0" rows with plat "1": a member value of 0
									// shows a notice naming the supplier and blocks booking, while
									// any other value books as usual.
									if ("0".equals(type)
											&& "1".equals(item.getPlat())) {
										if (item.getMem() == 0) {
											TextView text = new TextView(
													mContext);
											text.setTextSize(14);
											text.setGravity(Gravity.CENTER);
											text.setPadding(50, 50, 50, 50);
											text.setText("此为" + item.getSupplier()
													+ "专享服务，\n请开通会籍后再使用。");
											// The notice has a single button, and its handler
											// dismisses the dialog whatever the which value is.
											CustomAlertDialog
													.showDialog(
															mContext,
															text,
															null,
															null,
															"我知道了",
															null,
															new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	switch (which) {

																		default:
																			dialog.dismiss();
																			break;
																	}
																}
															});
										} else {
											// thempModel is stored before the dialog opens because
											// the next-step click in onClick reads it.
											thempModel = item;
											showBookDialog(item);
										}
									} else {
										thempModel = item;
										showBookDialog(item);
									}
								} else {
									showLoginInfoDialog();
								}
							}
						});
			}
		};
		book_mListView.setAdapter(mAdapter);
	}

	@Override
	public void bindBtnEvent() {
		// The booking dialog's title and next-step buttons are wired in showBookDialog but are
		// handled by the same onClick.
		backLayout.setOnClickListener(this);
		ibCollect.setOnClickListener(this);
		ibShare.setOnClickListener(this);
		btnNavigation.setOnClickListener(this);
		btnDetail.setOnClickListener(this);
		btnDate.setOnClickListener(this);
		btnTime.setOnClickListener(this);
		btnBallParkShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Handles both the screen's buttons and the booking dialog's buttons, told apart by view
		// id.
		switch (v.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.ib_btn_share:
				if (NotNull.isNotNull(infoModel)) {
					ShareBean bean = new ShareBean();
					bean.setTitle(infoModel.getBallParkName());
					bean.setTextContent("我在" + infoModel.getBallParkAddress() + "打出一局老鹰");
					// The share link is the configured share URL with this ballpark's id and a
					// type value of 5 appended.
					bean.setContentUrl(Config.getShareUrl()
							+ "id="
							+ id
							+ "&type="
							+ 5);
					bean.setPhotoUrl(Config.SERVER_IMAGE_DOWNLOAD
							+ infoModel.getPhoto());
					ShareUtil.showShareDialog(mContext, bean);
				}
				break;
			case R.id.ib_btn_collect:
				if (App.sp.getBoolean("logined", false)) {
					// The confirm dialog is created on every tap but is shown only when the
					// ballpark is already collected.
					CancelCollectionDialog dialog = new CancelCollectionDialog(
							mContext, handler);
					// Not collected: the add request sets coun to "1" and swaps the icon on
					// success. Collected: the confirm dialog is shown instead.
					if ("0".equals(coun)) {
						new BaseTaskCall<>(BallParkBookQueryDetailActivity.this,
								ServiceFactory.createServiceFrom(RequestApiService.class).addCollect(App.sp.getString("userId", ""), id))
						.handleResponse(new BaseTaskCall.ResponseListener() {
									@Override
									public void onSuccess(Object obj) {
										ToastUtil.showLong(mContext, "收藏成功");
										ibCollect.setBackgroundResource(R.drawable.icon_collect_ok);
										coun = "1";
									}

									@Override
									public void onFail() {

									}

								});
					} else {
						dialog.showDialog();
					}
				} else {
					ToastUtil.showLong(mContext, "需要登陆后才可以收藏哦");
					Tools.changeActivity(mContext, LoginActivity.class, null);
				}
				break;
			case R.id.ballpark_detail_btn_navigation:
				// ballparkName is not checked and may be passed on as null.
				if (ballparkAddress != null && city != null && lat != null
						&& lgt != null) {
					Bundle bundle = new Bundle();
					bundle.putString("ballparkAddress", ballparkAddress);
					bundle.putString("ballparkName", ballparkName);
					bundle.putString("city", city);
					bundle.putString("lat", lat);
					bundle.putString("lgt", lgt);
					Tools.changeActivity(mContext,
							BallParkMapNavActivity.class, bundle);
				}
				break;
			case R.id.ballpark_detail_btn_detail:
                Bundle bund = new Bundle();
				bund.putString("id", id);
				Tools.changeActivity(mContext, BallParkBookResultDetailActivity.class, bund);
				break;
			case R.id.detail_btn_date:
				// Request code 2; onActivityResult ignores the request code and checks only for
				// result code 300.
				Tools.changeActivityForResult(
						BallParkBookQueryDetailActivity.this,
						DateSelectActivity.class, null,
						2);
				break;
			case R.id.detail_btn_time:
				timeDialog = new TimeSelectDialog(mContext, handler);
				timeDialog.showDatePickDialog();
				break;
			case R.id.btn_ballpark_share:
				Bundle bundler = new Bundle();
				bundler.putString("ballpark_id", id);
				Tools.changeActivity(mContext, BallParkShareActivity.class,
						bundler);
				break;
			// The booking dialog's title button closes that dialog.
			case R.id.btn_ballpark_book_title:
				CustomAlertDialog.dismissDialog();
				break;
			case R.id.dialog_ballpark_book_btn_nextstep:
				// Pay type 3 places the order here, and the dialog is closed in that request's
				// success callback. Other pay types send the row id, type and "str time" to the
				// order edit screen, then close the dialog.
				if (thempModel.getPayType() == 3) {

					addBallParkBookOrderByFree();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("ballpark_id", thempModel.getId());
					bundle.putString("type", type);
					bundle.putString("date", str + " " + time);
					Tools.changeActivity(mContext,
							BallparkBookOrderEditActivity.class, bundle);
					CustomAlertDialog.dismissDialog();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 免费预订
	 */
	public void addBallParkBookOrderByFree() {
		// Books a pay-type-3 row straight away for one player, using the stored phone number and
		// the local city.
		ProgressDialogUtil.showProgressDialog(
				BallParkBookQueryDetailActivity.this, getString(
						R.string.loading), true);

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("appUserId", App.sp.getString("userId", "")); //userId
		paramMap.put("id", thempModel.getId());
		paramMap.put("phone", App.sp.getString("mobilePhone", "")); //预定手机号
		// Rebuilds the slot from both halves of time; "8:30-9:00" gives date + " 8:30-9:00", which
		// equals date + " " + time whenever time holds exactly one hyphen.
		paramMap.put("playBallTime", date + " " + time.split("-")[0] + "-"
				+ time.split("-")[1]); //预订时间
		paramMap.put("playBallNum", "1"); //预订人数
		paramMap.put("orderAddress", Tools.getLocalCity()); //当地城市

		new BaseTaskCall<>(BallParkBookQueryDetailActivity.this,
				ServiceFactory.createServiceFrom(RequestApiService.class).getOrderNum(paramMap))
				.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
					@Override
					public void onSuccess(OrderNumModel orderNumModel) {
						// On success, opens the pay-success screen with the returned order number,
						// then finishes this activity and closes the booking dialog.
						ToastUtil.showLong(mContext, "支付成功");
						Bundle bundle = new Bundle();
						bundle.putString("order_id", orderNumModel.getOrderNum());
						Tools.changeActivity(mContext, PaySuccessInfoActivity.class,
								bundle);
						finish();
						CustomAlertDialog.dismissDialog();
					}

					@Override
					public void onFail() {
					}
				});
	}

	/**
	 * The dialog's login button opens the login screen and closes the dialog; the background is
	 * set on the view after the dialog is shown.
	 */
	private void showLoginInfoDialog() {
		View loginInfoView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_login_info, null);
		Button btnLogin = (Button) loginInfoView
				.findViewById(R.id.dialog_btn_login);
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tools.changeActivity(mContext, LoginActivity.class, null);
				CustomAlertDialog.dismissDialog();
			}
		});
		CustomAlertDialog.showDialog(mContext, loginInfoView, null);
		loginInfoView.setBackgroundResource(R.drawable.selector_bg_common_corner);

	}

	/**
	 * Fills the booking dialog from the chosen row and the current date and slot; the price and
	 * extra lines shown depend on membership and pay type.
	 */
	private void showBookDialog(BallParkPriceModel model) {
		View dialogView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_ballpark_book, null);
		Button title = (Button) dialogView
				.findViewById(R.id.btn_ballpark_book_title);
		TextView tvPlayTime = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_play_time);
		TextView tvDes = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_des);
		TextView tvPayment = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_payment);
		TextView tvBookDes = (TextView) dialogView
				.findViewById(R.id.text_book_des);
		TextView tvCancelDes = (TextView) dialogView
				.findViewById(R.id.text_cancel_des);
		TextView tvinfo = (TextView) dialogView
				.findViewById(R.id.dialog_text_bz);
		TextView tvVipPrcie = (TextView) dialogView
				.findViewById(R.id.dialog_text_vip_price);
		TextView tvMeberShip = (TextView) dialogView
				.findViewById(R.id.dialog_text_membership);
		TextView tvPrcie = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_price);
		TextView tvScore = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_score);
		TextView btnNestStep = (TextView) dialogView
				.findViewById(R.id.dialog_ballpark_book_btn_nextstep);
		title.setText(model.getParkName());
		tvBookDes.setText(model.getBookDesc());
		tvCancelDes.setText(model.getCanDesc());
		// Colors from str.length() - 3 to str.length(), the last three characters of the
		// date-and-week part, so the slot after it stays uncolored.
		String strTime = str + " " + time;
		tvPlayTime.setText(Tools.getColorText(mContext, strTime,
				R.color.main_color, str.length() - 3, str.length()));
		String desPrice = "";
		if (NotNull.isNotNull(model.getPriCon())) {
			desPrice = model.getPriCon();
		}
		tvDes.setText(desPrice);
		tvPayment.setText(PaymentType.getTypeName(model.getPayType()));
		// A member value of 1 shows the member price mPrice; any other value shows the normal
		// price.
		String price;
		if (model.getMem() == 1) {
			price = model.getmPrice();
		} else {
			price = model.getPrice();
		}

		// Members paying type 1 on plat "1" rows see both the front-desk and member prices, plus
		// uses consumed and the remaining count taken from the last price response.
		if (model.getMem() == 1 && model.getPayType() == 1
				&& "1".equals(model.getPlat())) {
			tvinfo.setVisibility(View.VISIBLE);
			Tools.setText(tvVipPrcie, "前台价\u00a5" + model.getPrice() + ",会员价\u00a5"
					+ model.getmPrice());
			tvMeberShip.setText("此订单您会籍使用" + model.getUseNum() + "次，剩余"
					+ Ballmodel.getSurNum() + "次");
		}

		// Free rows show a price of 0 and a full-payment note, and get no points line.
		if (model.getPayType() == 3) {// 免费
			tvPrcie.setText("\u00a50");
			tvinfo.setVisibility(View.VISIBLE);
			Tools.setText(tvVipPrcie, "需球场前台支付全部金额\u00a5" + model.getPrice());
			btnNestStep.setText("预订");
		} else if (model.getPayType() == 2) {// 部分预付
			tvinfo.setVisibility(View.VISIBLE);
			Tools.setText(tvVipPrcie, "部分预付\u00a5" + model.getPrice() + ",前台支付\u00a5"
					+ model.getsPrice());
			String strScore = "(赠送" + model.getIntegral() + "积分)";
			// "(赠送" and "积分)" are three characters each, so only the number is colored: for 50
			// points the string is 8 characters long and range 3 to 5 covers "50".
			tvScore.setText(Tools.getColorText(mContext, strScore,
					R.color.org_yellow, 3, strScore.length() - 3));

			tvPrcie.setText("\u00a5" + price);
		} else {
			String strScore = "(赠送" + model.getIntegral() + "积分)";
			tvScore.setText(Tools.getColorText(mContext, strScore,
					R.color.org_yellow, 3, strScore.length() - 3));
			tvPrcie.setText("\u00a5" + price);
		}
		// Both buttons route to this activity's onClick, where the title closes the dialog and
		// next step books.
		title.setOnClickListener(this);
		btnNestStep.setOnClickListener(this);
		CustomAlertDialog.showDialog(mContext, dialogView, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 300 with data is handled, whatever the request code.
		if (resultCode == 300 && data != null) {
			int month = data.getExtras().getInt("month");
			int day = data.getExtras().getInt("date");
			int year = data.getExtras().getInt("year");
			if (NotNull.isNotNull(month) && NotNull.isNotNull(day)) {
				// The year, month and day ints are joined as "year-month-day" and normalized by
				// Tools.getDate before the week label is rebuilt.
				date = Tools.getDate(year + "-" + month + "-" + day);
				str = date
						+ " "
						+ Tools.getWeekString(Tools.getStringToDate(date));
				btnDate.setText(Tools.getColorText(mContext, str,
						R.color.main_color, date.length() + 1, str.length()));
				// Prices are requested again for the new date, and the current rows are redrawn
				// until the response arrives.
				requestPrice();
				if (NotNull.isNotNull(mdataList)) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		// Reloads the post list every time the screen comes back into view, for example after
		// returning from the share screen.
		requestData();
		super.onResume();
	}
}
