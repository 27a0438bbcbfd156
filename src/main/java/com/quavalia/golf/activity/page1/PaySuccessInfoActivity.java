/*
 * Screen shown after a course booking is paid, offering two ways out. The order id arrives in the
 * starting intent under "order_id" and is kept only to hand on to the order detail screen. The
 * view-order button opens a confirm dialog: its positive choice opens the local match-up screen
 * and its negative choice opens the order detail. The home button clears the activity stack and
 * starts MainActivity. Any dialog button press finishes this screen.
 */
package com.quavalia.golf.activity.page1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.StackActivityManager;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page5.OrderDetailActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;

/**
 * 支付成功已预订球场提示窗
 */
public class PaySuccessInfoActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.btn_lookat_order)
    Button btnLookatOrder;

    @Bind(R.id.btn_goto_home)
    Button btnBackHome;

    private String orderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success_info;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Requires the intent to carry extras; orderId stays null when "order_id" is not among
        // them.
        orderId = getIntent().getExtras().getString("order_id");
    }

    @Override
    public void bindBtnEvent() {
        btnLookatOrder.setOnClickListener(this);
        btnBackHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lookat_order:
                showInfoDialog();
                break;

            case R.id.btn_goto_home:
                // Closes the activities tracked by the stack manager before MainActivity is
                // started; finish() below also ends this screen explicitly.
                StackActivityManager.getActivityManager().finishAllActivity();
                Tools.changeActivity(mContext, MainActivity.class, null);
                finish();
                break;

            default:
                break;
        }
    }

    private void showInfoDialog() {

        CustomAlertDialog.showDialog(mContext,
                "已成功预订球场，是否约球", "确定","取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE://确定  跳同城约球
                                Tools.changeActivity(mContext, SendLocalTogetherBarActivity.class, null);
                                break;

                            // Passes the kept order id along with book_pay set to true.
                            case DialogInterface.BUTTON_NEGATIVE://取消  跳订单详细
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", orderId);
                                bundle.putBoolean("book_pay", true);
                                Tools.changeActivity(mContext,
                                        OrderDetailActivity.class, bundle);
                                break;

                            default:
                                break;
                        }
                        // Runs after every branch, including the default one, so this screen
                        // closes once the dialog reports any button.
                        dialog.dismiss();
                        finish();
                    }
                });

    }
}
