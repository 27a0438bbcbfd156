/*
 * Shows a bottom sheet that asks whether to cancel a saved item and reports a confirmation to the
 * caller's Handler. The constructor inflates the layout, wires both buttons to this listener and
 * creates an empty AlertDialog. showDialog then displays it, and any button press closes it.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.quavalia.golf.R;

/**
 * 取消收藏对话框
 * 
 */
public class CancelCollectionDialog implements OnClickListener {
    private Activity activity;
    private Handler mHandler;

    private AlertDialog mDialog;
    private View mDialogView;
    private Button btnCancelCollection;
    private Button btnCancel;

    /**
     * The context must be an Activity, because the cast fails with a ClassCastException for any
     * other Context.
     */
    public CancelCollectionDialog(Context context, Handler handler) {
        activity = (Activity) context;
        mHandler = handler;
        initView(context);
    }

    public void initView(Context context) {
        mDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_cancel_collection, null);
        btnCancelCollection = (Button) mDialogView.findViewById(R.id.select_btn_cancel_collection);
        btnCancel = (Button) mDialogView.findViewById(R.id.select_btn_cancel);
        btnCancelCollection.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mDialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.select_btn_cancel_collection:
                // The caller's Handler must handle message code 201. The message carries no obj or
                // arguments.
                mHandler.sendEmptyMessage(201);
                break; // 取消收藏

            case R.id.select_btn_cancel:
                break; // 取消
            default:
                break;
        }
        // Both buttons reach this point, so the sheet closes after every press.
        closeDialog();
    }

    public void showDialog() {

        // The dialog is shown only when it is hidden, so a repeated call leaves the visible one
        // untouched. The content is set after show() because AlertDialog installs its own layout
        // when first shown, which would replace a view set earlier.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setContentView(mDialogView);
            Window w = mDialog.getWindow();
            w.setWindowAnimations(R.style.AnimBottom);
            // The sheet takes the full width and only the height it needs, and the bottom gravity
            // together with AnimBottom makes it slide up from the bottom edge.
            w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);
        }

    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
