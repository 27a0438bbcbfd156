/*
 * Shows the user's bank cards and links to adding or removing one. Each onResume posts a list
 * request, and its reply reaches handleMessage through handler with what 0. A parsed, complete
 * reply replaces bankCardListData, and setBankList builds a fresh adapter from it. Tapping a row
 * hands that card to the delete screen, and the add row opens the add screen.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.BankCard;
import com.quavalia.golf.bean.JsonData;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.enums.BankType;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.Tools;

import java.util.HashMap;
import java.util.List;

public class MyBankCardActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@Bind(R.id.bankcard_listview)
	ListView mListView;
	/** 添加银行卡 */
	@Bind(R.id.bankcard_btn_add_bank)
	LinearLayout btnAddBank;
	/** 银行卡数据 */
	private List<BankCard> bankCardListData;
	private CommonAdapter<BankCard> mAdapter;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_bancard_list;
	}

	@Override
	public void bindBtnEvent() {
		btnAddBank.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		// Loading in onResume rather than once at creation refetches the list whenever the user
		// comes back, for example from the add or delete screen.
		super.onResume();
		HashMap<String, String> params = new HashMap<>();
		params.put("appUserId", App.sp.getString("userId", ""));
		// The list is requested once per resume with numPerPage 20, and no other page is
		// requested.
		params.put("pageLabel", "0");
		params.put("offset", "1");
		params.put("numPerPage", "20");
		RequestUtil.request("WalletAction.selectBankCardList", params, handler,
				0);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			JsonData<JsonDataList<BankCard>> detailInfo = ObjectUtil
					.getGsonResult(
							mContext,
							new TypeToken<JsonData<JsonDataList<BankCard>>>() {
							}, msg);
			// The list is replaced only when the reply, its data and its data list are all
			// non-null. Otherwise the old list and adapter stay as they were.
			if (NotNull.isNotNull(detailInfo)
					&& NotNull.isNotNull(detailInfo.getData())
					&& NotNull.isNotNull(detailInfo.getData().getDatalist())) {
				bankCardListData = detailInfo.getData().getDatalist();
				setBankList();
			}
			break;
		}
		// The progress dialog is dismissed for every message, not just for the list reply.
		ProgressDialogUtil.dismissProgressDialog();
		return super.handleMessage(msg);
	}

	public void setBankList() {
		mAdapter = new CommonAdapter<BankCard>(mContext, bankCardListData,
				R.layout.listitem_bank_card) {
			@Override
			public void convert(ViewHolder helper, BankCard item) {
				// The logo and bank name are set only when the opening bank is present. The card
				// number, formatted by Tools.getBankCardNum, is set for every row.
				if (NotNull.isNotNull(item.getOpeningBank())) {
					helper.setImageResource(R.id.listitem_img_bankicon,
							BankType.getBankLogo(item.getOpeningBank()));
					helper.setText(R.id.listitem_text_bank_name,
							item.getOpeningBank());
				}
				helper.setText(R.id.listitem_text_bankcard_number,
						Tools.getBankCardNum(item.getBankNumber()));
			}
		};
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bankcard_btn_add_bank:
			Tools.changeActivity(mContext, AddBankCardActivity.class, null);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions match bankCardListData because the adapter is built from that same list. The
		// chosen card is passed under the key serializable_model.
		Bundle bundle = new Bundle();
		bundle.putSerializable("serializable_model",
				bankCardListData.get(position));
		Tools.changeActivity(mContext, DelBankCardActivity.class, bundle);
	}
}
