/*
 * Shows a physical red-envelope prize and lets the user choose how to receive it, by on-site
 * pickup or by mailing. On start it reads the sender bean and record id from the Intent, fills the
 * header, then asks the server for the record's status. resSevenView switches the page between the
 * choice form and a result panel, and setReciverMethod decides which radio buttons show and what
 * the submit button sends. Submitting goes through updateDeliveryMsg, whose success dialog closes
 * the activity. payway, address and offTime are shared between the radio listener, the submit
 * handlers and the dialogs.
 */
package com.quavalia.golf.activity.page2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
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
import com.quavalia.golf.bean.RedEnevlopeReciverMethodModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.HashMap;

public class PhysicalDetalisActivity extends BaseActivity {
    @Bind(R.id.order_ib_back)
    ImageView order_ib_back;
    @Bind(R.id.order_ib_backs)
    ImageView order_ib_backs;
    @Bind(R.id.pay_radioGroup_payway)
    RadioGroup rGroup;
    @Bind(R.id.mine_img_head)
    CircleImageView img_head;
    @Bind(R.id.text_enevlope_sender)
    TextView enevlope_sender;
    @Bind(R.id.text_enevlope_name)
    TextView enevlope_name;
    @Bind(R.id.pay_edit_name)
    EditTextWithDel editContactsName;
    @Bind(R.id.pay_edit_phone)
    EditTextWithDel editContactsNamephone;
    @Bind(R.id.pay_edit_address)
    EditTextWithDel editContactsNameaddress;
    @Bind(R.id.line_out_show)
    LinearLayout contactsName;
    @Bind(R.id.line_out_shows)
    LinearLayout line_out_shows;
    @Bind(R.id.line_out_showss)
    LinearLayout line_out_showss;
    @Bind(R.id.btn_goto_pay)
    Button btn_goto_pay;
    @Bind(R.id.text_enevlope_xianchang)
    TextView text_xianchang;
    @Bind(R.id.txt_yunum)
    TextView txt_yunum;
    @Bind(R.id.pay_radioBtn_account)
    RadioButton radioBtnAddress;
    @Bind(R.id.pay_radioBtn_aliPay)
    RadioButton radioButtonPost;
    @Bind(R.id.view4)
    View view4;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.layout_one)
    LinearLayout layout_one;
    @Bind(R.id.lay_is_show)
    LinearLayout lay_is_show;
    @Bind(R.id.layout_show)
    LinearLayout layout_show;
    @Bind(R.id.text_red_nums)
    TextView textRedNums;
    @Bind(R.id.text_red_package_state)
    TextView textState;
    /**
     * Sender data passed in under key_bean. init dereferences it at once for the portrait and
     * nickname, so the launching screen must supply it.
     */
    BallBarBean bean = null;
    /**
     * Record whose receipt method is queried and updated, read from the recordIds extra; both
     * server calls send it.
     */
    private String recordId;
    //当前单选的id
    private int currentId = R.id.pay_radioBtn_aliPay;
    /**
     * Fixed id of the pickup (account) button; the pickup-only and either-way layouts check it.
     */
    private int currentIds = R.id.pay_radioBtn_account;
    //支付方式
    private String payway = "1";
    /**
     * Pickup address from the status reply. It is assigned before setReciverMethod runs, so the
     * radio listener, fired by rGroup.check, shows the current value.
     */
    private String address;
    /**
     * Pickup deadline from the status reply, inserted into the pickup success dialog.
     */
    private String offTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_physical;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        init();
    }

    private void init() {
        // The launching Intent must carry both key_bean and recordIds; neither the extras bundle
        // nor bean is checked before use.
        bean = (BallBarBean) this.getIntent().getSerializableExtra("key_bean");
        recordId = this.getIntent().getExtras().getString("recordIds");
        // Dividers start hidden; resSevenView later decides which sections appear.
        getReserveView();
        // Loads the portrait from the image server base joined with the bean's path, cropped to a
        // circle, with the default head shown until it arrives.
        Glide.with(mContext)
                .load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                .bitmapTransform(
                        new GlideCircleTransform(mContext)).placeholder(
                R.drawable.default_head_pic).into(img_head);
        enevlope_sender.setText(bean.getNickName() + "的红包");
        // The status request is asynchronous, so the form keeps its layout defaults until the
        // reply reaches resSevenView.
        getData();//接口判断目前实物红包的状态。
    }

    @Override
    public void bindBtnEvent() {
        // Once this listener is set, rGroup.check calls in setReciverMethod also land here
        // whenever the checked id changes. Layout set there is then overridden by this handler's
        // branch.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Pickup: show the pickup address, hide the three contact-input rows, and hide
                    // the dividers again.
                    case R.id.pay_radioBtn_account://地址
                        payway = "1";
                        text_xianchang.setVisibility(View.VISIBLE);
                        contactsName.setVisibility(View.GONE);
                        line_out_shows.setVisibility(View.GONE);
                        line_out_showss.setVisibility(View.GONE);
                        text_xianchang.setText("地址：" + address);
                        getReserveView();
                        break;
                    // Mailing: hide the address line and show the name, phone and address input
                    // rows.
                    case R.id.pay_radioBtn_aliPay://邮寄
                        payway = "0";
                        text_xianchang.setVisibility(View.GONE);
                        contactsName.setVisibility(View.VISIBLE);
                        line_out_shows.setVisibility(View.VISIBLE);
                        line_out_showss.setVisibility(View.VISIBLE);
                        break;
                }

                currentId = checkedId;

            }
        });
        // The back arrow does not leave directly; it asks for confirmation, since leaving means
        // giving up the prize.
        order_ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundMoneyDialogs();
            }
        });
        // Opens the disclaimer page, a bundled HTML asset, in RedObuletActivity with its title.
        order_ib_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.key_intent_title_url), "红包免责声明");
                bundle.putString(getString(R.string.key_intent_policy_url), "file:///android_asset/html/html_2.html");
                Tools.changeActivity(PhysicalDetalisActivity.this, RedObuletActivity.class, bundle);
            }
        });

    }

    /**
     * Hides the four divider views; called on start and each time pickup is selected.
     */
    private void getReserveView() {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
    }

    /**
     * 修改物流信息
     */
    protected void updateDeliveryMsg(String names, String phone, String addres, String type) {

        // type "3" records pickup and sends no contact fields, while type "1" records mailing with
        // consignee, phone and address. The user id comes from shared preferences, with an empty
        // default. On success a toast is followed by a dialog whose button finishes the activity;
        // a failure leaves the form as it is.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("recordId", recordId);
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("type", type);
        // Example: the pickup-only handler calls with three empty strings and "3", so the request
        // carries only recordId, appUserId and type.
        if (!"3".equals(type)) {
            params.put("consignee", names);
            params.put("phoneNum", phone);
            params.put("address", addres);
        }

        new BaseTaskCall<EnevlopeAddressBean>(mContext, ServiceFactory.createServiceFrom(
                RequestApiService.class).updateAddress(params)).handleResponse(new BaseTaskCall.ResponseListener<EnevlopeAddressBean>() {
            @Override
            public void onSuccess(EnevlopeAddressBean bean) {
                ToastUtil.showShortToast(mContext, "设置成功");
                // payway, not type, picks the dialog: "1" shows the pickup deadline, and anything
                // else shows the wait-for-contact text.
                if ("1".equals(payway))
                    showRefundMoneyDialog("1");
                else
                    showRefundMoneyDialog("2");


            }

            @Override
            public void onFail() {

            }
        });

    }

    /**
     * Only the phone format is checked here; callers test the fields for emptiness before this
     * runs.
     */
    private boolean validation(String phone) {

        if (!Tools.isMobileNum(phone)) {
            ToastUtil.showLong(mContext, "手机号码输入有误");
            return false;
        }

        return true;
    }

    /**
     * Queries the record's receipt status with the same recordId and user id. A failure, or a
     * reply that NotNull rejects, leaves the page in its start layout.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("recordId", recordId);
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<RedEnevlopeReciverMethodModel>(this, ServiceFactory.createServiceFrom(
                RequestApiService.class).isOkSettingRecvier(params)).handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeReciverMethodModel>() {
            @Override
            public void onSuccess(RedEnevlopeReciverMethodModel reciverMethodModel) {
                if (NotNull.isNotNull(reciverMethodModel)) {
                    resSevenView(reciverMethodModel);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Stores address and offTime first, then fills the count and name; for example, redNum 10 and
     * surNum 3 give "10个红包，剩余3个". Statuses -1 and 2 keep the choice form, while 0, 1, 3 and 4 swap
     * layout_one for the layout_show result panel. Any other status changes nothing further.
     */
    private void resSevenView(final RedEnevlopeReciverMethodModel reciverMethodModel) {
        //0：红包已过期、1：已领取、2：领取成功，物流信息为空，3：领取成功，物流信息有值、4：待发货、-1：默认状态
        address = reciverMethodModel.getAddress();
        txt_yunum.setText(reciverMethodModel.getRedNum() + "个红包，剩余" + reciverMethodModel.getSurNum() + "个");
        enevlope_name.setText(reciverMethodModel.getRedName());
        offTime = reciverMethodModel.getOffTime();
        // Default state: reveal lay_is_show and set up the choice for the record's reserve type.
        if ("-1".equals(reciverMethodModel.getRedStatus())) {
            lay_is_show.setVisibility(View.VISIBLE);
            setReciverMethod(reciverMethodModel);
        } else if ("0".equals(reciverMethodModel.getRedStatus())) {//红包过期
            textRedNums.setText("红包编号：" + reciverMethodModel.getActNum());
            textState.setText("红包已过期");
            layout_one.setVisibility(View.GONE);
            layout_show.setVisibility(View.VISIBLE);
        } else if ("1".equals(reciverMethodModel.getRedStatus())) {//领取成功
            textRedNums.setText("红包编号：" + reciverMethodModel.getActNum());
            textState.setText("红包已成功领取");
            layout_one.setVisibility(View.GONE);
            layout_show.setVisibility(View.VISIBLE);
        } else if ("2".equals(reciverMethodModel.getRedStatus())) {//领取成功，物流信息为空
            // Status 2 hides the submit button, so the listener installed by setReciverMethod
            // cannot be reached. Reserve type 1 then shows only the pickup address, and any other
            // type shows the courier line instead.
            btn_goto_pay.setVisibility(View.GONE);
            setReciverMethod(reciverMethodModel);
            if ("1".equals(reciverMethodModel.getReserveType())) {
                radioButtonPost.setVisibility(View.GONE);
                rGroup.check(currentIds);
                //自己上门提货
                radioButtonPost.setVisibility(View.GONE);
                text_xianchang.setText("地址：" + reciverMethodModel.getAddress());
                radioBtnAddress.setVisibility(View.GONE);
                text_xianchang.setVisibility(View.VISIBLE);
                contactsName.setVisibility(View.GONE);
                line_out_shows.setVisibility(View.GONE);
                line_out_showss.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);

            } else {
                layout_one.setVisibility(View.GONE);
                layout_show.setVisibility(View.VISIBLE);
                textRedNums.setText("红包编号：" + reciverMethodModel.getActNum());
                // Company and number are joined without a separator; for example, company A and
                // number 123 give "物流信息   A123".
                textState.setText("物流信息   " + reciverMethodModel.getCourCompany() + reciverMethodModel.getCourNum());
            }
        } else if ("3".equals(reciverMethodModel.getRedStatus())) {//领取成功，物流信息有值
            layout_one.setVisibility(View.GONE);
            layout_show.setVisibility(View.VISIBLE);
            textRedNums.setText("红包编号：" + reciverMethodModel.getActNum());
            textState.setText("物流信息   " + reciverMethodModel.getCourCompany() + reciverMethodModel.getCourNum());

        } else if ("4".equals(reciverMethodModel.getRedStatus())) {//待发货

            layout_one.setVisibility(View.GONE);
            layout_show.setVisibility(View.VISIBLE);
            textRedNums.setText("红包编号：" + reciverMethodModel.getActNum());
            textState.setText("等待发货");

        }
    }

    /**
     * Configures the choice by reserve type: 1 is pickup only, 2 is mailing only, 3 allows either.
     * Each branch sets the visible widgets and installs the submit listener. A type outside these
     * three leaves btn_goto_pay without a listener from this method.
     */
    private void setReciverMethod(RedEnevlopeReciverMethodModel reciverMethodModel) {
        if ("1".equals(reciverMethodModel.getReserveType())) {//自己上门提货
            radioButtonPost.setVisibility(View.GONE);
            // The pickup button is checked and both radio buttons are hidden, so the user sees the
            // address with nothing to choose.
            rGroup.check(currentIds);
            //自己上门提货
            radioButtonPost.setVisibility(View.GONE);
            text_xianchang.setText("地址：" + reciverMethodModel.getAddress());
            radioBtnAddress.setVisibility(View.GONE);
            text_xianchang.setVisibility(View.VISIBLE);
            contactsName.setVisibility(View.GONE);
            line_out_shows.setVisibility(View.GONE);
            line_out_showss.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pickup needs no contact data, so empty strings are passed with type 3.
                    updateDeliveryMsg("", "", "", "3");
                }
            });
        } else if ("2".equals(reciverMethodModel.getReserveType())) {//邮寄

            //邮寄
            rGroup.check(currentId);
            // The mail button was just checked through currentId; hiding the pickup button leaves
            // mailing as the only choice.
            radioBtnAddress.setVisibility(View.GONE);
            text_xianchang.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            contactsName.setVisibility(View.VISIBLE);
            line_out_shows.setVisibility(View.VISIBLE);
            line_out_showss.setVisibility(View.VISIBLE);
            btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String names = editContactsName.getText().toString();
                    String phone = editContactsNamephone.getText().toString();
                    String addres = editContactsNameaddress.getText().toString();
                    // All three fields must be non-empty before the phone format is checked; a
                    // valid form is sent as type 1.
                    if (NotNull.isNotNull(names) && NotNull.isNotNull(phone) && NotNull.isNotNull(addres)) {
                        if (validation(phone)) {

                            updateDeliveryMsg(names, phone, addres, "1");
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, "地址内容请填写完整！");
                    }
                }
            });
        } else if ("3".equals(reciverMethodModel.getReserveType())) {//自提或邮寄均可
            // Pickup is checked first, and payway stays "1" until the user picks mailing through
            // the listener.
            rGroup.check(currentIds);
            text_xianchang.setText("地址：" + reciverMethodModel.getAddress());
            btn_goto_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String names = editContactsName.getText().toString();
                    String phone = editContactsNamephone.getText().toString();
                    String addres = editContactsNameaddress.getText().toString();
                    // Branches on the live selection. Pickup sends type 3, and updateDeliveryMsg
                    // leaves its contact strings out. Mailing repeats the mail-only checks before
                    // sending type 1.
                    if (payway.equals("1")) {
                        updateDeliveryMsg(names, phone, addres, "3");
                    } else if (payway.equals("0")) {
                        if (NotNull.isNotNull(names) && NotNull.isNotNull(phone) && NotNull.isNotNull(addres)) {
                            if (validation(phone)) {

                                updateDeliveryMsg(names, phone, addres, "1");
                            }
                        } else {
                            ToastUtil.showShortToast(mContext, "地址内容请填写完整！");
                        }
                    }
                }
            });
        }
    }


    /**
     * Success dialog shown after a receipt method is saved; type "1" quotes offTime as the pickup
     * deadline. Either button finishes the activity, and the dialog is dismissed in every case.
     */
    public void showRefundMoneyDialog(String type) {
        String texts = "工作人员会尽快与您联系核对信息,\n请耐心等待";

        // The message sits in a TextView built here: 14sp text, centred both ways, with 50 px
        // padding on every side.
        TextView text = new TextView(mContext);
        text.setTextSize(14f);
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        text.setPadding(50, 50, 50, 50);
        if ("1".equals(type)) {
            text.setText("必须在" + offTime + "前到现场领取，若不领取则默认为放弃实物红包");
        } else
            text.setText(texts);
        CustomAlertDialog.showDialog(mContext, text,
                "提交成功", null, "我知道了", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 自定义对话框
     */
    public void showRefundMoneyDialogs() {
        // Confirmation for the back arrow. Confirm finishes the activity; cancel only dismisses
        // the dialog, so the user stays on the form.
        String price = "必须选择一种领取方式，若离开则默认放弃实物红包";
        // The body comes from dialog_cancel_order, and its text_content view receives the warning.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);
        TextView txtContent = (TextView) contentView.findViewById(R.id.text_content);
        txtContent.setText(price);
        CustomAlertDialog.showDialog(mContext, contentView, "确定取消领取吗？", "",
                "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                finish();

                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                        dialog.dismiss();
                    }
                });
    }


}
