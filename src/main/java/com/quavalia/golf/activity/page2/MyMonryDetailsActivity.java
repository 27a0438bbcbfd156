/*
 * Shows who sent one red envelope, its greeting, its totals and a paged list of claim records. The
 * envelope id, the sender and the envelope item come from intent extras. The sender's head picture
 * and name fill the header before the first page is requested. Each server reply is handled in
 * onSuccess: page one clears and refills the list and the header text, while later pages append
 * rows or mark the end of the list. The list view's adapter and onSuccess share one ArrayList, so
 * that list must exist before any reply arrives.
 */
package com.quavalia.golf.activity.page2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.DetailsEvnelopeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.MyRedListBean;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMonryDetailsActivity extends BaseActivity {
	@Bind(R.id.order_ib_back)
	ImageButton mTitleView;
	@Bind(R.id.mine_img_head)
	CircleImageView img_head;
	@Bind(R.id.text_enevlope_sender)
	TextView enevlope_sender;// 红包人
	@Bind(R.id.text_enevlope_des)
	TextView enevlope_des;// 红包内容
	@Bind(R.id.all_order_listview)
	PageListView mListView;// 红包列表
	@Bind(R.id.text_enevlope_money_datails)
	TextView text_money_datails;// 总金额元，X个红包，剩余X个
	@Bind(R.id.text_enevlope_money)
	TextView text_enevlope_money;// 自己领取到的钱
	@Bind(R.id.txt_loding)
	TextView txt_loding;
	@Bind(R.id.txt_ping)
	TextView txt_ping;
	@Bind(R.id.rela_money_show)
	RelativeLayout rela_money_show;
	private String red_ketId;
	private UserInfoModel bean = null;
	private MyRedListBean item;
	/**
	 * loadFirst sets this to 1, but loadData takes the page as a parameter rather than reading
	 * this field.
	 */
	private int curPageIndex = 0;
	private ArrayList<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
	private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;

	/**
	 * Sent as the grabType parameter on every page request.
	 */
	private String isRedType = 2 + "";// 红包领取类型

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
		// getExtras() and the two serializable extras are used without checks, so the launching
		// intent must carry all three keys.
		red_ketId = getIntent().getExtras().getString("key_red_money");
		bean = (UserInfoModel) getIntent().getSerializableExtra("key_bean");
		item = (MyRedListBean) getIntent().getSerializableExtra("key_beans");
		Glide.with(mContext)
				.load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
				.bitmapTransform(new GlideCircleTransform(mContext))
				.placeholder(R.drawable.default_head_pic).into(img_head);
		enevlope_sender.setText(bean.getNickName() + "的红包");
		// 判断是不是手气红包
		if ("拼手气".equals(item.getEntityName())) {
			txt_ping.setVisibility(View.VISIBLE);
		} else {
			txt_ping.setVisibility(View.GONE);
		}

		rela_money_show.setVisibility(View.GONE);// 金额显示
		// The list and adapter are built before the first request, because onSuccess clears and
		// fills praise_Evnelope and then notifies the adapter.
		initEvnelope();
		loadFirst();
	}

	// 获取红包列表
	private void loadFirst() {
		curPageIndex = 1;
		loadData(curPageIndex);
	}

	private void loadData(final int curPageIndex2) {
		// With an empty envelope id no request is sent, and the list stays empty.
		if(!red_ketId.equals("")){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("communityId", red_ketId);
			params.put("appUserId", App.sp.getString("userId", ""));
			params.put("grabType", isRedType);
			params.put("pageLabel", 0 + "");
			// offset carries the page number passed in, and numPerPage asks for ten rows per page.
			params.put("offset", curPageIndex2 + "");// 页码
			params.put("numPerPage", 10 + "");// 每页条数
			new BaseTaskCall<RedEnevlopeRecordListBean>(
					mContext,
					ServiceFactory.createServiceFrom(RequestApiService.class)
					.redEnevlopeRecordList(params))
					.handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeRecordListBean>() {

						@Override
						public void onSuccess(RedEnevlopeRecordListBean list) {
							// For a later page, a reply that NotNull.isNotNull rejects sets the
							// footer to TheEnd. Otherwise the rows are appended and the footer
							// goes back to Idle.
							if (curPageIndex2 > 1) {
								if (NotNull.isNotNull(list)) {
									mListView.setState(LoadingFooter.State.Idle);
									praise_Evnelope.addAll(list.getDatalist());
									detailsEvnelopeAdapter
									.notifyDataSetChanged();
								} else {
									mListView.setState(LoadingFooter.State.TheEnd);
								}
							} else {
								if (curPageIndex2 == 1) {
									praise_Evnelope.clear();
								}
								if (NotNull.isNotNull(list)) {
									// An empty title falls back to the default greeting string.
									if (item.getTitle().equals("")) {
										enevlope_des.setText("恭喜发财");
									} else {
										enevlope_des.setText(item.getTitle());
									}
									text_money_datails.setText("总金额"+list.getSurMoney()+"元，"+list.getSurNum()+"个红包，剩余"+list.getSurNum()+"个");
									praise_Evnelope.addAll(list.getDatalist());
								} else {
									// With no reply data, the header shows a not-yet-claimed
									// message and hides the own-amount and loading text views.
									text_money_datails.setText("红包暂未被领取。");
									text_enevlope_money.setVisibility(View.GONE);
									txt_loding.setVisibility(View.GONE);
								}
								// Runs for page one whether or not data arrived, so the list
								// cleared above is redrawn.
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
		praise_Evnelope = new ArrayList<RedEnevlopeRecordListBean.DatalistBean>();
		detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(this,
				praise_Evnelope);
		mListView.setAdapter(detailsEvnelopeAdapter);
	}
}
