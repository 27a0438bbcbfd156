/*
 * Shows another user's profile fetched from the server and offers either adding them as a friend
 * or opening a chat with them. initActivity stores the target id from the launching intent, under
 * a key read from string resources; it must run before defaultRequest, which sends that id with
 * the current user's id and location. On success the response is kept and setDetailData fills the
 * views. bindBtnEvent routes both buttons to onClick, which acts only once a profile has arrived.
 */
package com.quavalia.golf.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;

import java.util.HashMap;

/**
 * 详细用户信息
 */
public class DetailUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.msg_detail_img_head_pic)
    ImageView imgHeadPort;
    @Bind(R.id.msg_detail_text_username)
    TextView textUserName;
    @Bind(R.id.msg_detail_img_sex)
    ImageView imgSex;
    @Bind(R.id.msg_detail_text_dis)
    TextView textDisDes;
    @Bind(R.id.msg_detail_text_address)
    TextView textAddressCity;
    @Bind(R.id.msg_detail_btn_add_friend)
    Button btnAddFriend;
    @Bind(R.id.msg_detail_btn_send_msg)
    Button btnSendMsg;

    /**
     * Null until the profile request succeeds; both onClick branches check it, so presses before
     * then do nothing.
     */
    private UserInfoDetailBean detailUserInfo;

    /**
     * Id of the profiled user. It is sent as appUserIdB, passed to the chat SDK as the contact to
     * add, and compared with the logged-in id.
     */
    private String userNo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_msg_detail_userinfo;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        userNo = getIntent().getStringExtra(getString(R.string.intent_key_friend_jid));
    }

    @Override
    public void defaultRequest() {
        HashMap<String, String> params = new HashMap<>();
        // The logged-in id falls back to an empty string when none is stored; longitude and
        // latitude are sent as their string forms.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("appUserIdB", userNo);
        params.put("lon", "" + App.lngt);
        params.put("lat", "" + App.lat);

        new BaseTaskCall<UserInfoDetailBean>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getUserDetailMessage(params)).handleResponse(new BaseTaskCall.ResponseListener<UserInfoDetailBean>() {
            @Override
            public void onSuccess(UserInfoDetailBean detailBean) {
                // A null response leaves the screen and detailUserInfo unchanged, and onFail is
                // empty, so a failed load shows nothing here.
                if (NotNull.isNotNull(detailBean)) {
                    detailUserInfo = detailBean;
                    setDetailData();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 确定界面的显示数据
     */
    private void setDetailData() {
        /**
         * 初始化界面数据
         */
        if (NotNull.isNotNull(detailUserInfo.getHeadPortrait())) {
            Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + detailUserInfo.getHeadPortrait()).into(imgHeadPort);
        }
        textUserName.setText(detailUserInfo.getNickName());
        // Any value other than "1", including null, shows the female icon.
        if ("1".equals(detailUserInfo.getSex())) {
            imgSex.setBackgroundResource(R.drawable.sex_icon_male);
        } else {
            imgSex.setBackgroundResource(R.drawable.sex_icon_female);
        }
        //判断是否为好友关系
        if ("1".equals(detailUserInfo.getFd())) {
            // Exactly one of the two buttons is visible after this block, unless the self check
            // below hides both.
            btnSendMsg.setVisibility(View.VISIBLE);
            btnAddFriend.setVisibility(View.GONE);
        } else {
            btnSendMsg.setVisibility(View.GONE);
            btnAddFriend.setVisibility(View.VISIBLE);
        }

        //判断用户关系是否为自己
        if (userNo.equals(App.sp.getString("userId", ""))){
            // This check runs after the friend check so that viewing one's own profile overrides
            // it and leaves no action buttons.
            btnSendMsg.setVisibility(View.GONE);
            btnAddFriend.setVisibility(View.GONE);
        }

        //设置距离和地址数据
        textDisDes.setText(detailUserInfo.getDis());
        textAddressCity.setText(detailUserInfo.getCity());
    }

    @Override
    public void bindBtnEvent() {
        btnAddFriend.setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_detail_btn_add_friend:
                //添加好友事件
                if (NotNull.isNotNull(detailUserInfo)) {
                    // The contact request runs on a new thread; each outcome returns to the main
                    // thread with runOnUiThread before a toast is shown.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                String s = getResources().getString(R.string.Add_a_friend);
                                // The localized Add_a_friend text is sent as the request message.
                                // Any exception from this call goes to the catch and shows the
                                // failure toast instead of the success one.
                                EMClient.getInstance().contactManager().addContact(userNo, s);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showLong(mContext, getResources().getString(R.string.send_successful));
                                    }
                                });
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showLong(mContext, getResources().getString(R.string.Request_add_buddy_failure));
                                    }
                                });
                            }
                        }
                    }).start();
                }
                break;
            case R.id.msg_detail_btn_send_msg:
                //发送信息
                if (detailUserInfo != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The chat screen gets the id from the profile response, not userNo, and this
                    // screen is finished, so Back from the chat does not return here.
                    intent.putExtra("userId", detailUserInfo.getId());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
