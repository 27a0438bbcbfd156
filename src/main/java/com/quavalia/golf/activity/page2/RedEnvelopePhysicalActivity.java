/*
 * Shows one red envelope's sender, title and counts, lets the user pick one of two radio options,
 * and sends the choice (with name, phone and address for one of them) to the updateAddress
 * endpoint. init reads intent extras, branches on key_type and then resType to set visibility, and
 * installs the btn_goto_pay click handler for that case. bindBtnEvent wires the back image, the
 * disclaimer image and the radio group, whose listener keeps the shared payway field and the input
 * rows in step with the selection. A successful update shows a dialog whose buttons finish the
 * activity, while the back key and back image open a confirmation dialog first.
 */
package com.quavalia.golf.activity.page2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.EnevlopeAddressBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.HashMap;

/**
 * 红包领取实物
 *  线下
 *  快递
 *  账户余额
 */

public class RedEnvelopePhysicalActivity extends BaseActivity {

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

    @Bind(R.id.order_ib_back)
    ImageView order_ib_back;

    @Bind(R.id.pay_radioGroup_payway)
    RadioGroup rGroup;

    @Bind(R.id.pay_edit_name)
    EditTextWithDel pay_edit_name;

    @Bind(R.id.pay_edit_phone)
    EditTextWithDel pay_edit_phone;

    @Bind(R.id.pay_edit_address)
    EditTextWithDel pay_edit_address;

    @Bind(R.id.line_out_show)
    LinearLayout line_out_show;

    @Bind(R.id.line_out_shows)
    LinearLayout line_out_shows;

    @Bind(R.id.line_out_showss)
    LinearLayout line_out_showss;

    @Bind(R.id.btn_goto_pay)
    Button btn_goto_pay;

    @Bind(R.id.text_enevlope_xianchang)
    TextView text_xianchang;

    @Bind(R.id.pay_radioBtn_account)
    RadioButton pay_radioBtn_account;

    @Bind(R.id.pay_radioBtn_aliPay)
    RadioButton pay_radioBtn_aliPay;

    @Bind(R.id.view4)
    View view4;

    @Bind(R.id.view1)
    View view1;

    @Bind(R.id.view2)
    View view2;

    @Bind(R.id.view3)
    View view3;

    @Bind(R.id.order_ib_backs)
    ImageView order_ib_backs;

    @Bind(R.id.txt_yunum)
    TextView txt_yunum;

    /**
     * Read from the key_bean extra; init dereferences it in both key_type branches, so the intent
     * must carry it.
     */
    BallBarBean bean = null;

    /**
     * Id of the alipay button, checked when resType is "2"; the radio listener overwrites it with
     * every checked id.
     */
    int currentId= R.id.pay_radioBtn_aliPay;

    /**
     * Id of the account button, checked when resType is "1" or "3".
     */
    int currentIds= R.id.pay_radioBtn_account;

    /**
     * Set to "0" for the alipay button and "1" for the account button by the radio listener. It
     * starts as "1" and changes only when that listener runs, so whether the rGroup.check calls in
     * init update it depends on whether the listener is already attached.
     */
    String payway = "1";

