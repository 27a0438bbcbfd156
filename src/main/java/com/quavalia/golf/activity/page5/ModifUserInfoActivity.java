/*
 * One edit screen serves three fields: nickname, real name or phone number. The field is chosen by
 * the "modify_userinfo" extra, with 100, 200 or 300. initActivity adapts the title, label and hint
 * to that choice. The title's right button checks that the input is not empty, then
 * requestUpdateData builds the form and updateUserInfo posts it. After a successful nickname
 * change, the saved preferences and the chat nickname are updated too.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.chat.EMClient;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.EditTextWithDel;
import com.quavalia.golf.view.TitleView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use：修改用户信息（昵称、姓名、手机号码）
 */
public class ModifUserInfoActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.nickname_edit_name)
    EditTextWithDel editNickName;
    @Bind(R.id.text_info)
    TextView txtInfo;
    /**
     * Stays 0 when there are no extras or the key is absent, since getInt defaults to 0. In that
     * case the request carries only the user id and the token.
     */
    private int modifyType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public void initActivity(Bundle bundle) {
        // Reads the launching intent's extras, not the saved-state bundle passed in.
        Bundle b = getIntent().getExtras();
        if (NotNull.isNotNull(b)) {
            modifyType = b.getInt("modify_userinfo");
            switch (modifyType) {
                // Case 100 changes only the title and keeps the layout's own label and hint.
                case 100:
                    title.setTitleText("修改昵称");
                    break;
                case 200:
                    title.setTitleText("修改姓名");
                    txtInfo.setText("姓名");
                    editNickName.setHint("请输入姓名");
                    break;
                case 300:
                    title.setTitleText("修改手机号码");
                    txtInfo.setText("手机号码");
                    editNickName.setHint("请输入手机号码");

                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages tagged 0 are handled here. The screen closes only when the parsed result
        // reports success.
        if (msg.what == 0) {
            if (ObjectUtil.getGsonResult(mContext, msg)) {
                ToastUtil.showLong(mContext, "修改成功！");
                this.finish();
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void bindBtnEvent() {
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length is checked without trimming, so an input of three spaces passes and
                // is sent as-is.
                if (editNickName.getText().toString().length() > 0) {
                    requestUpdateData();
                } else {
                    ToastUtil.showLong(mContext, "输入内容不能为空");
                }

            }
        });
        super.bindBtnEvent();
    }

    /**
     * Adds at most one field key, matching modifyType, plus the user id saved at login and a fixed
     * platform token.
     */
    public void requestUpdateData() {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        if (modifyType == 100) {

            stringStringHashMap.put("nickName", editNickName.getText().toString());
        }
        if (modifyType == 200) {
            stringStringHashMap.put("realName", editNickName.getText().toString());
        }
        if (modifyType == 300) {
            stringStringHashMap.put("phoneNum", editNickName.getText().toString());
        }
        stringStringHashMap.put("appUserId", App.sp.getString("userId", ""));
        stringStringHashMap.put("phoneToken", "ANDROID");
        updateUserInfo(stringStringHashMap);

    }

    public void updateUserInfo(HashMap<String, String> map) {
        RequestApiService requestApiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResult<UserInfoModel>> call = requestApiService.modifyUserInfo(map);
        call.enqueue(new Callback<JsonResult<UserInfoModel>>() {
            @Override
            public void onResponse(Call<JsonResult<UserInfoModel>> call, Response<JsonResult<UserInfoModel>> response) {

                // The dialog is dismissed before any branch runs, so every response outcome clears
                // it.
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                        ToastUtil.showLong(mContext, "保存成功！");
                        // Only a nickname change is mirrored locally, in preferences and in the
                        // chat profile. Real-name and phone changes are stored on the server only.
                        if (modifyType == 100) {
                            App.editor.putString("nickName", editNickName.getText().toString()).commit();
                            EMClient.getInstance().updateCurrentUserNick(editNickName.getText().toString());
                        }
                        ModifUserInfoActivity.this.finish();
                    } else {
                        // A rejected update keeps the screen open with the input intact, so the
                        // user can retry.
                        ToastUtil.showLong(mContext, "更新失败，请稍后重试！");
                    }
                } else {
                    ToastUtil.showLong(mContext, "请求服务器异常请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<JsonResult<UserInfoModel>> call, Throwable t) {
                // On a transport failure, the exception message is shown and the screen stays
                // open.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showLong(mContext, t.getMessage());
            }
        });

    }
}
