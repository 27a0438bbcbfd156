/*
 * Shows the signed-in user's profile and routes the profile screen's taps to other activities.
 * Each resume sends a Retrofit user-info request. A successful reply is stored in userInfo, and
 * refreshUserInfoData then fills the views, choosing the logged-in or logged-out look from the
 * logined flag in App.sp. onClick reads the same flag: while it is false, every tap except
 * settings goes to LoginActivity, and otherwise some screens receive userInfo in a Bundle.
 * userInfo stays null until the first successful reply, so clicks before then pass a null model.
 */
package com.quavalia.golf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.AccountManageActivity;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.activity.page5.MyBankCardActivity;
import com.quavalia.golf.activity.page5.MyCodePicActivity;
import com.quavalia.golf.activity.page5.MyCollectionActivity;
import com.quavalia.golf.activity.page5.MyFootPrintActivity;
import com.quavalia.golf.activity.page5.MyMembershipActivity;
import com.quavalia.golf.activity.page5.MyMoneyActivity;
import com.quavalia.golf.activity.page5.MyRecommendActivity;
import com.quavalia.golf.activity.page5.OrderListActivity;
import com.quavalia.golf.activity.page5.PackpageOrderActivity;
import com.quavalia.golf.activity.page5.SettingActivity;
import com.quavalia.golf.activity.page5.SettingPayPasswordActivity;
import com.quavalia.golf.activity.page5.UserInfoManageActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.db.DemoHelper;
import com.quavalia.golf.qrcode.MipcaActivityCapture;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.mine_ib_scan)
    ImageButton imgBtn_scan;
    @Bind(R.id.mine_ib_code)
    ImageButton imgBtn_code;
    @Bind(R.id.mine_ib_setting)
    ImageButton imgBtn_setting;
    @Bind(R.id.mine_img_head)
    CircleImageView imgHead;
    @Bind(R.id.mine_text_username)
    TextView txt_username;
    @Bind(R.id.mine_text_user_number)
    TextView txt_userNumber;
    @Bind(R.id.mine_layout_account)
    LinearLayout layoutAccount;
    @Bind(R.id.mine_layout_score)
    LinearLayout layoutScore;
    @Bind(R.id.mine_layout_bankcard)
    LinearLayout layoutBankcard;
    @Bind(R.id.mine_text_money)
    TextView txtMoney;
    @Bind(R.id.mine_text_score)
    TextView textScore;
    @Bind(R.id.mine_text_bankcard_nums)
    TextView textBankCard;
    @Bind(R.id.btn_ball_park_order)
    Button btnBallParkOrder;
    @Bind(R.id.btn_ball_park_travelling_order)
    Button btnBallTravellingParkOrder;
    @Bind(R.id.btn_my_collect)
    Button btnMyCollect;
    @Bind(R.id.btn_my_footprint)
    Button btnMyFootPrint;
    @Bind(R.id.btn_my_account)
    Button btnMyAccount;
    @Bind(R.id.btn_my_money)
    Button btnMyMoney;
    @Bind(R.id.btn_my_recommend)
    Button btnRecommend;
    @Bind(R.id.btn_my_membership)
    Button btnMyMembership;
    /**
     * Latest user model from the server, read by refreshUserInfoData and onClick.
     */
    private UserInfoModel userInfo;


    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void initListener() {
        // All fifteen clickable views share this fragment as listener; the five name and value
        // TextViews get none.
        imgBtn_scan.setOnClickListener(this);
        imgBtn_code.setOnClickListener(this);
        imgBtn_setting.setOnClickListener(this);
        layoutAccount.setOnClickListener(this);
        layoutScore.setOnClickListener(this);
        layoutBankcard.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        btnBallParkOrder.setOnClickListener(this);
        btnBallTravellingParkOrder.setOnClickListener(this);
        btnMyCollect.setOnClickListener(this);
        btnMyFootPrint.setOnClickListener(this);
        btnMyAccount.setOnClickListener(this); //我的账户
        btnMyMembership.setOnClickListener(this);
        btnMyMoney.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
    }

    /**
     * 云端获取的数据
     */
    public void UserInfoRequest() {
        // appUserId comes from shared preferences and is an empty string when absent; basic is
        // sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("basic", "");
        Call<JsonResult<UserInfoModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getUserInfo(params);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which lets them touch views.
        call.enqueue(new Callback<JsonResult<UserInfoModel>>() {
            @Override
            public void onResponse(Call<JsonResult<UserInfoModel>> call, Response<JsonResult<UserInfoModel>> response) {
                // Only HTTP 200 counts as reached, and then the JSON status must equal
                // Mcontact.SUCCESS_CODE. A success with null data sets userInfo to null and skips
                // the refresh, so the views keep their old values.
                if (response.code() == 200) { //请求成功
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {  //获取成功
                        userInfo = response.body().getData();
                        if (userInfo != null) { //刷新数据
                            refreshUserInfoData();
                        }
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();  //取消进度条
                        ToastUtil.showShortToast(mContext, response.body().getInfo()); //请求失败
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();  //取消进度条
                    ToastUtil.showShortToast(mContext, "服务器连接异常。。"); //服务器连接错误
                }
            }

            @Override
            public void onFailure(Call<JsonResult<UserInfoModel>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mContext, t.getStackTrace().toString());
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    public void onResume() {
        // Requested before super.onResume, so the profile is fetched again each time the screen
        // comes back.
        UserInfoRequest();
        super.onResume();
    }

    private void refreshUserInfoData() {  //刷新数据
        // The logined flag, not the reply, decides which look is shown; this method only runs with
        // a non-null userInfo.
        if (App.sp.getBoolean("logined", false)) {
            //已经登录
            txt_username.setVisibility(View.VISIBLE);
            txt_userNumber.setVisibility(View.VISIBLE);
            // Each field is written only when it passes NotNull.isNotNull, so a missing value
            // leaves the earlier text in place; for example, serial number 1024 shows as
            // 用户编号:1024.
            if (NotNull.isNotNull(userInfo.getNickName())) {
                txt_username.setText(userInfo.getNickName()); //设置用户昵称
            }

            if (NotNull.isNotNull(userInfo.getSerialNumber())) {
                txt_userNumber.setText("用户编号:" + userInfo.getSerialNumber());
            }

            if (NotNull.isNotNull(userInfo.getAccountSpare())) {
                txtMoney.setText(userInfo.getAccountSpare());
            }

            if(NotNull.isNotNull(userInfo.getResidue())) {
                textScore.setText(userInfo.getResidue());
            }

            if(NotNull.isNotNull(userInfo.getCount())) {
                textBankCard.setText(userInfo.getCount());
            }

            // The head path is appended to Config.SERVER_IMAGE_DOWNLOAD, cropped to a circle, with
            // default_head_pic shown while it loads.
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + userInfo.getHeadPortrait())
                    .bitmapTransform(new GlideCircleTransform(mContext)) //圆形
                    .placeholder(R.drawable.default_head_pic)
                    .into(imgHead);

            // The nickname is also handed to the chat client and to DemoHelper's profile manager,
            // so the chat side uses the server's name.
            EMClient.getInstance().updateCurrentUserNick(userInfo.getNickName());
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(userInfo.getNickName());
        } else { //未登录
            // When logged out, the name and number are hidden and the head shows the login icon;
            // the money, score and bank-card texts are left unchanged.
            txt_username.setVisibility(View.GONE);
            txt_userNumber.setVisibility(View.GONE);
            imgHead.setImageBitmap(ImageUtil.getBitmap(activity, getResources().getDrawable(R.drawable.icon_login)));
        }
    }

    @Override
    public void onClick(View v) {
        // When logged out, any tap except the settings button opens LoginActivity instead of its
        // own screen.
        if (!App.sp.getBoolean("logined", false) && v.getId() != R.id.mine_ib_setting) { //未登录
            Tools.changeActivity(mContext, LoginActivity.class, null);  //进入登录界面
        } else {
            Bundle bundle = new Bundle();
            // userInfo may still be null here if no reply has arrived; only the head, code, money,
            // recommend and membership screens receive this bundle.
            bundle.putSerializable("serializable_model", userInfo);
            switch (v.getId()) {
                case R.id.mine_img_head: //用户编辑界面
                    Tools.changeActivity(activity, UserInfoManageActivity.class, bundle); //用户编辑界面
                    break;
                case R.id.mine_ib_scan: //扫描二维码
                    Tools.changeActivity(activity, MipcaActivityCapture.class, null);  //进入二维码扫描
                    break;
                case R.id.mine_ib_code: //二维码名片
                    Tools.changeActivity(activity, MyCodePicActivity.class, bundle);  //进入个人名片
                    break;
                case R.id.mine_ib_setting: //设置
                    Tools.changeActivity(activity, SettingActivity.class, null);  //进入设置
                    break;
                case R.id.mine_layout_account: //账户管理
                    // A non-null model whose times is exactly "0" opens
                    // SettingPayPasswordActivity. Any other value, or no model yet, opens
                    // AccountManageActivity; for example, times "2" goes to account management.
                    if (NotNull.isNotNull(userInfo) && NotNull.isNotNull(userInfo.getTimes()) && "0".equals(userInfo.getTimes())) {
                        Tools.changeActivity(activity, SettingPayPasswordActivity.class, null); //设置支付密码
                    } else {
                        Tools.changeActivity(activity, AccountManageActivity.class, null);  //进入余额管理界面
                    }
                    break;
                case R.id.mine_layout_bankcard: //银行卡
                    Tools.changeActivity(activity, MyBankCardActivity.class, null);
                    break;
                case R.id.mine_layout_score:  //积分功能
                    // The score area has no screen; a tap only shows a long toast.
                    ToastUtil.showLong(mContext, "此版本暂无积分功能，敬请期待下版本开发");
                    break;
                case R.id.btn_ball_park_order: //球场订单
                    Tools.changeActivity(activity, OrderListActivity.class, null); //球场订单列表
                    break;
                case R.id.btn_ball_park_travelling_order: //旅游订单列表
                    Tools.changeActivity(activity, PackpageOrderActivity.class, null);
                    break;
                case R.id.btn_my_collect: //我的收藏界面
                    Tools.changeActivity(activity, MyCollectionActivity.class, null);
                    break;
                case R.id.btn_my_footprint: //我的足迹
                    Tools.changeActivity(activity, MyFootPrintActivity.class, null);
                    break;
                case R.id.btn_my_account: //我的账户
                    // Same rule as the account layout, so both entries reach the same screen for
                    // the same model.
                    if (NotNull.isNotNull(userInfo) && NotNull.isNotNull(userInfo.getTimes()) && "0".equals(userInfo.getTimes())) {
                        Tools.changeActivity(activity, SettingPayPasswordActivity.class, null); //设置支付密码
                    } else {
                        Tools.changeActivity(activity, AccountManageActivity.class, null);  //进入余额管理界面
                    }
                    break;
                case R.id.btn_my_money: //我的推广金
                    Tools.changeActivity(activity, MyMoneyActivity.class, bundle); //进入我的推广金界面
                    break;
                case R.id.btn_my_recommend: //我的推广
                    Tools.changeActivity(activity, MyRecommendActivity.class, bundle);
                    break;
                case R.id.btn_my_membership: //我的会员
                    Tools.changeActivity(activity, MyMembershipActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }
}
