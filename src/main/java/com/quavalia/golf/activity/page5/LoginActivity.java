/*
 * Logs a user in, either with phone number and password or through a third-party platform, and
 * both paths end in onLogined. onLogined stores the returned model in App, signs the user into the
 * chat client and saves the identity to shared preferences. It then opens MainActivity. The
 * userName and password fields carry the entered values from the click handler to the request and
 * to the chat callback. initActivity reads the preferences written by onLogined to skip the form
 * or prefill it.
 */
package com.quavalia.golf.activity.page5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.StackActivityManager;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonData;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.LoginUserInfoModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.db.DemoDBManager;
import com.quavalia.golf.db.DemoHelper;
import com.quavalia.golf.login.LoginApi;
import com.quavalia.golf.login.OnLoginListener;
import com.quavalia.golf.login.UserInfo;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use：登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final int GET_USER_INFO = 6100;
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.et_login_name)
    EditText etUserName;
    @Bind(R.id.et_login_password)
    EditTextWithDel etPassword;

    @Bind(R.id.login_text_regeister)
    TextView btnRegister;
    @Bind(R.id.login_text_forget_pwd)
    TextView tvForgetPsw;
    @Bind(R.id.login_btn_qq)
    Button qqBtn;
    @Bind(R.id.login_btn_weixin)
    Button wxBtn;
    @Bind(R.id.login_btn_weibo)
    Button weiboBtn;


    /**
     * openId is set from the third-party platform's user id. userName is set by the login click or
     * by a third-party result, so it is still null before either happens, and the forgot-password
     * bundle then carries null.
     */
    private String openId;
    private String userName;
    private String password;
    private boolean autoLogin = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    //初始化控件
    @Override
    public void initActivity(Bundle bundle) {
        // Skipping the form needs both conditions: the chat helper reports a session and the
        // "logined" flag saved by onLogined is true. MainActivity is started without finishing
        // this activity.
        if (DemoHelper.getInstance().isLoggedIn() && App.sp.getBoolean("logined", false)) {
            autoLogin = true;
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Prefills the form from the "mobilePhone" and "pass" values saved after the last
            // successful login. The explicit check after it sets the button state from that
            // prefilled text instead of waiting for a text change.
            etUserName.setText(App.sp.getString("mobilePhone", ""));
            etPassword.setText(App.sp.getString("pass", ""));
            if (etPassword.getText().length() > 0 && etUserName.getText().length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    //初始化事件
    @Override
    public void bindBtnEvent() {
        // Every click target routes to onClick, which dispatches on the view id. The two watchers
        // keep the login button enabled only while both fields hold text.
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
        etUserName.addTextChangedListener(watcherUser);
        etPassword.addTextChangedListener(watcherPwd);
        qqBtn.setOnClickListener(this);
        wxBtn.setOnClickListener(this);
        weiboBtn.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }


    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //监听用户输入
    TextWatcher watcherUser = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Each watcher checks its own new text plus the other field. For example, name "138" with
        // an empty password disables the button, and typing one password character enables it.
        @Override
        public void afterTextChanged(Editable s) {
            if (etPassword.getText().length() > 0 && s.length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };
    TextWatcher watcherPwd = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Mirror of watcherUser with the roles swapped: the new password text is checked together
        // with the current name field.
        @Override
        public void afterTextChanged(Editable s) {
            if (etUserName.getText().length() > 0 && s.length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes this screen and every activity tracked by StackActivityManager, then ends
            // the process.
            case R.id.back_layout:
                finish();
                StackActivityManager.getActivityManager().finishAllActivity();
                System.exit(0);
                break;
            case R.id.btn_login:
                // Values are trimmed before being stored, so " 138 " is sent as "138". The same
                // field values are read later by requestAccountLogin and by the chat success
                // callback.
                userName = etUserName.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // This dialog stays up until a response branch dismisses it. On success it is
                // dismissed only inside onLogined's chat callbacks.
                ProgressDialogUtil.showProgressDialog(this, getString(R.string.logining_and_wait), true);
                requestAccountLogin();
                break;
            case R.id.login_text_regeister:
                Tools.changeActivity(this, RegisterActivity.class, null);
                break;
            case R.id.login_text_forget_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("mobilePhone", userName);
                Tools.changeActivity(this, ForgetPassWordActivity.class, bundle);
                break;


            // All three platform buttons share login(); they differ only by the platform name
            // passed in.
            case R.id.login_btn_qq:
                login(QQ.NAME);
                break;
            case R.id.login_btn_weixin:
                login(Wechat.NAME);
                break;
            case R.id.login_btn_weibo:
                login(SinaWeibo.NAME);
                break;

            default:
                break;
        }
    }

    //登陆
    private void requestAccountLogin() {
        // Builds the form sent to userLogin from the trimmed credentials and the coordinates
        // currently held in App.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("phoneNum", userName);
        stringStringHashMap.put("password", password);
        stringStringHashMap.put("lon ", String.valueOf(App.lngt));
        stringStringHashMap.put("lat  ", String.valueOf(App.lat));
        RequestApiService requestApiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResult<LoginUserInfoModel>> call = requestApiService.userLogin(stringStringHashMap);
        call.enqueue(new Callback<JsonResult<LoginUserInfoModel>>() {
            @Override
            public void onResponse(Call<JsonResult<LoginUserInfoModel>> call, final Response<JsonResult<LoginUserInfoModel>> response) {
                // There are three outcomes. A non-200 status shows a generic server message. A 200
                // with a status other than SUCCESS_CODE shows the server's info text. Success
                // hands the data to onLogined and keeps the dialog open.
                if (response.code() == 200) {
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                        onLogined(response.body().getData());
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, response.body().getInfo());
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(mContext, "服务器连接异常。。");
                }
            }

            @Override
            public void onFailure(Call<JsonResult<LoginUserInfoModel>> call, Throwable t) {
                // Transport failures, such as no connection, land here instead of in onResponse;
                // the dialog is dismissed before the toast.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(mContext, t.getStackTrace().toString());
            }
        });

    }

    // 登录成功：登录聊天，保存用户信息，进入主页
    private void onLogined(final LoginUserInfoModel data) {
        // The model is stored globally first because the chat callbacks read the id from
        // App.loginUserInfoModel. The local database is closed before the chat login starts.
        App.loginUserInfoModel = data;
        DemoDBManager.getInstance().closeDB();
        // The server user id becomes the chat account name. Both callbacks hop to runOnUiThread
        // because they touch dialogs, views and toasts.
        EMClient.getInstance().login(App.loginUserInfoModel.getId(), "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Loads the chat groups and conversations into memory before the main
                        // screen opens.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // 当前登录的用户名
                        String currentUser = userName;
                        // 设置当前用户
                        DemoHelper.getInstance().setCurrentUserName(currentUser);
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(
                                currentUser);
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(
                                Config.SERVER_IMAGE_DOWNLOAD + data.getHeadPortrait());
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, "登录成功！");
                        DemoHelper.getInstance().setCurrentUserId(App.loginUserInfoModel.getId());
                        // With an empty id, no preferences are saved and the screen stays open
                        // even though the success toast was shown. Otherwise the saved keys are
                        // the ones initActivity reads on the next launch.
                        if (NotNull.isNotNull(App.loginUserInfoModel.getId())) {
                            App.editor.putBoolean("logined", true)
                                    .putString("userId", App.loginUserInfoModel.getId())
                                    .putString("nickName", data.getNickName())
                                    .putString("avatar", data.getHeadPortrait())
                                    .putString("mobilePhone", etUserName.getText().toString().trim())
                                    .putString("pass", etPassword.getText().toString().trim())
                                    .commit();
                            Tools.changeActivity(mContext, MainActivity.class, null);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtil.dismissProgressDialog();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //第三方登陆

    private void login(final String platformName) {
        // Starts the third-party flow for the named platform. Its onLogin callback reads the user
        // id from the ShareSDK platform store and sends it to the server. onLogin returns false,
        // so the flow does not go on to registration.
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            public boolean onLogin(String platform, HashMap<String, Object>
                    res) {
                PlatformDb platDB = ShareSDK.getPlatform(platformName).getDb();
                openId = platDB.getUserId();
                requestThereLogin(platDB.getUserId());
                return false;//为true的话为继续执行注册页面
            }

            public boolean onRegister(UserInfo info) {
                return true;//为true的话为继续执行注册页面
            }
        });
        api.login(this);
    }

    private void requestThereLogin(String accountId) {
        // A null or blank account id does nothing at all: no dialog and no request. Otherwise the
        // result is delivered through handler to handleMessage with tag 0.
        if (accountId != null && accountId.trim().length() > 0) {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("accountId", accountId);
            ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
            RequestUtil.request("UserAction.loginUserByThirdParty", dataMap, handler, 0);
        }
    }

    // 第三方登录的结果：已绑定的账号登录
    @Override
    public boolean handleMessage(Message msg) {
        JsonData<LoginUserInfoModel> result = ObjectUtil.getGsonResult(mContext, new TypeToken<JsonData<LoginUserInfoModel>>() {
        }, msg);
        if (result != null && result.getData() != null) {
            userName = result.getData().getC_phone_num();
            etUserName.setText(userName);
            onLogined(result.getData());
        } else {
            ProgressDialogUtil.dismissProgressDialog();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyCode) {
        if (keyCode.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                StackActivityManager.getActivityManager().finishAllActivity();
                System.exit(0);
            }
        }
        return super.dispatchKeyEvent(keyCode);
    }

}
