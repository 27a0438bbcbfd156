/*
 * Collects name, sex, phone, city and a badDot value for one match activity passed in as a
 * MatchActivityBean, then either submits the application directly or hands off to payment. The
 * bean's isFee decides which: a non-empty value other than "0" relabels the button and makes it
 * open ApplyOnlinePayActivity with the form data, and otherwise the click posts the form through
 * requestForFree. Sex comes back through handleMessage and city through onActivityResult, and both
 * are kept in fields that are read at submit time.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.MatchActivityBean;
import com.quavalia.golf.dialog.SexSelectedDialog;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;

import java.util.HashMap;

/**
 * 在线报名
 */
public class ApplyOnlineActivity extends BaseActivity implements View.OnClickListener {
    private Boolean            IsFristApply = false;
    private SexSelectedDialog  sexDialog;
    /**
     * Sex is sent as a code string: "1" for male, which is the default, and "2" for female, set in
     * handleMessage.
     */
    private String             sex          = "1";//默认男
    /**
     * Stays empty when no bean arrives; it is sent as the "id" of a free application.
     */
    private String             activityId   = "";
    private MatchActivityBean  bean;
    @Bind(R.id.apply_user_name)
    EditText                   applyName;
    @Bind(R.id.apply_view_sex)
    CustomItemLayout           applySex;
    @Bind(R.id.apply_user_phone)
    EditText                   applyPhonenum;
    @Bind(R.id.apply_view_city)
    CustomItemLayout           applyCity;
    @Bind(R.id.apply_view_verge)
    EditText                   etApplyVerge;
    @Bind(R.id.btn_apply_online)
    Button                     btnApply;
    /**
     * Starts as the device's local city and is replaced by a city picked in CitySelectActivity.
     */
    private String city;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_online;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (NotNull.isNotNull(extras)) {
            // Read under the key "serializable_model", the same key used to forward the bean to
            // the payment screen.
            bean = (MatchActivityBean) extras.getSerializable("serializable_model");
            if (bean != null) {
                activityId = bean.getId();
            }
        }

        // Only a logged-in user gets name and phone filled in from stored profile values, and both
        // stay editable.
        if (App.sp.getBoolean("logined", false)) {
            applyPhonenum.setText(App.sp.getString("mobilePhone", ""));
            applyName.setText(App.sp.getString("name", ""));
        }

        // Uses the same fee test as the submit click. For example, isFee "1" shows "下一步" and later
        // opens payment, while "0" keeps the default label and applies for free.
        if (NotNull.isNotNull(bean.getIsFee()) && !"0".equals(bean.getIsFee())) {
            btnApply.setText("下一步");
        }
        city = Tools.getLocalCity();
        applyCity.setRightText(Tools.getLocalCity());
    }

    @Override
    public void bindBtnEvent() {
        applyCity.setOnClickListener(this);
        applySex.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Message 8 selects female and 9 selects male. Both update the row text and the sex code,
        // and other codes change nothing here.
        switch (msg.what) {
            case 8:
                applySex.setRightText(getResources().getString(R.string.female));
                sex = "2";
                break;
            case 9:
                applySex.setRightText(getResources().getString(R.string.male));
                sex = "1";
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_view_sex://选择性别
                sexDialog = new SexSelectedDialog(mContext, handler);
                sexDialog.showImagePickDialog();
                break;
            case R.id.apply_view_city://选择您的所在城市
                Tools.changeActivityForResult(this, CitySelectActivity.class, null, Mcontact.REQUEST_CODE_SELECT_CITY);
                break;
            case R.id.btn_apply_online:

                // Paid activities are checked here: name, then phone, must pass NotNull after
                // trimming, and each failure shows its own toast. The badDot text is written into
                // the bean before it is forwarded, and this screen closes after starting payment.
                if (NotNull.isNotNull(bean.getIsFee()) && !"0".equals(bean.getIsFee())) {
                    if (NotNull.isNotNull(applyName.getText().toString().trim())) {
                        if (NotNull.isNotNull(applyPhonenum.getText().toString().trim())) {
                            Bundle bundle = new Bundle();
                            bean.setBadDot(etApplyVerge.getText().toString().trim());
                            bundle.putSerializable("serializable_model", bean);
                            bundle.putString("username", applyName.getText().toString().trim());
                            bundle.putString("sex", sex);
                            bundle.putString("phone", applyPhonenum.getText().toString().trim());
                            bundle.putString("city", city);
                            Tools.changeActivity(mContext, ApplyOnlinePayActivity.class, bundle);
                            finish();
                        } else {
                            ToastUtil.showLong(mContext, "请输入你的手机号");
                        }

                    } else {
                        ToastUtil.showLong(mContext, "请输入你的姓名");
                    }
                } else {//免费的需要直接进行网络请求
                    // The free path sends whatever the fields hold, without the name and phone
                    // checks that the paid path applies.
                    requestForFree();
                }
                break;
        }
    }

    //免费的比赛进行网络请求
    private void requestForFree() {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("id", activityId);
        maps.put("appUserId", App.sp.getString("userId", ""));
        // A free application reports an actual payment of "0".
        maps.put("actuallyMoney", "0");
        maps.put("badDot", etApplyVerge.getText().toString().trim());
        maps.put("name", applyName.getText().toString().trim());
        maps.put("sex", sex);
        maps.put("phone", applyPhonenum.getText().toString().trim());
        maps.put("city", city);

        BaseTaskCall taskCall = new BaseTaskCall(this, ServiceFactory.createServiceFrom(RequestApiService.class).matchActivityApply(maps));
        taskCall.handleResponse(new BaseTaskCall.ResponseListener<OrderNumModel>() {
            @Override
            public void onSuccess(OrderNumModel payInfoModel) {
                // Success closes the screen only when a result object comes back; a failure leaves
                // the form as it is.
                if (NotNull.isNotNull(payInfoModel)) {
                    ToastUtil.showCenterToast(mContext, "报名成功");
                    finish();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code 300 and non-null data are handled, so a cancelled pick keeps the
        // previous city.
        if (resultCode == 300 && data!=null) {
            switch (requestCode) {
                case Mcontact.REQUEST_CODE_SELECT_CITY:
                    // A city that fails the NotNull check is ignored, and the shown city stays as
                    // it was.
                    if (NotNull.isNotNull(data.getExtras().getString("city"))) {
                        city = data.getExtras().getString("city");
                        applyCity.setRightText(city);
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
