/*
 * Shows the user's membership card and its usage history. defaultRequest fetches the first page of
 * cards and displays only the first one. setData fills the card fields and, for an active card,
 * makes the usage line and the rules line clickable. Tapping the usage line toggles a paged list
 * of usage records, fetched by loadData with the shown card's id, so mMemberInfo must already be
 * set. When the card fetch is empty or fails, the whole membership layout is replaced with a
 * no-data view and the right button is disabled. When a card is set, the right button opens the
 * renewal screen with that card.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.MemberShipUseNumberModel;
import com.quavalia.golf.bean.MemberShipVipCardModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;
import java.util.List;

public class MyMembershipActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.btn_right)
	Button btnRight;
	@Bind(R.id.title)
	TitleView title;
	@Bind(R.id.membership_txt_name)
	TextView textMemName;
	@Bind(R.id.membership_txt_id)
	TextView textMemCardNo;
	@Bind(R.id.membership_txt_type)
	TextView textMemCardType;
	@Bind(R.id.membership_txt_nickname)
	TextView textNickname;
	@Bind(R.id.member_text_use_nums)
	TextView textMemUseNums;
	@Bind(R.id.membership_txt_system)
	TextView textMemSys;
	@Bind(R.id.layout_membership_use)
	LinearLayout layout_membership;
	@Bind(R.id.member_use_listview)
	PageListView mListView;
	@Bind(R.id.layout_membership)
	LinearLayout membershipLayout;
	@Bind(R.id.layout_card)
	LinearLayout membershipCardLayout;

	/**
	 * Built once per expansion in setUseDataList and extended through addPage for later pages.
	 */
	private CommonAdapter<MemberShipUseNumberModel> mNumsAdapter;
	/**
	 * Set from the first card returned by defaultRequest and null until then. The right-button
	 * handler and loadData both depend on it.
	 */
	private MemberShipVipCardModel mMemberInfo;
	/**
	 * Backing list of the usage adapter. Collapsing clears it in place instead of replacing it.
	 */
	private List<MemberShipUseNumberModel> mMemberCardUseNums;
	private String delStatus;
	private final int CODE_DEF = 11;
	private final int CODE_ADDPAGE = 22;
	/**
	 * One-based number of the usage page last requested, sent as offset. It stays 0 until the list
	 * is first expanded.
	 */
	private int curPageIndex = 0;
	/**
	 * Whether the usage list is currently expanded. Each tap on the usage line flips it.
	 */
	private boolean open = false;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_membership;
	}

	@Override
	public void defaultRequest() {
		// Requests one page of cards: pageLabel "1", offset "1" and ten per page. userId falls
		// back to an empty string when it is not stored.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("pageLabel", "1");
		params.put("offset", "1");
		params.put("numPerPage", "10");
		new BaseTaskCall<JsonDataList<MemberShipVipCardModel>>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
				.getMemberShipCard(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MemberShipVipCardModel>>() {
			@Override
			public void onSuccess(JsonDataList<MemberShipVipCardModel> listData) {
				// A null result, a null list and an empty list all take the no-data branch.
				if (NotNull.isNotNull(listData) && listData.getDatalist() != null && !listData.getDatalist().isEmpty()) {
					// only the first card of the list is shown
					mMemberInfo = listData.getDatalist().get(0);
					if (NotNull.isNotNull(mMemberInfo)) {
						setData();
					}
				} else {
					// Blanking and disabling the right button keeps the renewal screen from
					// opening when no card is shown.
					btnRight.setText("");
					btnRight.setClickable(false);
					setEmptyView();
				}
			}

			@Override
			public void onFail() {
				btnRight.setText("");
				btnRight.setClickable(false);
				setEmptyView();
			}
		});
	}

	private void loadFirst() {
		curPageIndex = 1;
		loadData(curPageIndex);
	}

	private void loadNext() {
		curPageIndex++;
		loadData(curPageIndex);
	}

	/**
	 * The parameter shadows the curPageIndex field. The callback tests the page number captured
	 * for this request, so a reply is handled by the page it asked for. pageLabel "0" selects
	 * usage records for the card whose id is given.
	 */
	private void loadData(final int curPageIndex) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("pageLabel", "0");
		params.put("offset", curPageIndex + "");
		params.put("numPerPage", "10");
		params.put("cardId", mMemberInfo.getCardId());
		new BaseTaskCall<JsonDataList<MemberShipUseNumberModel>>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
				.getMemberShipCardUseList(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MemberShipUseNumberModel>>() {

			@Override
			public void onSuccess(JsonDataList<MemberShipUseNumberModel> useresult) {
				// Page 1 always builds a fresh adapter. For example, after the list is expanded
				// again, the new first page replaces the old adapter. A null list on page 1 leaves
				// the list unchanged.
				if (curPageIndex == 1) {
					mListView.setState(LoadingFooter.State.Idle);
					if (NotNull.isNotNull(useresult.getDatalist())) {
						mMemberCardUseNums = useresult.getDatalist();
						if (NotNull.isNotNull(mMemberCardUseNums)) {
							setUseDataList();
						}
					}
				} else {
					// On later pages, rows are appended to the existing adapter. A null list marks
					// the footer TheEnd so no further loads are asked for.
					if (NotNull.isNotNull(useresult.getDatalist())) {
						mListView.setState(LoadingFooter.State.Idle);
						mNumsAdapter.addPage(useresult.getDatalist());
						mNumsAdapter.notifyDataSetChanged();
					} else {
						mListView.setState(LoadingFooter.State.TheEnd);
					}
				}
			}

			@Override
			public void onFail() {
				// A failure on any usage page replaces the whole membership layout, card details
				// included, with the no-data view.
				setEmptyView();
			}
		});
	}

	/**
	 * Installs the adapter over mMemberCardUseNums and registers the load-next listener. When the
	 * list view asks for more, that listener calls loadNext, for example sending offset "2" after
	 * page 1.
	 */
	private void setUseDataList() {
		mNumsAdapter = new CommonAdapter<MemberShipUseNumberModel>(mContext, mMemberCardUseNums, R.layout.listitem_membership_usenums) {

			@Override
			public void convert(ViewHolder helper, MemberShipUseNumberModel item) {
				helper.setText(R.id.membership_text_ballpark_name, item.getCardName());
				// Use count is shown with a "次" suffix. The raw use time is formatted through
				// Tools.string2date.
				helper.setText(R.id.membership_text_use_nums, item.getUseTimes() + "次");
				helper.setText(R.id.membership_text_use_time, Tools.string2date(item.getUseTime()));
			}
		};
		mListView.setAdapter(mNumsAdapter);
		mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {

			@Override
			public void onLoadNext() {
				loadNext();
			}
		});
	}

	private void setData() {
		membershipCardLayout.setVisibility(View.VISIBLE);
		textMemName.setText(mMemberInfo.getCardName());
		textMemCardNo.setText(mMemberInfo.getCardNumber());
		textMemCardType.setText(mMemberInfo.getCardType());
		textNickname.setText(mMemberInfo.getUserName());
		// Only a delStatus of exactly "0" shows the usage section and attaches its click
		// listeners. A null or any other value disables the right button instead.
		if (mMemberInfo.getDelStatus() != null && "0".equals(mMemberInfo.getDelStatus())) {
			String usenums = "0";
			String surplusNums = "0";
			// Fall back to "0" for counts that NotNull.isNotNull rejects, so the summary text
			// never shows a missing value.
			if (NotNull.isNotNull(mMemberInfo.getUseNumber())) {
				usenums = mMemberInfo.getUseNumber();
			}
			if (NotNull.isNotNull(mMemberInfo.getSurplusNumber())) {
				surplusNums = mMemberInfo.getSurplusNumber();
			}
			layout_membership.setVisibility(View.VISIBLE);
			// The test uses the raw values, not the defaulted ones. If both counts are null, the
			// else branch runs and shows a used count of 0 and a remaining count of 0, with the
			// usage line clickable.
			if ("0".equals(mMemberInfo.getUseNumber()) && "0".equals(mMemberInfo.getSurplusNumber())) {
				textMemUseNums.setText("暂无使用记录");
			} else {
				textMemUseNums.setText("会籍卡已使用" + usenums + "次，剩余" + surplusNums + "次");
				// The click listener is attached only when there are counts, so the no-records
				// text cannot open the usage list.
				textMemUseNums.setOnClickListener(this);
			}
			textMemSys.setOnClickListener(this);
		} else {
			btnRight.setText("");
			btnRight.setClickable(false);
		}

	}

	@Override
	public void bindBtnEvent() {
		btnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.membership_txt_system:
			Tools.changeActivity(mContext, MembershipSystemActivity.class, null);
			break;
		case R.id.member_text_use_nums:
			// Expanding fetches page 1 again each time.
			if (!open) {
				loadFirst();
				open = true;
				textMemUseNums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_membership_arrow_up, 0);
			} else {
				textMemUseNums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_membership_arrow_down, 0);
				open = false;
				// mMemberCardUseNums becomes non-null only right before setUseDataList creates
				// mNumsAdapter, so the adapter exists whenever this check passes. Clearing the
				// shared list empties the shown rows without a new request.
				if (NotNull.isNotNull(mMemberCardUseNums)) {
					mMemberCardUseNums.clear();
					mNumsAdapter.notifyDataSetChanged();
				}
			}
			break;
		case R.id.btn_right:
			// mMemberInfo is null when no card has loaded yet, so the user is asked to open a
			// membership instead.
			if (mMemberInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("serializable_model", mMemberInfo);
				Tools.changeActivity(mContext, ContinuePayActivity.class, bundle);
			} else {
				ToastUtil.showLong(mContext, "请先开通会员！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces every child of membershipLayout with a freshly inflated no-data layout. Removing
	 * first keeps repeated calls from stacking several empty views.
	 */
	public void setEmptyView() {
		View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_membership_layout, null);
		membershipLayout.removeAllViews();
		membershipLayout.addView(emptyView);
	}
}
