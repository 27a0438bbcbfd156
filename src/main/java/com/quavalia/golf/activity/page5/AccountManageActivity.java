/*
 * Account management screen that fetches the current user's wallet details each time it resumes
 * and shows the balance and the bank-card count. accountRequest sends the request asynchronously
 * with the user id read from shared preferences. A successful reply is stored in userInfo before
 * initData copies it into the text views. Tapping the rows opens the recharge or bank-card
 * screens, and the title's right button opens the password screen with pwd_type set to 2.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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

public class AccountManageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.account_item_balance)
    RelativeLayout itemBalance;
    @Bind(R.id.account_item_bankcard)
    RelativeLayout itemBankcard;
    @Bind(R.id.text_blanace)
    TextView textBalance;
    @Bind(R.id.text_bank_nums)
    TextView textBankcard;
    @Bind(R.id.title)
    TitleView title;
    /**
     * Latest wallet details from the server; null until the first successful reply arrives.
     */
    private AccountModel userInfo;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_manage;
    }


    @Override
    protected void onResume() {
        // The request is sent again on every resume, so coming back from the recharge or bank-card
        // screens refreshes the values shown.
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

                // The progress dialog is dismissed for every HTTP code that reaches here, while
                // onFailure leaves it alone.
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    // Only HTTP 200 with a status equal to Mcontact.SUCCESS_CODE updates the
                    // screen; a 200 with any other status keeps the old values and shows no
                    // message.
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
                // Network or conversion failures show the throwable's message as a long toast.
                ToastUtil.showLong(mContext, t.getMessage());

            }
        });
    }

    private void initData() {
        // Puts the yuan sign before the balance from the last successful reply; this runs only
        // after userInfo has been set.
        textBalance.setText("¥" + userInfo.getAccountSpare());
        textBankcard.setText(userInfo.getCount());
    }

    @Override
    public void bindBtnEvent() {
        itemBalance.setOnClickListener(this);
        itemBankcard.setOnClickListener(this);
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // pwd_type 2 tells the password screen which mode to open in.
                b.putInt("pwd_type", 2);
                Tools.changeActivity(mContext, ForgetPassWordActivity.class, b);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_item_balance:
                Tools.changeActivity(mContext, AccountRechargeActivity.class, null);
                break;
            case R.id.account_item_bankcard:
                Tools.changeActivity(mContext, MyBankCardActivity.class, null);
                break;
        }
    }
}