    /**
     * offTime is joined into the dialog text shown for type "1"; recordId is sent with every
     * update request.
     */
    String offTime, recordId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_physical;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    /**
     * getExtras() must be non-null, and every string extra read here except key_type is trimmed,
     * so each must be present or trim throws. key_type is not trimmed, so a value of "1 " falls
     * into the else branch.
     */
    private void init(){
        String key_type =  getIntent().getExtras().getString("key_type");
        bean =  (BallBarBean) getIntent().getSerializableExtra("key_bean");
        String name =  getIntent().getExtras().getString("key_name").trim();
        String resType =  getIntent().getExtras().getString("resType").trim();
        String redName =  getIntent().getExtras().getString("redName").trim();
        recordId =  getIntent().getExtras().getString("recordId").trim();
        String address =  getIntent().getExtras().getString("address").trim();

        // The four plain views are hidden before any branch, so they stay hidden whatever key_type
        // and resType are.
        getReserveView();
        if(key_type.equals("1")){
            text_xianchang.setText("地址："+address);
            // Example: redNum "10" and redSurNum 3 give "10个红包，剩余3个"; a missing redSurNum reads as
            // 0.
            txt_yunum.setText(getIntent().getStringExtra("redNum") + "个红包" + "，"+ "剩余" + getIntent().getIntExtra("redSurNum", 0) + "个");
            // The image URL is the server prefix plus the bean's head portrait path; the
            // placeholder shows until loading completes and the result is cropped to a circle.
            Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic).into(img_head);
            enevlope_sender.setText(name);
            enevlope_des.setText(redName);
            enevlope_des.setTextSize(25);
            txt_loding.setVisibility(View.GONE);
            text_xianchang.setVisibility(View.VISIBLE);
            // With resType "1" only the account button stays visible and every input row is
            // hidden. The handler sends type "3" without checking the fields, which is enough
            // because updateDeliveryMsg does not send them for that type.
            if("1".equals(resType)){
                rGroup.check(currentIds);
                text_xianchang.setText("地址："+address);
                pay_radioBtn_aliPay.setVisibility(View.GONE);
                text_xianchang.setVisibility(View.VISIBLE);
                line_out_show.setVisibility(View.GONE);
                line_out_shows.setVisibility(View.GONE);
                line_out_showss.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String names = pay_edit_name.getText().toString();
                        String phone = pay_edit_phone.getText().toString();
                        String addres= pay_edit_address.getText().toString();
                        String type = "3";
                        updateDeliveryMsg(names,phone,addres,type);
                    }
                });
            }else if("2".equals(resType)){
                rGroup.check(currentId);
                pay_radioBtn_account.setVisibility(View.GONE);
                text_xianchang.setVisibility(View.GONE);
                line_out_show.setVisibility(View.VISIBLE);
                line_out_shows.setVisibility(View.VISIBLE);
                line_out_showss.setVisibility(View.VISIBLE);
                btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String names = pay_edit_name.getText().toString();
                        String phone = pay_edit_phone.getText().toString();
                        String addres= pay_edit_address.getText().toString();
                        // Each payway sends a different type. "0" sends type "1" and "1" sends
                        // type "3", each only when all three fields are non-empty and the phone
                        // passes validation.
                        if(payway.equals("0")){
                            if(pay_edit_name.getText().length() > 0  && pay_edit_phone.getText().length() > 0 && pay_edit_address.getText().length() > 0){
                                if(validation(phone)) {
                                    ToastUtil.showShortToast(mContext, "设置成功");
                                    String type = "1";
                                    updateDeliveryMsg(names, phone, addres, type);
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, "地址内容不能为空！");
                            }
                        }else if(payway.equals("1")){
                            if(pay_edit_name.getText().length() > 0  && pay_edit_phone.getText().length() > 0 && pay_edit_address.getText().length() > 0){
                                if(validation(phone)) {
                                    String type = "3";
                                    updateDeliveryMsg(names, phone, addres, type);
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, "地址内容不能为空！");
                            }
                        }
                    }
                });
            }else if("3".equals(resType)){
                rGroup.check(currentIds);
                upDataView();
                btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String names = pay_edit_name.getText().toString();
                        String phone = pay_edit_phone.getText().toString();
                        String addres= pay_edit_address.getText().toString();
                        // Type "3" carries no contact fields, so this path needs no field checks.
                        if(payway.equals("1")){
                            ToastUtil.showShortToast(mContext, "设置成功");
                            String type = "3";
                            updateDeliveryMsg(names,phone,addres,type);
                        }else if(payway.equals("0")){
                            if(pay_edit_name.getText().length() > 0  && pay_edit_phone.getText().length() > 0 && pay_edit_address.getText().length() > 0){
                                if(validation(phone)) {
                                    String type = "1";
                                    updateDeliveryMsg(names, phone, addres, type);
                                }
                            }else{
                                ToastUtil.showShortToast(mContext, "地址内容不能为空！");
                            }
                        }
                    }
                });
            }
        }else{
            // For any key_type other than "1" no click handler is set on btn_goto_pay here, and
            // the description comes from bean.getContent() instead of the redName extra.
            txt_loding.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_head_pic).into(img_head);
            enevlope_sender.setText(name);
            enevlope_des.setText(bean.getContent());
        }
    }

    @Override
    public void bindBtnEvent() {
        // Leaving through the back image goes through the confirmation dialog instead of finishing
        // directly.
        order_ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundMoneyDialogs();
            }
        });

        order_ib_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and the local asset page are passed under keys taken from string
                // resources, so RedObuletActivity must read the same keys.
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.key_intent_title_url), "红包免责声明");
                bundle.putString(getString(R.string.key_intent_policy_url), "file:///android_asset/html/html_2.html");
                Tools.changeActivity(RedEnvelopePhysicalActivity.this, RedObuletActivity.class, bundle);
            }
        });

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting alipay shows the three input rows and hides the address text;
                // selecting account does the reverse and hides the four plain views again. Any
                // other id only updates currentId.
                switch (checkedId) {
                    case R.id.pay_radioBtn_aliPay:
                        payway = "0";
                        text_xianchang.setVisibility(View.GONE);
                        line_out_show.setVisibility(View.VISIBLE);
                        line_out_shows.setVisibility(View.VISIBLE);
                        line_out_showss.setVisibility(View.VISIBLE);
                        break;
                    case R.id.pay_radioBtn_account:
                        payway = "1";
                        text_xianchang.setVisibility(View.VISIBLE);
                        line_out_show.setVisibility(View.GONE);
                        line_out_shows.setVisibility(View.GONE);
                        line_out_showss.setVisibility(View.GONE);
                        getReserveView();
                        break;
                    default:
                        break;
                }
                currentId = checkedId;
            }
        });
    }


    /**
     * Makes both radio buttons visible; resType "3" needs both, while the other resType branches
     * each hide one.
     */
    void upDataView(){
        pay_radioBtn_account.setVisibility(View.VISIBLE);
        pay_radioBtn_aliPay.setVisibility(View.VISIBLE);
    }

    /**
     * Called from init and whenever the account button is selected, so those four views stay
     * hidden in both states.
     */
    void getReserveView(){
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
    }

    //地址
    protected void updateDeliveryMsg(String names, String phone, String addres, final String type) {
        // appUserId comes from shared preferences and is sent as an empty string when no userId is
        // stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("type", type);
        // Example: type "1" sends six keys (recordId, appUserId, type, consignee, phoneNum,
        // address), while type "3" sends only the first three.
        if(!"3".equals(type)){
            params.put("consignee", names);
            params.put("phoneNum", phone);
            params.put("address", addres);
        }
        new BaseTaskCall<>(mContext,
                ServiceFactory.createServiceFrom(RequestApiService.class).updateAddress(params))
                .handleResponse(new BaseTaskCall.ResponseListener<EnevlopeAddressBean>() {
                    @Override
                    public void onSuccess(EnevlopeAddressBean bean) {
                        ToastUtil.showShortToast(mContext, "设置成功");
                        // The dialog text is chosen from payway at response time, not from the
                        // type argument: payway "1" gives the message that includes offTime, and
                        // anything else gives the generic wait message.
                        if("1".equals(payway)){
                            showRefundMoneyDialog("1");
                        }else{
                            showRefundMoneyDialog("2");
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    //检查手机号
    private boolean validation(String phone) {
        // Returns true only when Tools.isMobileNum accepts the number; otherwise it shows a long
        // toast and returns false, and the caller sends nothing.
        boolean flage = false;

        if (Tools.isMobileNum(phone)) {
            flage = true;
        } else {
            ToastUtil.showLong(mContext, "手机号码输入有误");
        }
        return flage;
    }

    /**
     * Builds the message TextView in code: padding of 50 is in pixels, and type "1" picks the text
     * that includes offTime.
     */
    public void showRefundMoneyDialog(String type){
        String texts = "工作人员会尽快与您联系核对信息,\n请耐心等待";
        TextView text = new TextView(mContext);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        text.setPadding(50, 50, 50, 50);
        if("1".equals(type)){
            text.setText("必须在"+offTime+"前到现场领取，若不领取则默认为放弃实物红包");
        }else{
            text.setText(texts);
        }
        CustomAlertDialog.showDialog(mContext,text, "提交成功", null ,"我知道了", null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the negative and positive buttons finish the activity; any other
                        // value of which only dismisses the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;

                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                        }

                        dialog.dismiss();
                    }
                });
    }


    /**
     * Confirms leaving the page; only the positive button finishes the activity.
     */
    public void showRefundMoneyDialogs(){
        String price = "必须选择一种领取方式，若离开则默认放弃实物红包";

        //显示Dialog对话框时,可以直接使用该空指针
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);

        // text_content must exist in dialog_cancel_order, or findViewById returns null and setText
        // throws.
        TextView txtContent = (TextView) contentView.findViewById(R.id.text_content);

        txtContent.setText(price);
        CustomAlertDialog.showDialog(
                mContext,
                contentView,
                "确定取消领取吗？",
                "",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Any button other than positive, such as "取消", only closes the dialog and
                        // keeps the user on the page.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;

                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN half of a back press opens the dialog, so one press does not show
        // it twice; the event is still passed to super in every case.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    showRefundMoneyDialogs();
                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
