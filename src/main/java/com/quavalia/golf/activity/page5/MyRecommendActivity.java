/*
 * Shows the user's recommendation code, the people they recommended and a count of them, and
 * offers sharing an invite or opening a fuller list. initActivity sends one list request for the
 * stored user id. On success it stores the code in recommendCode, fills the list through an
 * adapter and sets the count. onClick reads recommendCode both for the share text and for the
 * bundle passed to RecommendListActivity, so it depends on that request having succeeded first.
 */
package com.quavalia.golf.activity.page5;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.RecommendListBean;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;

public class MyRecommendActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.title)
	TitleView titleView;

	@Bind(R.id.text_my_recommend_value)
	TextView textViewCode;

	@Bind(R.id.text_recommend_nums)
	TextView textNums;

	@Bind(R.id.tv_share_add_friend)
	TextView textViewAddFriend;

	@Bind(R.id.recommend_listview)
	ListView mListView;
	/**
	 * Set only in the list request's onSuccess; until then it is null when onClick reads it.
	 */
	private String recommendCode;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_recommend;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Uses an empty user id when none is stored in preferences.
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("pageLabel", "0");
		params.put("offset", "1");
		// Asks for a single page of up to 100 entries; this screen never requests further pages.
		params.put("numPerPage", "100");

		new BaseTaskCall<RecommendListBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getMyRecommendList(params)).handleResponse(new BaseTaskCall.ResponseListener<RecommendListBean>() {

			@Override
			public void onSuccess(RecommendListBean listBean) {
				recommendCode = listBean.getRecommendCode();
				textViewCode.setText(recommendCode);
				// Each row shows nickname, order count and total amount from one RecommendList
				// entry.
				mListView.setAdapter(new CommonAdapter<RecommendListBean.RecommendList>(mContext, listBean.getDatalist(), R.layout.listitem_my_reccomend) {

					@Override
					public void convert(ViewHolder helper, RecommendListBean.RecommendList item) {
						helper.setText(R.id.text_phone, item.getNickname());
						helper.setText(R.id.text_trade_nums, item.getOrderNum());
						helper.setText(R.id.text_trade_money, item.getSummoney());
					}
				});

				// When the list is null, textNums keeps whatever text the layout gave it.
				if (NotNull.isNotNull(listBean.getDatalist())) {
					// A list of 3 entries shows "3人".
					textNums.setText(listBean.getDatalist().size() + "人");
				}

			}

			@Override
			public void onFail() {

			}
		});
	}

	@Override
	public void bindBtnEvent() {
		textViewAddFriend.setOnClickListener(this);
		// Both listeners are this activity; onClick handles the title's right button under
		// R.id.btn_right.
		titleView.setRightButtonListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_add_friend:
			Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getResources().getResourcePackageName(R.drawable.app_logo) + "/"

			+ mContext.getResources().getResourceTypeName(R.drawable.app_logo) + "/"

			+ mContext.getResources().getResourceEntryName(R.drawable.app_logo));
			// Only the path part, such as "/drawable/app_logo", goes into the share bean as the
			// photo path.
			String path = uri.getPath();
			ShareBean bean = new ShareBean();
			bean.setTitle("我在用约我高尔夫订场，简单方便，服务好，你也来试试吧~");
			// The invite text embeds the current recommendCode.
			bean.setTextContent("注册输入邀请码" + recommendCode + ",即可获得2000购物积分，首单还送大礼包," + "赶紧来注册吧");
			bean.setContentUrl(Config.getShareRecommendUrl());
			bean.setPhotoPath(path);
			ShareUtil.showShareDialog(mContext, bean);
			break;
		case R.id.btn_right:
			Bundle bundle = new Bundle();
			// The code is passed under the key "recommend" to the list screen.
			bundle.putString("recommend", recommendCode);
			Tools.changeActivity(this, RecommendListActivity.class, bundle);
			break;
		default:
			break;
		}

	}

}
