/*
 * Shows one bank card passed in the intent extras and lets the user remove it. The delete button
 * opens a confirmation dialog, and confirming sends an update request through RequestUtil. Its
 * reply returns to this activity's handler as message 0, where handleMessage shows the outcome and
 * closes the screen on success.
 */
package com.quavalia.golf.activity.page5;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.BankCard;
import com.quavalia.golf.enums.BankType;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;

import java.util.HashMap;

/**
 * 描述：删除银行卡
 */
public class DelBankCardActivity extends BaseActivity {

    /**
     * Card read from the extras under "serializable_model"; its id is what the delete request
     * targets.
     */
    private BankCard bankCard;
    @Bind(R.id.listitem_img_bankicon)
    ImageView bankCardIcon;
    @Bind(R.id.listitem_text_bank_name)
    TextView textBankCardName;
    @Bind(R.id.listitem_text_bankcard_number)
    TextView textBankCardNo;
    @Bind(R.id.bankcard_btn_del)
    Button btnDel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_del_bancard;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (NotNull.isNotNull(bundle)) {
            bankCard = (BankCard) (bundle.getSerializable("serializable_model"));
            // The name and logo are set only when the opening bank is present; the number is
            // always shown, formatted by Tools.getBankCardNum.
            if (NotNull.isNotNull(bankCard.getOpeningBank())) {
                textBankCardName.setText(bankCard.getOpeningBank());
                bankCardIcon.setImageResource(BankType.getBankLogo(bankCard.getOpeningBank()));
            }
            textBankCardNo.setText(Tools.getBankCardNum(bankCard.getBankNumber()));
        }
    }

    @Override
    public void bindBtnEvent() {
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

    }

    /**
     * 对话框
     */
    protected void showInfoDialog() {
        // Only the confirm button sends the request, and any button then dismisses the dialog.
        CustomAlertDialog.showDialog(mContext, "确认要删除银行卡？", "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        requestDelBankCard();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Removal is an update of the card record by id with delStatus "1" and the saved user id. The
     * reply is posted to handler with what 0, which matches the case in handleMessage.
     */
    private void requestDelBankCard() {
        ProgressDialogUtil.showProgressDialog(mContext, "正在努力加载...", false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("id", bankCard.getId());
        params.put("delStatus", "1");
        RequestUtil.request("WalletAction.updateBindBankById", params,
                handler, 0);
    }

    /****************************************
     * 收到handler回调
     ****************************************/
    @Override
    public boolean handleMessage(Message msg) {
        // For message 0, getGsonResult decides success: on success a toast is shown and the screen
        // finishes, otherwise the server's info text is shown and the screen stays open. The
        // progress dialog is dismissed after every message.
        switch (msg.what) {
            case 0:
                if (ObjectUtil.getGsonResult(mContext, msg)) {
                    ToastUtil.showLong(mContext, "删除银行卡成功");
                    this.finish();

                } else {
                    ToastUtil.showLong(mContext, ObjectUtil.getDataInfo(mContext, msg));
                }
                break;
        }
        ProgressDialogUtil.dismissProgressDialog();
        return super.handleMessage(msg);
    }

}
