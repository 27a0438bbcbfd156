/*
 * Shows a user's red-envelope records one page at a time, under a list header that gives the
 * user's name, the envelope count and the total sum. initData reads the user model from the
 * activity's intent extras and the "status" and "type" fragment arguments, builds the header and
 * the adapter, then requests page 1. Each loadData call sends the page number as offset, ten rows
 * per page, and status as redType. Page 1 replaces the rows and updates the header and empty-state
 * layouts, while later pages are appended through the adapter or end the footer. Reaching the end
 * of the list calls loadNext, which advances the shared page counter.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.RedEnvelopeRecordActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.RedEnevlopeListModel;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMoneyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_order_listview)
    PageListView mListView;

    @Bind(R.id.layout_envelop_show)
    FrameLayout layout_envelop_show;
    @Bind(R.id.layout_envelop_on)
    RelativeLayout layout_envelop_on;


    /**
     * Header views, found inside mAdsLayoutView during initData and not bound by ButterKnife.
     */
    private TextView text_enevlope_sender, text_enevlope_over, text_enevlope_des;
    private CircleImageView mine_img_head;

    /**
     * Rows for the adapter; created in initData before setDataList passes it to the adapter.
     */
    private List<RedEnevlopeListModel.DatalistBean> mDataList;
    private CommonAdapter<RedEnevlopeListModel.DatalistBean> madAdapter;
    private UserInfoModel userInfo;
    /**
     * Comes from the "status" argument and is sent as redType. It also picks the header wording
     * and the row layout, and "1" and "2" are the values the code tests.
     */
    private String status;
    private String type;
    private View mAdsLayoutView;
    /**
     * Last page requested: 0 until loadFirst sets it to 1, then raised by one on each loadNext.
     */
    private int curPageIndex = 0;

    /**
     * 获取显示内容
     */
    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_money, null);
    }

    @Override
    protected void initData() {
        // userInfo stays null when the activity has no extras, and the header text and avatar read
        // it later.
        Bundle bundle = activity.getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            userInfo = (UserInfoModel) bundle.getSerializable("serializable_model");
        }
        mAdsLayoutView = View.inflate(getActivity(), R.layout.main_content_container, null);
        mine_img_head = (CircleImageView) mAdsLayoutView.findViewById(R.id.mine_img_head);
        text_enevlope_sender = (TextView) mAdsLayoutView.findViewById(R.id.text_enevlope_sender);
        text_enevlope_over = (TextView) mAdsLayoutView.findViewById(R.id.text_enevlope_over);
        text_enevlope_des = (TextView) mAdsLayoutView.findViewById(R.id.text_enevlope_des);
        // Added as a list header, so the summary scrolls together with the rows.
        mListView.addHeaderView(mAdsLayoutView);
        status = this.getArguments().getString("status");
        type = this.getArguments().getString("type");
        mDataList = new ArrayList<>();
        // The adapter must exist before the first response arrives, because onSuccess calls
        // madAdapter.
        setDataList();
        loadFirst();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    /**
     * The parameter shadows the field, so each response is handled with the page number it asked
     * for, even if loadNext has moved the field on in the meantime.
     */
    private void loadData(final int curPageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("pageLabel", "0");
        // offset carries the page number, not a row offset: page 3 sends offset "3" with
        // numPerPage "10".
        params.put("offset", curPageIndex + "");
        params.put("numPerPage", "10");
        params.put("redType", status);
        //加载红包列表
        new BaseTaskCall<>(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class).getredEnevlopeList(params)
        ).handleResponse(
                new BaseTaskCall.ResponseListener<RedEnevlopeListModel>() {
                    @Override
                    public void onSuccess(RedEnevlopeListModel list) {
                        // Pages after the first are appended to the adapter. A response without a
                        // data list sets the footer to TheEnd instead.
                        if (curPageIndex > 1) {
                            if (NotNull.isNotNull(list.getDatalist())) {
                                mListView.setState(LoadingFooter.State.Idle);
                                madAdapter.addPage(list.getDatalist());
                            } else {
                                mListView.setState(LoadingFooter.State.TheEnd);
                            }
                        } else {
                            if (curPageIndex == 1) {
                                // Clearing first means a reload of page 1 replaces the rows
                                // instead of adding a second copy.
                                mDataList.clear();
                            }
                            if (NotNull.isNotNull(list.getDatalist())) {
                                mDataList.addAll(list.getDatalist());
                                madAdapter.notifyDataSetChanged();
                                // When rows are present the list layout is shown and the
                                // empty-state layout is hidden; otherwise it is the reverse.
                                layout_envelop_show.setVisibility(View.VISIBLE);
                                layout_envelop_on.setVisibility(View.GONE);
                            } else {
                                layout_envelop_show.setVisibility(View.GONE);
                                layout_envelop_on.setVisibility(View.VISIBLE);
                            }
                            // Status "1" labels the header as envelopes sent in total ("共发出"), and
                            // any other status labels it as received ("共收到"). Both show the
                            // response's total count and sum.
                            if ("1".equals(status)) {
                                text_enevlope_sender.setText(userInfo.getNickName() + "共发出");
                                text_enevlope_des.setText(list.getTotalNum() + "个红包");
                                text_enevlope_over.setText("" + list.getSumMoney());
                            } else {
                                text_enevlope_sender.setText(userInfo.getNickName() + "共收到");
                                text_enevlope_des.setText(list.getTotalNum() + "个红包");
                                text_enevlope_over.setText("" + list.getSumMoney());
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed request shows the empty-state layout only for the first page.
                        if (curPageIndex == 1) {
                            layout_envelop_show.setVisibility(View.GONE);
                            layout_envelop_on.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    private void setDataList() {
        madAdapter = new CommonAdapter<RedEnevlopeListModel.DatalistBean>(
                mContext, mDataList, R.layout.item_my_red_listview) {
            @Override
            public void convert(ViewHolder helper, final RedEnevlopeListModel.DatalistBean item) {
                // Each row bind loads the user's portrait into the header avatar, not into the
                // row.
                Glide.with(mContext)
                        .load(Config.SERVER_IMAGE_DOWNLOAD + userInfo.getHeadPortrait())
                        .bitmapTransform(new GlideCircleTransform(mContext))
                        .placeholder(R.drawable.default_head_pic)
                        .into(mine_img_head);

                // For status "2", a row shows the creation time, the sender's nickname and one
                // amount column. Other statuses show the entity name, the money, and getRedNum
                // over getSurNum, as in "5/2个".
                if ("2".equals(status)) {
                    helper.getView(R.id.details_txt_endTime).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.details_txt_type)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.details_txt_money)).setVisibility(View.GONE);
                    helper.setText(R.id.details_txt_name, item.getCreateTime());
                    helper.setText(R.id.details_txt_date, item.getNickName());
                    // The txt_ping badge appears only when the entity name is exactly "拼手气".
                    if ("拼手气".equals(item.getEntityName())) {
                        ((TextView) helper.getView(R.id.txt_ping)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) helper.getView(R.id.txt_ping)).setVisibility(View.GONE);
                    }
                    // redType 1, 2 and -1 show a money amount such as "￥8.8"; any other type shows
                    // the entity name followed by "1个".
                    if ("1".equals(item.getRedType()) || "2".equals(item.getRedType()) || "-1".equals(item.getRedType())) {
                        helper.setText(R.id.details_txt_endTime, "￥" + item.getRedMoney());
                    } else {
                        helper.setText(R.id.details_txt_endTime, item.getEntityName() + "1个 ");
                    }
                } else {
                    ((TextView) helper.getView(R.id.details_txt_endTime)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.details_txt_type)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.details_txt_money)).setVisibility(View.VISIBLE);
                    helper.setText(R.id.details_txt_name, item.getCreateTime());
                    helper.setText(R.id.details_txt_date, item.getEntityName());
                    helper.setText(R.id.details_txt_type, "￥" + item.getRedMoney());
                    helper.setText(R.id.details_txt_money, item.getRedNum() + "/" + item.getSurNum() + "个");
                }
                // Tapping a row opens RedEnvelopeRecordActivity for that record with its id,
                // gradType "2" and the sender's nickname and avatar. Taps are handled here, while
                // the list's onItemClick does nothing.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bule = new Bundle();
                        bule.putString("recordIds", item.getId());
                        bule.putString("gradType", "2");
                        bule.putString("sender_nickname", item.getNickName());
                        bule.putString("sender_avatar", item.getHeadPortrait());
                        Tools.changeActivity(mContext, RedEnvelopeRecordActivity.class, bule);
                    }
                });
            }
        };
        mListView.setAdapter(madAdapter);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
        mListView.setOnItemClickListener(this);
    }

    /**
     * 加载下一页
     **/
    private void loadNext() {
        // Example: after page 1 loads, the first call sets the counter to 2 and requests offset
        // "2". A failure on any page after the first leaves the layouts unchanged.
        curPageIndex++;
        loadData(curPageIndex);
    }
}
