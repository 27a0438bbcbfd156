/*
 * Shows one practice field's details, its price list and a booking dialog, and lets the user share
 * the field, favorite it, navigate to it or phone it. The field id arrives in the launching
 * intent, and defaultRequest fetches the detail with it. The response is kept in thempModel, which
 * the header, the price list and the share, address and phone handlers read afterward; those
 * handlers check it first because it stays null until the response arrives. The favorite state
 * lives in coun as "0" or "1": the server detail or a successful add sets "1", and a successful
 * cancel in handleMessage sets "0".
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.PracticeFieldDetailListBean;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.dialog.CancelCollectionDialog;
import com.quavalia.golf.enums.PaymentType;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.MyMeasureListView;

import java.util.HashMap;
import java.util.List;

/**
 * 练习场详情
 */

public class PracticeFieldDetailActivity extends BaseActivity implements View.OnClickListener {

    // ==============控件===============
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.ib_btn_share)
    ImageButton ibShare;
    @Bind(R.id.ib_btn_collect)
    ImageButton ibCollect;
    @Bind(R.id.pracice_field_detail_img_banner)
    ImageView mImageView;
    @Bind(R.id.pracice_field_detail_txt_addr)
    TextView txt_addr; // 地址
    @Bind(R.id.pracice_field_detail_img_phone)
    ImageButton imgBtnPhone; // 电话

    @Bind(R.id.pracice_field_detail_listview)
    MyMeasureListView mListView;

    @Bind(R.id.detail_text_hitnumbers)
    TextView textHitNumbers;//打位个数
    @Bind(R.id.detail_text_hitLayer)
    TextView textHitLayers;//打位层数
    @Bind(R.id.text_ballpark_des)
    TextView textBallParkDes;//球场简介

    // 适配器对象
    private CommonAdapter<PracticeFieldDetailListBean.PriceListBean> mAdapter;

    /**
     * 数据和对象
     */
    private List<PracticeFieldDetailListBean.PriceListBean> list_items;
    /**
     * Set only from the "ballpark_id" extra in initActivity. It is sent in the detail request, the
     * favorite calls and the share link, and it stays null if the intent has no extras.
     */
    private String ballparkId;//练习场ID
    private PracticeFieldDetailListBean thempModel;//球场数据
    /**
     * Favorite flag kept as a string. It is "0" initially and after a cancel succeeds, and "1"
     * once the server reports a favorite or an add succeeds. The collect button's click branches
     * on it.
     */
    private String coun = "0";//是否收藏

    @Override
    protected int getContentViewId() {
        return R.layout.activity_practice_field_detail;
    }

    /**
     * Reads only the field id. If the bundle is absent, ballparkId stays null and defaultRequest
     * still sends it.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //得到传递过来的参数
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            ballparkId = bundle.getString("ballpark_id");
        }

    }

    /**
     * Loads the detail for ballparkId together with the stored userId, which defaults to an empty
     * string when none is stored. On success the header is filled first, and the price list is
     * built only when the response has one. onFail does nothing here, so a failed load leaves the
     * screen unfilled.
     */
    @Override
    public void defaultRequest() {
        //请求参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", ballparkId);
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<PracticeFieldDetailListBean>(
                PracticeFieldDetailActivity.this,
                ServiceFactory.createServiceFrom(RequestApiService.class)
                        .getPracticeFieldDetail(params)

        ).handleResponse(new BaseTaskCall.ResponseListener<PracticeFieldDetailListBean>() {
                    @Override
                    public void onSuccess(PracticeFieldDetailListBean bean) {
                        if (NotNull.isNotNull(bean)) {
                            // thempModel must be assigned before setDetailData and initListView
                            // run, since both read from it.
                            thempModel = bean;
                            setDetailData();//设置球场内容显示
                            //计价列表数据
                            if (NotNull.isNotNull(bean.getPriceList())) {
                                list_items = bean.getPriceList();
                                initListView();
                            }

                        }
                    }

                    @Override
                    public void onFail() {

                    }
                }

        );
    }

    /**
     * Back, favorite, share, phone and address clicks all go to onClick, which branches on the
     * view id.
     */
    @Override
    public void bindBtnEvent() {
        //绑定点击事件
        backLayout.setOnClickListener(this);
        ibCollect.setOnClickListener(this);
        ibShare.setOnClickListener(this);
        imgBtnPhone.setOnClickListener(this);
        txt_addr.setOnClickListener(this);


    }

    /**
     * A message with what == 201 is handled as the favorite-cancel request; the
     * CancelCollectionDialog built in onClick is given this activity's handler. The switch has no
     * break, so every message, 201 included, also reaches super.handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 201://取消收藏

                //请求参数
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userId", App.sp.getString("userId", ""));
                params.put("ballParkId", ballparkId);

                // The cancel call takes userId and ballparkId directly as arguments. On success
                // the icon returns to the unfavorited drawable and coun goes back to "0", so the
                // next tap adds the favorite again.
                new BaseTaskCall(PracticeFieldDetailActivity.this, ServiceFactory.createServiceFrom(RequestApiService.class)

                        .cancelCollect(App.sp.getString("userId", ""), ballparkId)
                ).handleResponse(new BaseTaskCall.ResponseListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        ToastUtil.showLong(mContext, "取消收藏成功");
                        ibCollect.setBackgroundResource(R.drawable.icon_collect);
                        coun = "0";
                    }

                    @Override
                    public void onFail() {
                    }
                });
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ib_btn_share://分享
                if (NotNull.isNotNull(thempModel)) {
                    ShareBean bean = new ShareBean();
                    bean.setTitle(thempModel.getBallParkName());
                    bean.setTextContent(thempModel.getBallParkName() + "练习场打位超多," + thempModel.getBallParkAddress());
                    // The link appends the id and a fixed type to Config.getShareUrl(); with
                    // ballparkId "12" the suffix is "id=12&type=6". The photo path from the detail
                    // is prefixed with the image server base.
                    bean.setContentUrl(Config.getShareUrl() +"id="+ ballparkId+"&type=6");
                    bean.setPhotoUrl(Config.SERVER_IMAGE_DOWNLOAD + thempModel.getPhoto());
                    ShareUtil.showShareDialog(mContext, bean);
                }
                break;
            case R.id.ib_btn_collect://收藏
                // Favoriting requires the stored "logined" flag. Without it a toast is shown and
                // LoginActivity is opened.
                if (App.sp.getBoolean("logined", false)) {
                    CancelCollectionDialog dialog = new CancelCollectionDialog(mContext, handler);
                    // When coun is "0" the add request is sent directly. Any other value opens the
                    // confirmation dialog instead, and the removal itself happens in
                    // handleMessage.
                    if ("0".equals(coun)) {
                        new BaseTaskCall(PracticeFieldDetailActivity.this, ServiceFactory.createServiceFrom(RequestApiService.class)
                                .addCollect(App.sp.getString("userId", ""), ballparkId)
                        ).handleResponse(new BaseTaskCall.ResponseListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                ToastUtil.showLong(mContext, "收藏成功");
                                ibCollect.setBackgroundResource(R.drawable.icon_collect_ok);
                                coun = "1";
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        dialog.showDialog();

                    }

                } else {
                    ToastUtil.showLong(mContext, "需要登陆后才可以收藏哦");
                    Tools.changeActivity(mContext, LoginActivity.class, null);
                }
                break;

            // Navigation needs the address plus both coordinates. If any of them is null, only a
            // toast is shown. Longitude is passed under the key "lgt", and city is passed as an
            // empty string.
            case R.id.pracice_field_detail_txt_addr:
                //跳转到地图导航
                if (null != thempModel && null != thempModel.getBallParkAddress() && null != thempModel.getLat() && null != thempModel.getLon()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ballparkAddress", thempModel.getBallParkAddress());
                    bundle.putString("ballparkName", thempModel.getBallParkName());
                    bundle.putString("city", "");
                    bundle.putString("lat", thempModel.getLat());
                    bundle.putString("lgt", thempModel.getLon());
                    Tools.changeActivity(mContext, BallParkMapNavActivity.class, bundle);
                } else {
                    ToastUtil.showLong(mContext, "地址信息不准确");
                }
                break;
            case R.id.pracice_field_detail_img_phone:
                //拨打电话
                if (NotNull.isNotNull(thempModel)) {
                    // The number is shown in a confirm dialog first. Only the positive button
                    // opens the dialer, and every button dismisses the dialog.
                    CustomAlertDialog.showDialog(mContext, "呼叫  " + thempModel.getBallParkPhone(), "呼叫", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // ACTION_DIAL opens the dialer with the tel: number filled in
                                    // but does not place the call. The phone number is read again
                                    // from thempModel at the moment the button is pressed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + thempModel.getBallParkPhone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }

    }


    /**
     * 设置球场详情数据
     */
    private void setDetailData() {

        //球场图片
        Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + thempModel.getPhoto()).into(mImageView);
        //球场名称
        title.setText(thempModel.getBallParkName());
        //球场地址
        txt_addr.setText(thempModel.getBallParkAddress());
        //打位个数
        textHitNumbers.setText("打位个数:" + thempModel.getHitsNumber());
        //打位层数
        textHitLayers.setText("打位层数:" + thempModel.getHitLayer());
        //球场介绍
        Tools.setText(textBallParkDes, thempModel.getBallParkAbstract());
        // This only raises coun to "1"; any other value from the server leaves coun and the icon
        // as they were.
        if ("1".equals(thempModel.getCoun())) {
            ibCollect.setBackgroundResource(R.drawable.icon_collect_ok);
            coun = "1";
        }
    }

    /**
     * ListView适配器
     */
    private void initListView() {
        // A new adapter is built over list_items on each successful load. convert runs for every
        // row shown, and the buy listener is set again each time, so a reused row always opens the
        // dialog for the item it currently displays.
        mAdapter = new CommonAdapter<PracticeFieldDetailListBean.PriceListBean>(mContext, list_items, R.layout.item_practice_field_detail_listview) {
            @Override
            public void convert(ViewHolder helper, final PracticeFieldDetailListBean.PriceListBean item) {
                helper.setText(R.id.item_practice_field_detail_txt_time, item.getTimeDesc());
                // The empty-string prefix turns whatever getPrice returns into text, and the unit
                // gets a slash prefix; for example, price 80 with unit "hour" shows as 80 and
                // /hour.
                helper.setText(R.id.item_practice_field_detail_txt_unitprice, "" + item.getPrice());
                helper.setText(R.id.item_practice_field_detail_txt_unit, "/" + item.getPriCon());
                helper.getView(R.id.item_practice_field_detail_txt_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBookDialog(item);
                    }
                });
            }


        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * 显示预订弹框
     *
     * @param model
     */
    private void showBookDialog(final PracticeFieldDetailListBean.PriceListBean model) {
        // Inflates a fresh dialog layout on each call and fills it from the chosen price item and
        // from thempModel's field name. It shows the dialog through CustomAlertDialog, and both
        // the close and book buttons dismiss it with CustomAlertDialog.dismissDialog.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ballpark_book, null);

        // This local Button shadows the title field, so the setText below writes into the dialog,
        // not the screen header.
        Button title = (Button) dialogView.findViewById(R.id.btn_ballpark_book_title);//关闭
        TextView tvPlayTime = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_play_time);//打球时间
        TextView tvDes = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_des);//计价单位
        TextView tvPayment = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_payment);//支付方式
        TextView tvBookDes = (TextView) dialogView.findViewById(R.id.text_book_des);//预订说明
        TextView tvCancelDes = (TextView) dialogView.findViewById(R.id.text_cancel_des);//取消说明
        TextView tvBz = (TextView) dialogView.findViewById(R.id.dialog_text_bz);
        TextView tvVipPrice = (TextView) dialogView.findViewById(R.id.dialog_text_vip_price);
        TextView tvMembership = (TextView) dialogView.findViewById(R.id.dialog_text_membership);
        TextView tvPrcie = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_price);//价格
        TextView tvScore = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_score);//赠送积分
        TextView btnNestStep = (TextView) dialogView.findViewById(R.id.dialog_ballpark_book_btn_nextstep);//预订按钮

        //设置显示内容
        title.setText(thempModel.getBallParkName());
        tvBookDes.setText(model.getDescBook());
        tvCancelDes.setText(model.getDescCancel());
        tvPlayTime.setText(model.getTimeDesc());
        String desPrice = "";
        // A null pricing unit is shown as an empty string here.
        if (NotNull.isNotNull(model.getPriCon())) {
            desPrice = model.getPriCon();
        }
        tvDes.setText(desPrice);//计价单位
        tvPayment.setText(PaymentType.getTypeName(model.getPayType()));
        btnNestStep.setText("预订");
        String strScore = "(赠送" + model.getUseIntegral() + "积分)";
        // The score text is "(赠送" + points + "积分)", whose prefix and suffix are three characters
        // each, so offsets 3 and length - 3 bracket just the points value. For 50 points the
        // string has length 8 and the range is 3 to 5, covering "50".
        tvScore.setText(Tools.getColorText(mContext, strScore, R.color.org_yellow, 3, strScore.length() - 3));
        tvPrcie.setText("¥" + model.getPrice());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog.dismissDialog();
            }
        });
        btnNestStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到填写订单信息
                Bundle bundle2 = new Bundle();
                // The id sent to the order screen is the price item's own id from model, not
                // ballparkId. type is the fixed string "5", and the item's time description is
                // passed as the date.
                bundle2.putString("ballpark_id", model.getId());
                bundle2.putString("type", "5");//练习场预订
                bundle2.putString("date", model.getTimeDesc());//预订时段
                Tools.changeActivity(mContext, BallparkBookOrderEditActivity.class, bundle2);
                CustomAlertDialog.dismissDialog();
            }
        });
        CustomAlertDialog.showDialog(mContext, dialogView, null);
    }

}
