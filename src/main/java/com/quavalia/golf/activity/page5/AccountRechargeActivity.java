/*
 * Recharge screen that reloads the wallet balance on every resume and offers a recharge button
 * plus a button that leads to the recharge history. The balance request works as on the account
 * management screen: an asynchronous call keyed by the stored user id, whose successful data is
 * kept in userInfo and shown through initData. A single onClick serves the recharge button and
 * btn_right, choosing by view id.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.AccountModel;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.TitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRechargeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.account_btn_recharge)
    Button accountBtnRecharge;
    @Bind(R.id.account_text_balance)
    TextView textBalance;
    @Bind(R.id.title)
    TitleView title;
    /**
     * Latest wallet details; null until a reply with the success status arrives.
     */
    private AccountModel userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_recharge;
    }

    @Override
    public void bindBtnEvent() {
        accountBtnRecharge.setOnClickListener(this);
        // Clicks on the title's right button also reach onClick, which navigates only when the
        // clicked view's id is one of the two cases.
        title.setRightButtonListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // The request is repeated on each resume, so the balance refreshes after returning from
        // the payment screen.
        accountRequest();
        super.onResume();
    }

    //余额请求
    public void accountRequest() {

        Call<JsonResult<AccountModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getWalletDetail(App.sp.getString("userId", ""));
        call.enqueue(new Callback<JsonResult<AccountModel>>() {
            @Override
            public void onResponse(Call<JsonResult<AccountModel>> call, Response<JsonResult<AccountModel>> response) {

                // The progress dialog is dismissed for any HTTP code, but not on failure.
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    // The screen changes only on HTTP 200 with the success status; any other
                    // status leaves it untouched.
                    if (response.body().getStatus() == Mcontact.SUCCESS_CODE) {
                        userInfo = response.body().getData();
                        initData();
                    }
                } else {
                    ToastUtil.showLong(mContext, "请求服务器失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<JsonResult<AccountModel>> call, Throwable t) {
                ToastUtil.showLong(mContext, t.getMessage());

            }
        });
    }
    private void initData() {
        // The balance is shown without the currency sign that the account management screen adds.
        textBalance.setText(userInfo.getAccountSpare());
    }

    @Override
    public void onClick(View view) {
        // Views with any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.account_btn_recharge:
                Tools.changeActivity(mContext, PayActivity.class, null);
                break;
            case R.id.btn_right:
                Tools.changeActivity(mContext, RechargeRecordActivity.class, null);
                break;

        }
    }
}
