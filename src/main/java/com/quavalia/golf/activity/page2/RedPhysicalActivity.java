/*
 * Shows the detail screen for one red envelope passed in the starting Intent, and loads its grab
 * records into a paged list. init reads the extras, fills the header from the MyRedListBean and
 * picks one of two layouts by key_type; for key_type "1" it also fetches the receive method and
 * status through getData. initEvnelope then creates the list and adapter that loadData's callback
 * clears and appends to, and loadFirst requests page 1. handleMessage reacts to message 44 by
 * reading redType and summary counts from a JSON reply and hiding or filling the list and summary
 * views.
 */
package com.quavalia.golf.activity.page2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.DetailsEvnelopeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.DetailsEvnelopeBean;
import com.quavalia.golf.bean.JsonData;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.MyRedListBean;
import com.quavalia.golf.bean.RedEnevlopeReciverMethodModel;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包
 */
public class RedPhysicalActivity extends BaseActivity {

    @Bind(R.id.mine_img_head)
    CircleImageView img_head;
    @Bind(R.id.text_enevlope_sender)
    TextView enevlope_sender;
    @Bind(R.id.text_enevlope_des)
    TextView enevlope_des;
    @Bind(R.id.text_enevlope_money)
    TextView enevlope_money;
    @Bind(R.id.text_enevlope_describe)
    TextView enevlope_describe;
    @Bind(R.id.txt_loding)
    TextView txt_loding;
    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.txt_type)
    TextView txt_type;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.text_enevlope_address)
    TextView text_address;
    @Bind(R.id.order_ib_back)
    ImageView order_ib_back;
    @Bind(R.id.text_enevlope_money_datails)
    TextView text_money_datails;
    @Bind(R.id.txt_youji)
    TextView txt_youji;
    @Bind(R.id.txt_is_show)
    TextView txt_is_show;

    @Bind(R.id.all_order_listview)
    PageListView mListView;
    @Bind(R.id.lay_is)
    LinearLayout lay_is;
    @Bind(R.id.show_mine_red1)
    LinearLayout show_mine_red1;
    @Bind(R.id.show_mine_red2)
    LinearLayout show_mine_red2;
    @Bind(R.id.show_mine_red3)
    LinearLayout show_mine_red3;
    @Bind(R.id.show_mine_red4)
    LinearLayout show_mine_red4;
    @Bind(R.id.lay_is_lingqu)
    LinearLayout lay_is_lingqu;

    /**
     * Envelope taken from the "key_bean" extra in init; its recordId keys both server requests,
     * and its fields fill the header.
     */
    MyRedListBean bean = null;
    private int curPageIndex = 0;//当前要查询的页数
    /**
     * Backing list for detailsEvnelopeAdapter, null until initEvnelope runs; loadData's callback
     * and handleMessage both use it.
     */
    private List<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
    private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;
    /**
     * Static, so the last value gatData sets ("1" or "2") is shared by every instance of this
     * activity.
     */
    private static String isRedType;
    private String isredyype;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_enevlope_detail;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    /**
     * Record id copied from bean; loadData sends no request when it is empty.
     */
    private String red_ketId;
    private void init(){

        order_ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPhysicalActivity.this.finish();
            }
        });

        // getExtras() must be non-null and carry "key_type" and "isredyype", and "key_bean" must
        // hold a MyRedListBean. Otherwise the equals, trim or getRecordId calls below throw a
        // NullPointerException.
        final String key_type = getIntent().getExtras().getString("key_type");
        bean = (MyRedListBean) getIntent().getSerializableExtra("key_bean");
        isredyype = getIntent().getExtras().getString("isredyype").trim();
        red_ketId = bean.getRecordId();
        text_money_datails.setVisibility(View.GONE);
        // key_type "1" shows the entity name as a larger amount line, reveals lay_is_lingqu and
        // hides lay_is and txt_loding. Any other value shows the red money in dark_black and
        // reveals txt_loding and txt_is_show instead.
        if(key_type.equals("1")){
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.default_head_pic)
                    .into(img_head);
            enevlope_sender.setText(bean.getNickName());
            enevlope_money.setVisibility(View.VISIBLE);
            lay_is_lingqu.setVisibility(View.VISIBLE);
            lay_is.setVisibility(View.GONE);
            txt_loding.setVisibility(View.GONE);
            // Only this branch calls getData, so txt_type and the show_mine_red panels are filled
            // only when key_type is "1".
            getData(red_ketId);
            enevlope_money.setText(bean.getEntityName());
            enevlope_money.setTextSize(25);
            enevlope_des.setText(bean.getTitle());
        }else{
            txt_loding.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.default_head_pic)
                    .into(img_head);
            enevlope_sender.setText(bean.getNickName());
            enevlope_money.setVisibility(View.VISIBLE);
            enevlope_money.setText(bean.getRedMoney());
            txt_is_show.setVisibility(View.VISIBLE);
            enevlope_money.setTextColor(getResources().getColor(R.color.dark_black));
            enevlope_des.setText(bean.getTitle());
        }

        // initEvnelope must run before loadFirst, because loadData's success callback clears, adds
        // to and notifies the list and adapter it creates.
        initEvnelope();
        loadFirst();

    }
    /**
     * Page numbers start at 1 here, not at the field's initial 0.
     */
    private void loadFirst() {
        curPageIndex = 1;
        loadData(this.curPageIndex);
    }

    private void loadData(final int curPageIndex) {
        if(!red_ketId.equals("")){

            HashMap<String, String> params = new HashMap<>();
            params.put("communityId", red_ketId);
            // The user id comes from App.sp with "" as the default, so the request still goes out
            // with an empty appUserId when none is stored.
            params.put("appUserId", App.sp.getString("userId", ""));
            params.put("grabType","2");
            params.put("pageLabel","1");
            // offset carries the page number, not a row count. loadFirst sends "1", and a call for
            // page 3 sends "3", each with numPerPage "10".
            params.put("offset",""+curPageIndex);
            params.put("numPerPage","10");

            new BaseTaskCall<RedEnevlopeRecordListBean>(
                    mContext,
                    ServiceFactory.createServiceFrom(RequestApiService.class).redEnevlopeRecordList(params))
                    .handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeRecordListBean>() {
                        @Override
                        public void onSuccess(RedEnevlopeRecordListBean list) {
                            // Pages after the first append their rows and set the footer to Idle.
                            // When NotNull.isNotNull rejects the data list, the footer is set to
                            // TheEnd instead.
                            if (curPageIndex > 1) {
                                if (NotNull.isNotNull(list.getDatalist())) {
                                    mListView.setState(LoadingFooter.State.Idle);
                                    praise_Evnelope.addAll(list.getDatalist());
                                    detailsEvnelopeAdapter.notifyDataSetChanged();
                                } else {
                                    mListView.setState(LoadingFooter.State.TheEnd);
                                }
                            } else {
                                // Page 1 replaces the list contents, so a reload does not
                                // duplicate rows. The adapter is notified even when the page
                                // brings no rows, so a cleared list is redrawn empty.
                                if (curPageIndex == 1) {
                                    praise_Evnelope.clear();
                                }
                                if (NotNull.isNotNull(list.getDatalist())) {
                                    praise_Evnelope.addAll(list.getDatalist());
                                    detailsEvnelopeAdapter.notifyDataSetChanged();
                                }

                                detailsEvnelopeAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail() {
                            text_money_datails.setText("红包暂未被领取。");
                            mListView.setVisibility(View.GONE);
                            text_money_datails.setVisibility(View.GONE);

                        }
                    });
        }

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Only message 44 is handled; every message, handled or not, then dismisses the progress
        // dialog and is passed to the base class.
        switch (msg.what) {
            case 44:
                praise_Evnelope.clear();
                JsonData<JsonDataList<DetailsEvnelopeBean>> gsonResult = ObjectUtil.getGsonResult(mContext, new TypeToken<JsonData<JsonDataList<DetailsEvnelopeBean>>>() {
                }, msg);

                // When ObjectUtil reports a usable result, redType is read from the reply's data.
                // Any parse or number error is printed and skipped, and gatData still runs.
                if (ObjectUtil.getGsonResult(mContext, msg)) {
                    try {
                        JSONObject data = new JSONObject(ObjectUtil.getData(mContext, msg));
                        String type = data.getString("redType");
                        if (!TextUtils.isEmpty(type)) {
                            // redType is parsed as a double, so "4" gives 4.0 and takes the first
                            // branch, while "3" gives 3.0 and takes the second; both branches hide
                            // the list.
                            if (Double.valueOf(type)>3) {
                                mListView.setVisibility(View.GONE);
                            }else{
                                mListView.setVisibility(View.GONE);
                                text_money_datails.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gatData(msg);

                } else {
                    text_money_datails.setText("红包暂未被领取。");
                    mListView.setVisibility(View.GONE);
                    text_money_datails.setVisibility(View.GONE);
                }
                detailsEvnelopeAdapter.notifyDataSetChanged();

                break;
        }
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

    /**
     * 初始化红包领取记录列表
     */
    private void initEvnelope() {
        // The adapter is given this same list instance, so later addAll and clear calls change
        // what it shows once notifyDataSetChanged runs.
        praise_Evnelope = new ArrayList<RedEnevlopeRecordListBean.DatalistBean>();
        detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(RedPhysicalActivity.this, praise_Evnelope);
        mListView.setAdapter(detailsEvnelopeAdapter);
    }
    /**
     * Reads msg.obj as a JSON string holding a "data" object. A redType above 3 sets isRedType to
     * "1" and hides the list and lay_is; otherwise isRedType becomes "2" and the summary line is
     * written. A missing key throws JSONException, which is printed and skips the remaining steps.
     */
    private void gatData(Message msgs){
        String resultq = (String) msgs.obj;
        try {
            JSONObject jsonObject = new JSONObject(resultq);
            JSONObject datastring = jsonObject.getJSONObject("data");
            String sumMoney = datastring.getString("redMoney");
            String sumNum = datastring.getString("redNum");
            String surNum = datastring.getString("surNum");
            String redType = datastring.getString("redType");
            if(!"".equals(redType)){
                if (Double.valueOf(redType) > 3) {
                    isRedType = "1";
                    mListView.setVisibility(View.GONE);
                    lay_is.setVisibility(View.GONE);
                }else{
                    isRedType = "2";
                    // For example, redMoney "50", redNum "5" and surNum "2" give 总金额50元，5个红包，剩余2个.
                    text_money_datails.setText("总金额"+sumMoney+"元，"+sumNum+"个红包，剩余"+surNum+"个");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts recordId and appUserId. For a non-null reply it sets txt_type, text_address,
     * txt_address and the show_mine_red2 and show_mine_red4 panels from reserveType and redStatus.
     */
    private void getData(String recordIds){
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordIds);
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<RedEnevlopeReciverMethodModel>(
                this,
                ServiceFactory.createServiceFrom(RequestApiService.class).isOkSettingRecvier(params)).handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeReciverMethodModel>() {
            @Override
            public void onSuccess(RedEnevlopeReciverMethodModel reciverMethodModel) {
                if (NotNull.isNotNull(reciverMethodModel)) {
                    String address = reciverMethodModel.getAddress();
                    String recordId = reciverMethodModel.getRecordId();
                    String reserveType = reciverMethodModel.getReserveType();
                    String actNum = reciverMethodModel.getActNum();
                    String offTime = reciverMethodModel.getOffTime();
                    String redStatus = reciverMethodModel.getRedStatus();
                    // reserveType "1" shows the delivery address in txt_address. Any other value,
                    // null included, takes the mail branch, which labels that row 物流信息.
                    if ("1".equals(reciverMethodModel.getReserveType())) { //收货地址
                        show_mine_red2.setVisibility(View.GONE);
                        // An empty redStatus leaves txt_type unchanged; a null one passes this
                        // check but matches no case below.
                        if (!"".equals(redStatus)) {
                            //是否领取 0:已过期，1：已领取，2：未领取，3：已发货,4:未发货
                            if("-1".equals(redStatus)){
                                txt_type.setText("未设置");
                                show_mine_red2.setVisibility(View.VISIBLE);
                            }else{
                                // Only "0", "1" and "2" switch show_mine_red4, and only "2" shows
                                // the deadline from offTime; "3", "4" and "5" change just the
                                // label.
                                if ("0".equals(redStatus)) {
                                    txt_type.setText("已过期");
                                    show_mine_red2.setVisibility(View.VISIBLE);
                                    show_mine_red4.setVisibility(View.GONE);
                                } else if ("1".equals(redStatus)) {
                                    txt_type.setText("已领取");
                                    txt_type.setTextColor(getResources().getColor(R.color.bg_blue));
                                    show_mine_red2.setVisibility(View.VISIBLE);
                                    show_mine_red4.setVisibility(View.GONE);
                                } else if("2".equals(redStatus)){
                                    txt_type.setText("未领取 ");
                                    show_mine_red2.setVisibility(View.GONE);
                                    show_mine_red4.setVisibility(View.VISIBLE);
                                    txt_time.setText("红包领取截止时间："+offTime);
                                } else if("3".equals(redStatus)){
                                    txt_type.setText("已发货");
                                }else if("4".equals(redStatus)){
                                    txt_type.setText("未发货");
                                }
                                else if("5".equals(redStatus)){
                                    txt_type.setText("现金不可邮寄");
                                }
                            }


                        }
                        text_address.setText(actNum);
                        txt_address.setText(address);
                    } else { //邮寄
                        String company = "";
                        String couNum = "";
                        text_address.setText(actNum);
                        txt_youji.setText("物流信息：");
                        // Each listed status except "1" puts 暂无 in txt_address; an unlisted value
                        // leaves txt_type and txt_address as they were.
                        if ("-1".equals(redStatus)) {
                            txt_type.setText("未设置");
                            txt_address.setText("暂无");
                        } else if ("0".equals(redStatus)) {
                            txt_type.setText("已过期");
                            txt_address.setText("暂无");
                        } else if ("1".equals(redStatus)) {
                            txt_type.setText("已领取");
                            txt_address.setText(company + couNum);
                            txt_type.setTextColor(getResources().getColor(R.color.bg_blue));
                        } else if ("2".equals(redStatus)) {
                            txt_address.setText("暂无");
                            txt_type.setText("未领取 ");
                        } else if("3".equals(redStatus)){
                            txt_address.setText("暂无");
                            txt_type.setText("已发货");
                        }else if("4".equals(redStatus)){
                            txt_address.setText("暂无");
                            txt_type.setText("未发货");
                        }else if("5".equals(redStatus)){
                            txt_address.setText("暂无");
                            txt_type.setText("现金不可邮寄");
                        }
                    }
                }

            }

            // A failed request changes nothing, so the status views keep their layout values.
            @Override
            public void onFail() {

            }
        });
    }

}
