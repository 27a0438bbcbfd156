/*
 * Shows a bottom sheet for choosing male or female and reports the choice to the caller's Handler
 * as an empty message, with what 9 for male and 8 for female. The view and dialog are built once
 * in the constructor and shown through showImagePickDialog. Every click, including cancel, closes
 * the dialog, and cancel sends no message.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavalia.golf.R;

public class SexSelectedDialog implements View.OnClickListener {
    private Activity activity;
    private View mDialogView;
    private Button btnMale, btnFemale, btnCancel;
    private AlertDialog sexDialog;
    private Handler mHandler;

    public SexSelectedDialog(Context context, Handler handler) {
        // Throws ClassCastException unless the context is an Activity, because the AlertDialog is
        // built from it.
        activity = (Activity) context;
        mHandler = handler;
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_select_sex, null);
        btnMale = (Button) mDialogView.findViewById(R.id.select_btn_male);
        btnFemale = (Button) mDialogView.findViewById(R.id.select_btn_female);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);
        btnMale.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        sexDialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_btn_male:
                // The Handler must treat 9 as male and 8 as female; no value is attached to the
                // message.
                mHandler.sendEmptyMessage(9);
                break;
            case R.id.select_btn_female:
                mHandler.sendEmptyMessage(8);
                break;
        }
        // Sits outside the switch so that cancel and both choices all dismiss the dialog.
        closeDialog();
    }

    /**
     * 弹出性别选择对话框
     */
    public void showImagePickDialog() {
        // Shown at the bottom with full width and only when not already showing. The content is
        // attached after show so that AlertDialog's own layout does not replace it.
        if (sexDialog != null && !sexDialog.isShowing()) {

            sexDialog.show();
            sexDialog.setContentView(mDialogView);
            Window w = sexDialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            w.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }
    }

    /**
     * 关闭弹出框
     */
    public void closeDialog() {
        // Dismissing keeps the dialog and its view for reuse on the next show.
        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        }
    }
}
