/*
 * Loads one ball park's details by id, shows them as labelled text, and lets the user open its
 * location on a map or dial its phone number. The id comes from the launching intent's extras in
 * initActivity, so that must have run before defaultRequest sends it. defaultRequest posts the id
 * together with the stored user id; on success the returned list is kept, and setDetailData writes
 * its first element into the bound views and keeps that element and its phone number. onClick
 * reads that kept state, so both buttons do nothing until a response has arrived.
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallParkDetailtoDetailModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 球场详情
 */
public class BallParkBookResultDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The generated binder assigns these fields directly by the same ids, so they cannot be
     * private and each id must exist in the layout.
     */
    @Bind(R.id.detail_text_style)
    TextView textStyle;                     //球场风格
    @Bind(R.id.detail_text_area)
    TextView textArea;                      //占地面积
    @Bind(R.id.detail_text_create_time)
    TextView textCreateTime;                //创建时间
    @Bind(R.id.detail_text_seed)
    TextView textSeed;                      //草岭品种
    @Bind(R.id.detail_text_ball_hole_num)
    TextView textHoleNums;                  //球洞数
    @Bind(R.id.detail_text_ball_antenna)
    TextView textAntenna;                   //标准杆
    @Bind(R.id.detail_text_stylist)
    TextView textStylist;                   //球场设计师
    @Bind(R.id.detail_text_fairway_length)
    TextView textFairwayLength;             //球道长度
    @Bind(R.id.detail_text_fairway_grass)
    TextView textFairwayGrass;              //球道草种
    @Bind(R.id.detail_text_ball_mode)
    TextView textBallParkMode;              //球场模式
    @Bind(R.id.detail_text_ball_park_abstract)
    TextView textBallParkDes;               //球场说明
    @Bind(R.id.detail_btn_address)
    Button itemAddress;                     //地址
    @Bind(R.id.detail_btn_telphone)
    Button itemTel;                         //电话

    /**
     * Ball-park id read from the intent; it stays null when the extra is absent, and null is then
     * sent as the request's id.
     */
    private String id;
    private List<BallParkDetailtoDetailModel> mDataList;
    /**
     * Stays null until a successful response, which is what gates both click actions.
     */
    private BallParkDetailtoDetailModel detailData;  //当前球场详情
    /**
     * Copied from the response so the dialog text and the dial intent use the same number.
     */
    private String telPhone;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ballpark_result_detail;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The extra is stored only when it passes the null check, so id otherwise keeps its null
        // default.
        if (NotNull.isNotNull(this.getIntent().getExtras().getString("id"))) {
            id = getIntent().getExtras().getString("id");
        }
    }

    @Override
    public void bindBtnEvent() {
        itemAddress.setOnClickListener(this);
        itemTel.setOnClickListener(this);
    }

    @Override
    public void defaultRequest() {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.loading), true);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The user id is read from shared preferences with an empty string as fallback, so a user
        // who was never stored is sent as "".
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<List<BallParkDetailtoDetailModel>>(this, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getBallparkDetail(params)).handleResponse(new BaseTaskCall.ResponseListener<List<BallParkDetailtoDetailModel>>() {

            @Override
            public void onSuccess(List<BallParkDetailtoDetailModel> ballParkDetailInfoModel) {
                // A null list leaves every view and field untouched, so the screen keeps its
                // layout defaults.
                if (NotNull.isNotNull(ballParkDetailInfoModel)) {
                    mDataList = ballParkDetailInfoModel;
                    setDetailData();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void setDetailData() {
        // Only the first element of the list is displayed; any further elements are ignored.
        detailData = mDataList.get(0);
        if (!NotNull.isNotNull(detailData))
            return;

        itemAddress.setText(detailData.getBallParkName());
        Tools.setText(textStyle, "球场风格:", detailData.getBallParkStyle());
        // Units are appended to the raw value, so an area of 1200 appears as "1200亩" after the
        // label.
        Tools.setText(textArea, "球场面积:", detailData.getBallParkArea() + "亩");
        Tools.setText(textCreateTime, "建立时间:", detailData.getBallParkCreateTime());
        Tools.setText(textSeed, "草岭果种:", detailData.getGrassType());
        Tools.setText(textHoleNums, "球  洞  数:", detailData.getHoleNumber());
        Tools.setText(textAntenna, "标  准  杆:", detailData.getAntenna());
        Tools.setText(textStylist, "设  计  师:", detailData.getStylist());
        Tools.setText(textFairwayLength, "球道长度:", detailData.getFairwayLength() + "码");
        Tools.setText(textFairwayGrass, "球道草种:", detailData.getFairwayGrass());
        Tools.setText(textBallParkMode, "球场模式:", detailData.getBallMode());
        // The description goes in without a label prefix, unlike the fields above.
        Tools.setText(textBallParkDes, detailData.getBallParkAbstract());
        itemAddress.setText(detailData.getBallParkAddress());
        // The phone is not shown on the button; it is only stored for the call dialog.
        telPhone = detailData.getBallParkPhone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_btn_address:
                // Without loaded details there is nothing to navigate to, so the tap is ignored.
                if (NotNull.isNotNull(detailData)) {
                    // These keys must match those BallParkMapNavActivity reads; note that
                    // longitude travels under the key "lgt".
                    Bundle bundle = new Bundle();
                    bundle.putString("ballparkAddress", detailData.getBallParkAddress());
                    bundle.putString("ballparkName", detailData.getBallParkName());
                    bundle.putString("city", detailData.getCity());
                    bundle.putString("lat", detailData.getLat());
                    bundle.putString("lgt", detailData.getLon());
                    Tools.changeActivity(mContext, BallParkMapNavActivity.class, bundle);
                }
                break;
            case R.id.detail_btn_telphone:
                if (NotNull.isNotNull(detailData)) {
                    // The dialog names the number and offers call and cancel buttons; the listener
                    // below handles both.
                    CustomAlertDialog.showDialog(mContext, "呼叫  " + telPhone, "呼叫", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so the user still confirms the call there.
                                    Intent intent = new Intent(Intent.ACTION_DIAL
                                            , Uri.parse("tel:" + telPhone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                            // Dismissed for either button, so cancel needs no branch of its own.
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
}
