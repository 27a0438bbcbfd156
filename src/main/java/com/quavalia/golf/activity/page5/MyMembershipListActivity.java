/*
 * Lists every membership card of the user and opens the card's detail screen on tap.
 * defaultRequest fetches up to fifty cards in a single request, with no paging. On success the
 * list is shown through a simple name-only adapter; on failure or a null list an empty view is
 * attached instead. onItemClick passes the tapped card to MyMembershipActivity.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.MemberShipVipCardModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;

import java.util.HashMap;
import java.util.List;

public class MyMembershipListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@Bind(R.id.member_listview)
	ListView mMemberShipListView;

	/**
	 * Cards from the last successful request. onItemClick indexes into it directly by list
	 * position.
	 */
	private List<MemberShipVipCardModel> mMemberShipInfo;
	private CommonAdapter<MemberShipVipCardModel> mAdapter;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_membership_list;
	}

	@Override
	public void defaultRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("pageLabel", "1");
		params.put("offset", "1");
		// Asks for fifty cards in one page. No later pages are requested, so cards beyond the
		// first fifty are never loaded.
		params.put("numPerPage", "50");
		new BaseTaskCall<JsonDataList<MemberShipVipCardModel>>(this,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.getMemberShipCard(params))
				.handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MemberShipVipCardModel>>() {

					@Override
					public void onSuccess(
							JsonDataList<MemberShipVipCardModel> mL) {
						// A null list shows the empty view. A non-null but empty list still builds
						// an adapter with no rows.
						if (NotNull.isNotNull(mL.getDatalist())) {
							mMemberShipInfo = mL.getDatalist();
							if (NotNull.isNotNull(mMemberShipInfo)) {
								setDataList();
							}
						} else {
							setEmptyView();
						}
					}

					@Override
					public void onFail() {
						setEmptyView();
					}
				});
	}

	private void setDataList() {
		mAdapter = new CommonAdapter<MemberShipVipCardModel>(mContext,
				mMemberShipInfo, R.layout.listitem_membership_card) {

			@Override
			public void convert(ViewHolder helper, MemberShipVipCardModel item) {
				helper.setText(R.id.membership_card_text_name,
						item.getCardName());
			}
		};
		mMemberShipListView.setAdapter(mAdapter);
		mMemberShipListView.setOnItemClickListener(this);
	}

	public void setEmptyView() {
		View emptyView = LayoutInflater.from(mContext).inflate(
				R.layout.no_data_membership_layout, null);
		// The empty view is added to the list's parent only when the parent has no view with id
		// emptyview, so a repeated call does not add a second copy.
		if (((ViewGroup) mMemberShipListView.getParent()).findViewById(R.id.emptyview) == null) {
			// When header views exist, the list's laid-out children are removed before the empty
			// view is attached.
			if (mMemberShipListView.getHeaderViewsCount() > 0) {
				mMemberShipListView.removeAllViewsInLayout();
			}
			((ViewGroup) mMemberShipListView.getParent()).addView(emptyView);
			mMemberShipListView.setEmptyView(emptyView);
		} else {
			((ViewGroup) mMemberShipListView.getParent()).removeView(emptyView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The card is passed under the "serializable_model" key. The detail screen opened here
		// reloads its card from the server in defaultRequest.
		Bundle bundle = new Bundle();
		bundle.putSerializable("serializable_model",
				mMemberShipInfo.get(position));
		Tools.changeActivity(mContext, MyMembershipActivity.class, bundle);

	}

}
