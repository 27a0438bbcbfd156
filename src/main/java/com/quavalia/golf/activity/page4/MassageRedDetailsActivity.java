/*
 * Shows the claim record of one red envelope. It reads the envelope id from the launching intent,
 * wires a DetailsEvnelopeAdapter to a list it shares with the network callback, then requests page
 * 1 of the record list. Responses either replace the list (first page) or append to it (later
 * pages), and they set the PageListView footer state. gatData fills the summary labels from a JSON
 * string whose data object holds the envelope totals.
 */
package com.quavalia.golf.activity.page4;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.DetailsEvnelopeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MassageRedDetailsActivity extends BaseActivity {
	@Bind(R.id.order_ib_back)
	ImageButton mTitleView;
	@Bind(R.id.mine_img_head)
	CircleImageView img_head;
	@Bind(R.id.text_enevlope_sender)
	TextView enevlope_sender;
	@Bind(R.id.text_enevlope_des)
	TextView enevlope_des;
	@Bind(R.id.all_order_listview)
	PageListView mListView;
	@Bind(R.id.text_enevlope_money_datails)
	TextView text_money_datails;
	@Bind(R.id.text_enevlope_money)
	TextView text_enevlope_money;
	@Bind(R.id.txt_is_show)
	TextView txt_is_show;
	@Bind(R.id.txt_loding)
	TextView txt_loding;
	@Bind(R.id.txt_ping)
	TextView txt_ping;
	/**
	 * Page number sent as the request offset; loadFirst resets it to 1.
	 */
	private int curPageIndex = 0;
	/**
	 * Backing list handed to the adapter. The response handler changes it in place, so it must
	 * stay the same instance for notifyDataSetChanged to show the change.
	 */
	private ArrayList<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
	private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;
	private String red_ketId;
	private String isRedType = "2";
	private String surType;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_detaila_money;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		init();
	}

	private void init() {
		mTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The envelope id becomes the communityId request parameter; an empty string stops
		// loadData from sending any request.
		red_ketId = getIntent().getExtras().getString("key_red_money");
		getIntent().getExtras().getString("surMoney");
		surType = getIntent().getExtras().getString("surType");

			text_enevlope_money.setVisibility(View.VISIBLE);
		// The list and adapter must exist before loadFirst, since the response handler clears and
		// fills praise_Evnelope and notifies detailsEvnelopeAdapter.
		initEvnelope();
		loadFirst();
	}

	private void loadFirst() {
		curPageIndex = 1;
		loadData(curPageIndex);
	}

	/**
	 * Requests one page of ten records for the stored userId, with grabType 2. The parameter
	 * shadows the field, so the callback sees the page this call was made with. E.g. loadFirst
	 * sends offset "1" and numPerPage "10".
	 */
	private void loadData(final int curPageIndex) {
		if (!red_ketId.equals("")) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("communityId", red_ketId);
			hashMap.put("appUserId", App.sp.getString("userId", ""));
			hashMap.put("grabType", "2");
			hashMap.put("pageLabel", "0");
			hashMap.put("offset", curPageIndex + "");
			hashMap.put("numPerPage", "10");
			new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).redEnevlopeRecordList(hashMap))
					.handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeRecordListBean>() {
						@Override
						public void onSuccess(RedEnevlopeRecordListBean list) {
							// Later pages append and set the footer back to Idle; a null body sets
							// the footer to TheEnd instead.
							if (curPageIndex > 1) {
								if (NotNull.isNotNull(list)) {
									mListView.setState(LoadingFooter.State.Idle);
									praise_Evnelope.addAll(list.getDatalist());
									detailsEvnelopeAdapter.notifyDataSetChanged();
								} else {
									mListView.setState(LoadingFooter.State.TheEnd);
								}
							} else {
								// Page 1 discards earlier rows before adding the fresh ones; a
								// lower page number adds rows without clearing.
								if (curPageIndex == 1) {
									praise_Evnelope.clear();
								}
								if (NotNull.isNotNull(list)) {
									praise_Evnelope.addAll(list.getDatalist());
									detailsEvnelopeAdapter.notifyDataSetChanged();
								}
								detailsEvnelopeAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFail() {

						}
					});

		}
	}


	private void initEvnelope() {
		praise_Evnelope = new ArrayList<>();
		detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(this, praise_Evnelope);
		mListView.setAdapter(detailsEvnelopeAdapter);
	}

	/**
	 * Reads the JSON string in msgs.obj. An info of "2" shows a not-yet-claimed notice instead of
	 * the total, count and remaining figures. A JSONException from any missing key skips the
	 * remaining updates, and labels set before the failure keep their values.
	 */
	private void gatData(Message msgs, String info) {
		String resultq = (String) msgs.obj;
		JSONObject datastring = null;
		try {
			datastring = new JSONObject(resultq).getJSONObject("data");
			String sumMoney = datastring.getString("redMoney");
			String sumNum = datastring.getString("redNum");//总数
			String surNum = datastring.getString("surNum");//剩余个数
			String redType = datastring.getString("redType");
			if ("1".equals(redType)) {//状态一为拼手气
				txt_ping.setVisibility(View.VISIBLE);
			}
			if (info.equals("2")) {
				text_money_datails.setText("红包暂未被领取。");
			} else {
				// E.g. redMoney 10, redNum 5 and surNum 2 give 总金额10元，5个红包，剩余2个.
				text_money_datails.setText("总金额" + sumMoney + "元，" + sumNum + "个红包，剩余" + surNum + "个");
			}
			String gradMoney = datastring.getString("gradMoney");
			// Only the exact string "0" takes the hidden branch; any other value, such as "0.00",
			// is shown with its label and txt_loding.
			if (!gradMoney.equals("0")) {//根据后台金额赋值
				txt_is_show.setVisibility(View.VISIBLE);
				text_enevlope_money.setText(gradMoney);
				text_enevlope_money.setTextColor(getResources().getColor(R.color.dark_black));
				txt_loding.setVisibility(View.VISIBLE);
			} else {
				text_enevlope_money.setText("0.00");
				text_enevlope_money.setVisibility(View.GONE);
				txt_is_show.setVisibility(View.GONE);
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
