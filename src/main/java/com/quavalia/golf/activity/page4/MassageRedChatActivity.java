/*
 * Shows the record list of a single red envelope as a paged list. init reads the envelope id and
 * ownership flag from the intent extras and chooses which money views appear. It then creates the
 * backing list and adapter and requests page 1. loadData posts the envelope id, the current user
 * id and the paging values, and merges each reply into the shared list before notifying the
 * adapter. initEvnelope must run before any load, because the success callback writes into
 * praise_Evnelope and detailsEvnelopeAdapter.
 */
package com.quavalia.golf.activity.page4;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MassageRedChatActivity extends BaseActivity {

    @Bind(R.id.order_ib_back)
    ImageButton mTitleView;
    @Bind(R.id.mine_img_head)
    CircleImageView img_head;
    @Bind(R.id.text_enevlope_sender)
    TextView enevlope_sender;
    @Bind(R.id.text_enevlope_des)
    TextView enevlope_des;
    @Bind(R.id.all_order_listview)
    PageListView mListView;//listview
    @Bind(R.id.text_enevlope_money_datails)
    TextView text_money_datails;
    @Bind(R.id.txt_is_show)
    TextView txt_is_show;
    @Bind(R.id.rela_money_show)
    RelativeLayout rela_money_show;
    @Bind(R.id.text_enevlope_money)
    TextView text_enevlope_money;
    @Bind(R.id.txt_loding)
    TextView txt_loding;
    /**
     * Page number sent as the offset parameter. loadFirst sets it to 1, and values above 1 make
     * loadData append rather than replace.
     */
    private int curPageIndex = 0;//页面
    /**
     * Shared with the adapter, which reads this same list, so it is changed in place and assigned
     * only once, in initEvnelope.
     */
    private List<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
    private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;
    private String red_ketId;//获取红包的id
    private String surType;
    private String mIsMine;//是否为自己的红包
    private String isRedType = "2";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detaila_money;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        this.mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The envelope id read here is sent as communityId in every page request.
        red_ketId = getIntent().getExtras().getString("key_red_money");
        getIntent().getExtras().getString("surMoney");
        surType = getIntent().getExtras().getString("surType");
        mIsMine = getIntent().getExtras().getString("mIsMine");
        // For the user's own envelope ("1") the amount and its label are hidden; for any other
        // value they are shown along with the loading text.
        if ("1".equals(mIsMine)) {
            txt_is_show.setVisibility(View.GONE);
            text_enevlope_money.setVisibility(View.GONE);
        } else {
            txt_loding.setVisibility(View.VISIBLE);
            txt_is_show.setVisibility(View.VISIBLE);
            text_enevlope_money.setVisibility(View.VISIBLE);
        }

        initEvnelope();

        loadFirst();
    }


    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    /**
     * 获取红包的列表
     * @param curPageIndex
     */
    private void loadData(final int curPageIndex) {
        // An empty envelope id sends no request, so the list stays empty.
        if (!red_ketId.equals("")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("communityId", red_ketId);
            params.put("appUserId", App.sp.getString("userId", ""));
            params.put("grabType", "2");
            params.put("pageLabel", "0");
            // Ten rows per page, with the page number itself as offset; e.g. page 3 sends offset
            // "3" and numPerPage "10".
            params.put("offset", curPageIndex + "");
            params.put("numPerPage", "10");
            new BaseTaskCall<RedEnevlopeRecordListBean>(mContext,
                    ServiceFactory.createServiceFrom(RequestApiService.class).redEnevlopeRecordList(params))
                    .handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeRecordListBean>() {
                        @Override
                        public void onSuccess(RedEnevlopeRecordListBean list) {
                            // Later pages append to the list and reset the footer to Idle so that
                            // more can load; a null reply marks the footer TheEnd.
                            if (curPageIndex > 1) {
                                if (NotNull.isNotNull(list)) {
                                    mListView.setState(LoadingFooter.State.Idle);
                                    praise_Evnelope.addAll(list.getDatalist());
                                    detailsEvnelopeAdapter.notifyDataSetChanged();
                                } else {
                                    mListView.setState(LoadingFooter.State.TheEnd);
                                }
                            } else {
                                // The first page clears earlier rows before adding, so reloading
                                // page 1 replaces the list instead of duplicating it. A null first
                                // page leaves the list empty.
                                if (curPageIndex == 1) {
                                    praise_Evnelope.clear();
                                }
                                if (NotNull.isNotNull(list)) {
                                    praise_Evnelope.addAll(list.getDatalist());
                                    detailsEvnelopeAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    private void initEvnelope() {

        praise_Evnelope = new ArrayList<>();
        detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(MassageRedChatActivity.this, praise_Evnelope);
        mListView.setAdapter(detailsEvnelopeAdapter);
    }


    /**
     * Reads redMoney, redNum and surNum from the data object of the JSON string in msgs.obj. If
     * info is "2", the amount is shown with the waiting-for-the-other-party text; any other value
     * gives the summary, e.g. 50, 5 and 2 give "总金额50元，5个红包，剩余2个". A JSONException is printed and
     * leaves the views unchanged.
     */
    private void gatData(Message msgs, String info) {
        String resultq = (String) msgs.obj;
        JSONObject datastring;
        try {
            datastring = new JSONObject(resultq).getJSONObject("data");
            String sumMoney = datastring.getString("redMoney"); //红包总金额
            String sumNum = datastring.getString("redNum");//红包总数量
            String surNum = datastring.getString("surNum");//剩余
            if (info.equals("2")) {
                text_money_datails.setText("红包金额" + sumMoney + "，等待对方领取");
            } else {
                text_money_datails.setText("总金额" + sumMoney + "元，" + sumNum + "个红包，剩余" + surNum + "个");
            }
            text_enevlope_money.setText(sumMoney);
            text_enevlope_money.setTextColor(getResources().getColor(R.color.dark_black));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
