/*
 * Shows one package and lets the user buy it. initActivity takes the package id from the
 * "ballpark_id" extra. defaultRequest shows a progress dialog and requests the detail for that id
 * and the stored user. A non-null response is kept in detailBean and written into the views by
 * setDetailData. The buy button works only after detailBean is set: a logged-in user goes to
 * OrdersFillActivity with the bean, and anyone else sees a prompt and is sent to LoginActivity.
 */
package com.quavalia.golf.activity.page1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.OrdersFillActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.PackageDetailsBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;

/**
 * 套餐详情：按"ballpark_id"（套餐id）加载套餐，立即购买进入填写订单（OrdersFillActivity）。
 */
public class PackageDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the activity starts without extras or without "ballpark_id". In that case the "id"
     * parameter is sent as null.
     */
    private String id;
    /**
     * Null until the detail request succeeds. onClick checks it, so the buy button does nothing
     * before then.
     */
    private PackageDetailsBean detailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_package_details;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            id = bundle.getString("ballpark_id");
        }
    }

    @Override
    public void bindBtnEvent() {
        findViewById(R.id.package_details_btn_buy).setOnClickListener(this);
    }

    @Override
    public void defaultRequest() {
        ProgressDialogUtil.showProgressDialog(mContext, getString(R.string.loading), true);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The user id is "" when none is stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getChoicenessPackageDetail(params))
                .handleResponse(new BaseTaskCall.ResponseListener<PackageDetailsBean>() {
                    @Override
                    public void onSuccess(PackageDetailsBean bean) {
                        // A null body leaves the screen unfilled and the buy button inactive.
                        if (NotNull.isNotNull(bean)) {
                            detailBean = bean;
                            setDetailData();
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * Requires a non-null detailBean. The combo name fills both the title bar and the name field.
     */
    private void setDetailData() {
        ((TitleView) findViewById(R.id.title)).setTitleText(detailBean.getComboName());
        // The cover URL is SERVER_IMAGE_DOWNLOAD with the bean's photo path appended.
        Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + detailBean.getPhoto())
                .into((ImageView) findViewById(R.id.package_details_img_cover));
        Tools.setText((TextView) findViewById(R.id.package_details_txt_name), detailBean.getComboName());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_park), detailBean.getParkName());
        // The three-argument Tools.setText calls pass a label and the bean value separately.
        Tools.setText((TextView) findViewById(R.id.package_details_txt_wprice), "平日 ¥", detailBean.getWPrice());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_hprice), "假日 ¥", detailBean.getHPrice());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_dfc), "单房差 ¥", detailBean.getDfcNum());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_content), detailBean.getComDesc());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_book), detailBean.getBookDesc());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_cancel), detailBean.getCanDesc());
        Tools.setText((TextView) findViewById(R.id.package_details_txt_supplier), "供应商：", detailBean.getSupplier());
        // The label is built here from the two counts. For example, limNum 50 and buyNum 12 give
        // "限售50份，已售12份，有效期至", and loseTime is passed as the value.
        Tools.setText((TextView) findViewById(R.id.package_details_txt_limit),
                "限售" + detailBean.getLimNum() + "份，已售" + detailBean.getBuyNum() + "份，有效期至", detailBean.getLoseTime());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.package_details_btn_buy && NotNull.isNotNull(detailBean)) {
            // The login state is the "logined" flag in App.sp, which counts as false when it is
            // absent.
            if (App.sp.getBoolean("logined", false)) {
                Bundle bundle = new Bundle();
                // The whole loaded bean goes to the order form under "serializable_model".
                bundle.putSerializable("serializable_model", detailBean);
                Tools.changeActivity(mContext, OrdersFillActivity.class, bundle);
            } else {
                ToastUtil.showLong(mContext, "请先登录");
                // After the toast, LoginActivity is opened with no extras.
                Tools.changeActivity(mContext, LoginActivity.class, null);
            }
        }
    }
}
