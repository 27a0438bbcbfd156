/*
 * Screen for adding friends: taps on the contacts, scan and group-chat rows open their own
 * activities, and the search button sends the typed phone number to the server. bindBtnEvent
 * routes every tap to onClick, which either starts an activity through Tools.changeActivity or
 * calls requestSearchFriend. On success the matching users are packed into a Bundle and handed to
 * SearchFriendResultActivity; on failure a toast is shown.
 */
package com.quavalia.golf.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.InviteContactActivity;
import com.quavalia.golf.activity.page4.NewGroupActivity;
import com.quavalia.golf.activity.page4.SearchFriendResultActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.qrcode.MipcaActivityCapture;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加朋友
 * 1.根据电话号码查询
 * 2.扫描二维码
 * 3.新建群聊
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.msg_layout_phone_contacts)
    RelativeLayout layoutContacts;
    @Bind(R.id.msg_layout_scan)
    RelativeLayout layoutScan;
    @Bind(R.id.msg_layout_group_chat)
    RelativeLayout layoutGroupChat;
    @Bind(R.id.msg_layout_nearbyer)
    RelativeLayout layoutNearby;
    @Bind(R.id.message_search_contacts_edit)
    EditTextWithDel editSearch;
    @Bind(R.id.add_friend_btn_search)
    Button btnSearch;
    /**
     * Holds the users from the last successful search. It is replaced by a new list on each
     * success and is only used to fill the result Bundle.
     */
    private List<UserInfoDetailBean> mDataList;

    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_add_friend;
    }

    @Override
    public void bindBtnEvent() {
        layoutContacts.setOnClickListener(this);
        layoutScan.setOnClickListener(this);
        layoutGroupChat.setOnClickListener(this);
        layoutNearby.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_friend_btn_search:
                // The text is trimmed here and again when it is put into the params, so
                // surrounding spaces never reach the server.
                if (NotNull.isNotNull(editSearch.getText().toString().trim())) {
                    requestSearchFriend();
                }
                break;
            case R.id.msg_layout_phone_contacts:
                Tools.changeActivity(mContext, InviteContactActivity.class, null);
                break;
            case R.id.msg_layout_scan:
                Tools.changeActivity(mContext, MipcaActivityCapture.class, null);
                break;
            case R.id.msg_layout_group_chat:
                Tools.changeActivity(mContext, NewGroupActivity.class, null);
                break;
        }
    }

    /**
     * 按电话号码查询用户
     */
    private void requestSearchFriend() {
        ProgressDialogUtil.showProgressDialog(mContext, "正在查询结果，请稍后", true);
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", editSearch.getText().toString().trim());
        // The current user's id comes from shared preferences under "userId", falling back to the
        // empty string when none is stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<JsonDataList<UserInfoDetailBean>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getUserList(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<UserInfoDetailBean>>() {
            @Override
            public void onSuccess(JsonDataList<UserInfoDetailBean> list) {
                // A fresh ArrayList is used because the list is cast to Serializable for the
                // Bundle, and ArrayList implements Serializable whatever list type getDatalist
                // returns.
                mDataList = new ArrayList<UserInfoDetailBean>();
                mDataList.addAll(list.getDatalist());
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializable_model", (Serializable) mDataList);
                Tools.changeActivity(mContext, SearchFriendResultActivity.class, bundle);
            }

            @Override
            public void onFail() {
                // Any failed call, whatever its cause, is reported as no matching user.
                ToastUtil.showLong(mContext, "没有匹配的用户");
            }
        });
    }


}
