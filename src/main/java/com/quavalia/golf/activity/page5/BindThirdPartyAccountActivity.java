/*
 * Shows which of three third-party accounts is linked to the current user and lets the user link
 * one through ShareSDK authorization. At start, getIntentData reads a UserInfoModel from the
 * "bean" extra and marks one platform as bound. Tapping a row sets bindPlatform and starts a
 * platform login. After login, the platform's user ID is sent with the stored app user ID to
 * modifyUserInfo, and a success reply redraws the rows for bindPlatform. bindPlatform is the state
 * that ties the click, the request and the redraw together.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.login.LoginApi;
import com.quavalia.golf.login.OnLoginListener;
import com.quavalia.golf.login.UserInfo;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述: 绑定第三方账户
 */
public class BindThirdPartyAccountActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.bind_layout_qq)
	RelativeLayout layoutQQ;// qq布局
	@Bind(R.id.bind_icon_qq)
	TextView  textQqIcon;// qq第三方头像
	@Bind(R.id.bind_qq_text_isbind)
	TextView textQqIsbind;// qq是否绑定标识
	@Bind(R.id.bind_layout_weixin)
	RelativeLayout layoutWeixin;
	@Bind(R.id.bind_icon_wein)
    TextView textWeixinIcon;
	@Bind(R.id.bind_weixin_text_isbind)
    TextView textWeixinIsbind;
	@Bind(R.id.bind_layout_sina)
	RelativeLayout layoutSina;// 新浪布局
	@Bind(R.id.bind_icon_sina)
	TextView textSinaIcon;
	@Bind(R.id.bind_sina_text_isbind)
    TextView textSinaIsbind;

	private int type = 0;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_bind_thirdparty_account;
	}

	@Override
	public void initActivity(Bundle bundle) {
		// getIntentData can call setBindData, which writes to the bound view fields, so those
		// fields must already be set when this runs.
		getIntentData();
		super.initActivity(bundle);
	}

	/**
	 * 1 means the QQ row, 2 Weixin, 3 Weibo and 0 none. getIntentData and onClick write it;
	 * requestData and both success paths read it.
	 */
	private int bindPlatform;

	/**
	 * Only one platform can show as bound: the checks run QQ, then Weixin, then Weibo, and each
	 * later match overwrites type and bindPlatform. A bean holding all three IDs shows Weibo. An ID
	 * that is null, blank or the literal text "null" counts as not bound.
	 */
	private void getIntentData(){
		Bundle bundle = getIntent().getExtras();
		UserInfoModel bean = null;
		if (bundle != null) {
			bean = (UserInfoModel) bundle
					.get("bean");
		}
		if (bean!=null){
			if (bean.getQqId() != null && !"null".equals(bean.getQqId()) && bean.getQqId().trim().length()>0) {
				type = 1;
				bindPlatform = 1;
			}

			if (bean.getWeixinId() != null && !"null".equals(bean.getWeixinId()) && bean.getWeixinId().trim().length()>0) {
				type = 2;
				bindPlatform = 2;
			}
			if (bean.getWeiboId() != null && !"null".equals(bean.getWeiboId()) && bean.getWeiboId().trim().length()>0) {
				type = 3;
				bindPlatform = 3;
			}
			// This runs even when no ID matched; bindPlatform is then 0, which setBindData ignores and
			// leaves the layout defaults.
			setBindData(bindPlatform);
		}
	}

	@Override
	public void bindBtnEvent() {
		// The three row layouts are the only click targets, and all of them are routed to onClick.
		layoutQQ.setOnClickListener(this);
		layoutWeixin.setOnClickListener(this);
		layoutSina.setOnClickListener(this);
	}

	/**
	 * bindPlatform must be set before login starts, because requestData reads it later to pick which
	 * ID key to send.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bind_layout_qq:// 关联qq账户
			bindPlatform = 1;
			login(QQ.NAME);
			break;
		case R.id.bind_layout_weixin:// 关联微信账户
			bindPlatform = 2;
			login(Wechat.NAME);
			break;
		case R.id.bind_layout_sina:// 关联新浪账户
			bindPlatform = 3;
			login(SinaWeibo.NAME);
			break;
		default:
			break;
		}
		// This runs after login has been started; onLogin dismisses it before requestData opens
		// its own dialog.
		ProgressDialogUtil.showProgressDialog(mContext, "正在加载", true);
	}

	// 设置页面数据
	private void setBindData(int num) {
		// Each case marks one row as bound (icon selected, text 绑定 in gray) and the other two as
		// unbound (未绑定 in org_yellow). Any other value, such as 0, changes nothing.
		switch (num) {
		case 1:
            textQqIcon.setSelected(true);
            textQqIsbind.setText("绑定");
            textQqIsbind.setTextColor(getResources().getColor(R.color.gray));
            textWeixinIcon.setSelected(false);
            textWeixinIsbind.setText("未绑定");
            textWeixinIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
            textSinaIsbind.setText("未绑定");
            textSinaIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
            textSinaIcon.setSelected(false);
			break;
		case 2:
            textWeixinIcon.setSelected(true);
            textWeixinIsbind.setText("绑定");
            textWeixinIsbind.setTextColor(getResources().getColor(R.color.gray));
            textQqIcon.setSelected(false);
            textQqIsbind.setText("未绑定");
            textQqIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
            textSinaIsbind.setText("未绑定");
            textSinaIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
            textSinaIcon.setSelected(false);
			break;
		case 3:
            textSinaIsbind.setText("绑定");
            textSinaIsbind.setTextColor(getResources().getColor(R.color.gray));
            textSinaIcon.setSelected(true);
            textQqIcon.setSelected(false);
            textQqIsbind.setText("未绑定");
            textQqIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
            textWeixinIcon.setSelected(false);
            textWeixinIsbind.setText("未绑定");
            textWeixinIsbind.setTextColor(getResources().getColor(R.color.org_yellow));
			break;
		}
	}

	/**
	 * 处理handler事件：更新UI
	 */

	@Override
	public boolean handleMessage(Message msg) {
		// ObjectUtil.getGsonResult decides success from the message. On failure, the toast text
		// comes from getDataInfo. The dialog is dismissed in both branches before the message is
		// passed to the base class.
		if (ObjectUtil.getGsonResult(mContext,msg)) {
			ToastUtil.showLong(mContext, "绑定成功");
			setBindData(bindPlatform);
		} else {
			ToastUtil.showLong(mContext, ObjectUtil.getDataInfo(mContext, msg));
		}
		ProgressDialogUtil.dismissProgressDialog();
		return super.handleMessage(msg);
	}

	/**
	 * 根据第三方账户ID提交绑定请求
	 * 
	 */
	private void requestData(String userid) {
		// A null or blank ID sends nothing and opens no dialog, so there is nothing left to
		// dismiss.
		if(userid!=null&&userid.trim().length()>0) {
			HashMap<String, String> params = new HashMap<>();
			// The app user ID comes from shared preferences under "userId", or an empty string if
			// none was stored.
			params.put("appUserId", App.sp.getString("userId", ""));

			// The ID key follows bindPlatform. Example: after a tap on the Weixin row,
			// bindPlatform is 2 and the ID goes under "weixinId". With 0, only appUserId is sent.
			if (bindPlatform == 1) {
				params.put("qqId", userid);
			} else if (bindPlatform == 2) {
                params.put("weixinId", userid);
			} else if (bindPlatform == 3) {
                params.put("weiboId", userid);
			}
			// The update callback's onResponse or onFailure dismisses this.
			ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
			updateUserInfo(params);
		}
	}

	// 跟新用户信息
	public void updateUserInfo(HashMap<String, String> params) {

		Call<JsonResult<UserInfoModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).modifyUserInfo(params);
		// enqueue returns at once and the request runs in the background. Retrofit on Android
		// delivers the callbacks on the main thread, so they can touch views.
		call.enqueue(new Callback<JsonResult<UserInfoModel>>() {
			@Override
			public void onResponse(Call<JsonResult<UserInfoModel>> call, Response<JsonResult<UserInfoModel>> response) {
				ProgressDialogUtil.dismissProgressDialog();
				// Success needs both HTTP 200 and a body status equal to Mcontact.SUCCESS_CODE.
				if(response.code() == 200){
					if(response.body().getStatus()==Mcontact.SUCCESS_CODE){
						ToastUtil.showLong(mContext, "保存成功！");
						// This uses bindPlatform as it is when the reply arrives, not as it was
						// when the request was sent.
						setBindData(bindPlatform);
					}else {
						ToastUtil.showLong(mContext, "更新失败，请稍后重试！");
					}
				}else {
					ToastUtil.showLong(mContext, "请求服务器异常请稍后重试");
				}
			}

			@Override
			public void onFailure(Call<JsonResult<UserInfoModel>> call, Throwable t) {
				ProgressDialogUtil.dismissProgressDialog();
				// The toast shows the throwable's message.
				ToastUtil.showLong(mContext, t.getMessage());
			}
		});

	}

	/**
	 * 登录授权
	 */
	private void login(final String platformName) {
		// The user ID is read from ShareSDK's PlatformDb for the same platform name, not from the
		// res map handed to onLogin.
		LoginApi api = new LoginApi();
		api.setPlatform(platformName);
		api.setOnLoginListener(new OnLoginListener() {
			@Override
			public boolean onLogin(String platform,
					HashMap<String, Object> res) {
				ProgressDialogUtil.dismissProgressDialog();
				PlatformDb platDB = ShareSDK.getPlatform(platformName)
						.getDb();
				// requestData picks the parameter key from bindPlatform, which onClick set before
				// calling login.
				requestData(platDB.getUserId());
				return false;
			}

			@Override
			public boolean onRegister(UserInfo info) {
				return true;
			}
		});
		api.login(this);
	}

}
