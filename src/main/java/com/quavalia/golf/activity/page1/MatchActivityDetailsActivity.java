/*
 * Shows a match page in a WebView and drives registration from the bottom bar. The match comes
 * either as a serialized model or is fetched by id; activityId is then the key for the
 * registration check, run on each resume, and for cancelling. isApplied, set only by
 * showApplyState, decides whether the button cancels the registration or opens the online form.
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.LoginActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.MatchActivityBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.TitleViewNew;

import java.util.HashMap;

/**
 * 赛事详情：赛事页面，在线报名，已报名时可取消报名。
 * 启动方式：urlId+serializable_model（赛事列表、搜索）；只有ballpark_id（首页推荐，赛事Id）；
 * ballpark_id+urlId+order（订单详情，只看页面）。
 */
public class MatchActivityDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TitleViewNew mTitle;
    @Bind(R.id.match_details_webview)
    WebView mWebView;
    @Bind(R.id.match_details_lay_apply)
    View layApply;
    @Bind(R.id.match_details_txt_state)
    TextView txtState;
    @Bind(R.id.match_details_btn_apply)
    Button btnApply;

    /**
     * Null until the model is passed in or fetched; the apply button needs it to open the form.
     */
    private MatchActivityBean bean;
    private String activityId;
    private String urlId;
    /**
     * Mirrors the last state shown on the button; false until the check answers.
     */
    private boolean isApplied = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_details_match;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (NotNull.isNotNull(extras)) {
            bean = (MatchActivityBean) extras.getSerializable("serializable_model");
            urlId = extras.getString("urlId");
            // A passed model's id wins over the ballpark_id extra, which otherwise carries the
            // match id.
            activityId = bean != null ? bean.getId() : extras.getString("ballpark_id");
            // 从订单进入只看赛事页面
            if (extras.getBoolean("order", false)) {
                layApply.setVisibility(View.GONE);
            }
        }
        // JavaScript is enabled for the page, and a plain WebViewClient keeps link taps inside
        // this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Without urlId the page stays blank until requestMatch supplies the model's url.
        if (NotNull.isNotNull(urlId)) {
            mWebView.loadUrl(urlId);
        }
    }

    @Override
    public void bindBtnEvent() {
        mTitle.setBackBtn();
        mTitle.setTitle(R.string.match_details_title);
        btnApply.setOnClickListener(this);
    }

    @Override
    public void defaultRequest() {
        // 只有赛事Id时先取赛事
        if (bean == null && NotNull.isNotNull(activityId)) {
            requestMatch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 报名页返回后刷新报名状态
        requestApplyExist();
    }

    private void requestMatch() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", activityId);
        params.put("keyWord", "");
        params.put("pageLabel", "0");
        // Filters by id and asks for one item; only the first entry of the reply is used. A guest
        // sends appUserId "0".
        params.put("numPerPage", "1");
        params.put("offset", "1");
        params.put("appUserId", App.sp.getString("userId", "0"));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getMatchActivityList(params))
                .handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<MatchActivityBean>>() {
                    @Override
                    public void onSuccess(JsonDataList<MatchActivityBean> list) {
                        if (NotNull.isNotNull(list) && NotNull.isNotNull(list.getDatalist())) {
                            bean = list.getDatalist().get(0);
                            // A urlId from the intent is kept, so the order path still shows the
                            // page it was given.
                            if (!NotNull.isNotNull(urlId)) {
                                urlId = bean.getUrl();
                                mWebView.loadUrl(urlId);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void requestApplyExist() {
        // Without login or an id the button shows the apply state at once and no request is sent.
        if (!App.sp.getBoolean("logined", false) || !NotNull.isNotNull(activityId)) {
            showApplyState(false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", activityId);
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .isExist(params))
                .handleResponse(new BaseTaskCall.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String exist) {
                        // Only the reply "1" counts as applied; any other string shows the apply
                        // button.
                        showApplyState("1".equals(exist));
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void showApplyState(boolean applied) {
        isApplied = applied;
        // The state text is emptied when not applied, and the button label switches between cancel
        // and apply.
        txtState.setText(applied ? getString(R.string.match_details_applied) : "");
        btnApply.setText(applied ? R.string.match_details_cancel : R.string.match_details_apply);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.match_details_btn_apply) {
            return;
        }
        if (!App.sp.getBoolean("logined", false)) {
            ToastUtil.showLong(mContext, "需要登陆后才可以报名哦");
            Tools.changeActivity(mContext, LoginActivity.class, null);
            return;
        }
        // Registered users get a confirm dialog where only the positive button cancels and either
        // choice closes it; otherwise a tap while bean is still null, before requestMatch answers,
        // does nothing.
        if (isApplied) {
            CustomAlertDialog.showDialog(mContext, "确认取消报名？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        requestCancelApply();
                    }
                    CustomAlertDialog.dismissDialog();
                }
            });
        } else if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable_model", bean);
            Tools.changeActivity(mContext, ApplyOnlineActivity.class, bundle);
        }
    }

    private void requestCancelApply() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", activityId);
        params.put("appUserId", App.sp.getString("userId", ""));
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .cancelApply(params))
                .handleResponse(new BaseTaskCall.ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        ToastUtil.showShortToast(mContext, "已取消报名");
                        // The button returns to apply without a new check against the server.
                        showApplyState(false);
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
